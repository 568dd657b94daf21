/*
 * Shows a list of rectification object standards for the task and room held by the reform-detail
 * host screen, and opens a detail screen for the row the user taps. The fragment is the view of a
 * presenter. onCreateView builds the presenter, and onActivityCreated hands it the host's task ids
 * and room. The presenter then calls back showLoading to build the list and
 * setRectifyObjectStandards to fill it. A row tap goes to the presenter, which answers through
 * toRectifyDetail, and each resume asks the presenter to load its data again.
 */
package com.example.bht.lineroominspection.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.bht.lineroominspection.LineInspectionReformDetailActivity;
import com.example.bht.lineroominspection.R;
import com.example.bht.lineroominspection.ReformQuestionDetailActivity;
import com.example.bht.lineroominspection.adapter.RectificationAdapter;
import com.example.bht.lineroominspection.contract.ObjectStandardContract;
import com.example.bht.lineroominspection.databinding.FinishReformQuestionBinding;
import com.example.bht.lineroominspection.presenter.UnqualifiedRectificationPresenter;
import com.taltarix.android.base.activity.BaseFragment;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.RectificationObjectStandardBean;

public class FinishReformQuestionFragment  extends BaseFragment implements RectificationAdapter.RectificationListener, ObjectStandardContract.ObjectStandardView {

    private FinishReformQuestionBinding binding;
    private ObjectStandardContract.ObjectStandardPresenter presenter;
    private RectificationAdapter adapter;
    /**
     * Host activity, cast once in onCreateView; it supplies the task ids and room bean when
     * loading starts.
     */
    private LineInspectionReformDetailActivity activity2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host type is checked up front, so any other host fails at once with
        // IllegalArgumentException instead of later, when activity2 is read.
        if(getActivity() instanceof LineInspectionReformDetailActivity) {
            activity2 = (LineInspectionReformDetailActivity) getActivity();
        }
        else  {
            throw new IllegalArgumentException("only InspectionPlanDetailActivity can init UnCompletePointFragment");
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_finish_reform_question, container, false);
        // The presenter keeps this fragment as its view, so its callbacks can only arrive after
        // binding has been set by the inflate above.
        presenter = new UnqualifiedRectificationPresenter(this, this.getContext());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading waits until the activity is created; by then activity2 has been set in
        // onCreateView.
        presenter.loadObjectStandards(activity2.getTaskIds(), activity2.getInspectionRoomBean());
    }

    @Override
    public void showLoading() {
        // The adapter is assigned only here, so setRectifyObjectStandards relies on the presenter
        // calling showLoading before it delivers items.
        adapter = new RectificationAdapter(getContext(), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setRectifyObjectStandards(List<RectificationObjectStandardBean> rectifyObjectStandardBeans) {
        adapter.setItems(rectifyObjectStandardBeans);
    }

    @Override
    public void toRectifyDetail(String taskId, InspectionRoomBean roomBean, RectificationObjectStandardBean objectStandardBean) {
        Intent intent = new Intent();
        // With SINGLE_TOP, a ReformQuestionDetailActivity already at the top of the task is reused
        // rather than stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), ReformQuestionDetailActivity.class);
        // Only the object standard bean and the flag below go into the intent; taskId and roomBean
        // are not passed on.
        intent.putExtra("RectificationObjectStandardBean", objectStandardBean);
        // False is sent here, while ReformQuestionFragment sends true under the same key.
        intent.putExtra("IsReformQuestion", false);
        startActivity(intent);
    }

    @Override
    public void onStandardClick(RectificationObjectStandardBean objectStandard) {
        presenter.selectObjectStandard(objectStandard);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the detail screen shows the list as the
        // presenter now holds it.
        presenter.loadData();
    }
}
