/*
 * Shows the points of the host activity's inspection plan in a vertical list and lets the user
 * complete the plan. SamplingPresenter is created once the activity exists and is given the plan.
 * It is asked for points on every resume and drives the fragment back through the PlanPointView
 * callbacks. showProgress builds the list and must run before setPoints, hideProgress wires the
 * submit button, and clearPoints closes the host activity.
 */
package tw.pelrolio.android.inspectionplan.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.taltarix.android.base.activity.BaseFragment;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.inspectionplan.InspectionPlanDetailActivity;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.adapter.InspectionPlanPointAdapter;
import tw.pelrolio.android.inspectionplan.databinding.CompletePointBinding;
import tw.pelrolio.android.inspectionplan.presenter.SamplingPresenter;
import tw.pelrolio.android.inspectionplan.view2.PlanPointView;

public class CompletePointFragment extends BaseFragment implements InspectionPlanPointAdapter.ItemClickListener, PlanPointView {

    /**
     * Host activity, cached in onCreate; it supplies the plan to the presenter and is the screen
     * that clearPoints finishes.
     */
    private InspectionPlanDetailActivity activity;

    /**
     * 数据绑定
     */
    private CompletePointBinding binding;

    /**
     * 点位完成presenter
     */
    private SamplingPresenter presenter;

    /**
     * 适配器
     */
    private InspectionPlanPointAdapter adapter;

    /**
     * 客户端创建CompletePointFragment用的静态方法
     *
     * @return flagment
     */
    public static Fragment newInstance() {
        return new CompletePointFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment needs the plan held by InspectionPlanDetailActivity, so any other host
        // fails here with IllegalArgumentException instead of failing later at a cast or a missing
        // method.
        if (getActivity() instanceof InspectionPlanDetailActivity) {
            activity = (InspectionPlanDetailActivity) getActivity();
        } else {
            throw new IllegalArgumentException("only InspectionPlanDetailActivity can init UnCompletePointFragment");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreate and onCreateView, so both activity and binding are
        // already set for any callback the presenter makes.
        presenter = new SamplingPresenter(this);
        presenter.setPlan(activity.getInspectionPlanBean());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inspection_plan_complete_point, container, false);
        return binding.getRoot();
    }

    @Override
    public void showProgress() {
        // Creates the adapter that setPoints fills; a setPoints call before this method would meet
        // a null adapter.
        adapter = new InspectionPlanPointAdapter(getContext(), this);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setHasFixedSize(true);
        binding.rvList.setItemAnimator(new DefaultItemAnimator());
        binding.rvList.setAdapter(adapter);
    }

    @Override
    public void hideProgress() {
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.complete();
            }
        });
    }

    @Override
    public void setPoints(List<InspectionPlanPointBean> result) {
        adapter.setPoints(result);
    }

    @Override
    public void clearPoints() {
        // Clearing the points ends the whole detail screen rather than emptying the list.
        activity.finish();
    }

    @Override
    public void onItemClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so the list is fetched again after returning from another
        // screen; presenter exists by now because onActivityCreated runs before onResume.
        presenter.loadPoints();
    }
}
