/*
 * Shows the check standards of one inspection point of the host InspectionObjectActivity and sends
 * the checked result with a true or false flag. PointObjectCheckPresenterImpl receives the point
 * status once the activity exists. It calls back to build the list, wire the buttons, load the
 * select-all icons, show a message and pass the standard list. The select-all toggle acts only
 * after the presenter reports the point as scanned. showEmptyView must run before addStandardList,
 * and stopRefresh before setRefreshEnabled, since each creates what the later call uses.
 */
package tw.pelrolio.android.inspectionplan.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.taltarix.android.base.activity.BaseFragment;
import com.taltarix.android.base.adapter.GridDividerDecoration;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.inspectionplan.InspectionObjectActivity;
import tw.pelrolio.android.inspectionplan.InspectionObjectGuideActivity;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.adapter.ObjectStandardAdapter;
import tw.pelrolio.android.inspectionplan.databinding.PlanObjectBinding;
import tw.pelrolio.android.inspectionplan.view.StandardListView;
import tw.pelrolio.android.inspectionplan.presenter.PointObjectCheckPresenterImpl;
import tw.pelrolio.android.inspectionplan.view2.ObjectStandardView;
import tw.pelrolio.android.utils.DensityUtils;

public class PlanObjectFragment extends BaseFragment implements ObjectStandardAdapter.ObjectStandardListener, ObjectStandardView {

    /**
     * Host activity, cached in onCreate; it supplies the point and performs the delayed exit.
     */
    private InspectionObjectActivity activity;

    /**
     * 数据绑定
     */
    private PlanObjectBinding binding;

    /**
     * P层
     */
    private StandardListView presenter;

    /**
     * 适配器
     */
    private ObjectStandardAdapter adapter;

    /**
     * 客户端创建PlanObjectFragment
     *
     * @return Fragment
     */
    public static Fragment newInstance() {
        return new PlanObjectFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other host is rejected at once, because the point is read through
        // InspectionObjectActivity.
        if (getActivity() instanceof InspectionObjectActivity) {
            activity = (InspectionObjectActivity) getActivity();
        } else {
            throw new IllegalArgumentException("only InspectionObjectActivity can init PlanObjectFragment");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new PointObjectCheckPresenterImpl(this);
        // Created here so the binding from onCreateView already exists for the presenter's
        // callbacks.
        presenter.showPointStatus(activity.getInspectionPlanPointBean());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inspection_plan_object, container, false);
        return binding.getRoot();
    }

    @Override
    public void showEmptyView() {
        // Creates the adapter that addStandardList and the select-all toggle both use.
        adapter = new ObjectStandardAdapter(getContext(), this);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setHasFixedSize(true);
        binding.rvList.setItemAnimator(new DefaultItemAnimator());
        binding.rvList.addItemDecoration(new GridDividerDecoration(getContext(), R.drawable.main_recyclerview_divider));
        binding.rvList.setAdapter(adapter);
    }

    @Override
    public void hideEmptyView() {
        binding.tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a scan the toggle only shows a message and leaves every item's check
                // state as it was.
                if (!presenter.isScanned()) {

                    showMsg("前先扫描二维码");
                } else {
                    // 切换列表全选状态
                    adapter.checkAll(!adapter.isAllChecked());
                }
            }
        });
        binding.btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons go to saveCheckedResult and differ only in the flag.
                presenter.saveCheckedResult(true);
            }
        });
        binding.btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveCheckedResult(false);
            }
        });
    }

    @Override
    public void setStandardCount(int time) {
        activity.delayExit(time);
    }

    @Override
    public void addStandardList(List<InspectionPlanObjectStandardBean> result, boolean showCheck) {
        adapter.setObjects(result);
        // showCheck decides whether the adapter treats the point as scanned.
        adapter.setScanned(showCheck);
    }

    @Override
    public void setRefreshEnabled(boolean refresh) {
        // Picks the checked or unchecked icon; both stay null until stopRefresh loads them, and
        // setCompoundDrawables then shows no icon.
        binding.tvSelectAll.setCompoundDrawables(refresh ? checkedIcon : uncheckedIcon, null, null, null);
    }

    @Override
    public void stopRefresh() {
        checkedIcon = ContextCompat.getDrawable(getContext(), R.mipmap.all_select);
        // setCompoundDrawables draws a drawable with the bounds set on it, so each icon is given a
        // 20 dp square here; without bounds it would have zero size.
        checkedIcon.setBounds(0, 0, DensityUtils.dp2px(getContext(), 20.0F), DensityUtils.dp2px(getContext(), 20.0F));
        uncheckedIcon = ContextCompat.getDrawable(getContext(), R.mipmap.cancel_select);
        uncheckedIcon.setBounds(0, 0, DensityUtils.dp2px(getContext(), 20.0F), DensityUtils.dp2px(getContext(), 20.0F));
    }

    @Override
    public void showError(String text) {
        // Shows the presenter's message text in tvMessage.
        binding.tvMessage.setText(text);
    }

    private Drawable checkedIcon;
    private Drawable uncheckedIcon;

    @Override
    public void onClick(List<InspectionPlanObjectStandardBean> selected) {
        // Selection changes from the adapter go straight to the presenter.
        presenter.showStandards(selected);
    }

    @Override
    public void onStandardIdClick(String standardId) {
        // Opens the guide screen for one standard, passing only its id under StandardId.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getContext(), InspectionObjectGuideActivity.class);
        intent.putExtra("StandardId", standardId);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView runs on every resume, including the return from the guide screen.
        presenter.initView();
    }
}
