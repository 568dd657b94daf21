/*
 * Shows the rectification objects of the reform-detail host's task and room, and opens
 * ReformQuestionDetailActivity for the row tapped. It follows the same flow as
 * FinishReformQuestionFragment but uses a different adapter and presenter, and sends true for
 * "IsReformQuestion". The host is captured in onCreateView and loading starts in
 * onActivityCreated. The presenter calls back showLoading to build the list and
 * setRectifyObjectStandards to fill it, and a row tap returns through toRectifyDetail. Each resume
 * reloads data.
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
import com.example.bht.lineroominspection.adapter.RectificationObjectAdapter;
import com.example.bht.lineroominspection.contract.RectifyObjectStandardContract;
import com.example.bht.lineroominspection.databinding.ReformQuestionBinding;
import com.example.bht.lineroominspection.presenter.ObjectListPresenterImpl;
import com.taltarix.android.base.activity.BaseFragment;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.RectificationObjectStandardBean;

public class ReformQuestionFragment  extends BaseFragment implements RectificationObjectAdapter.RectificationObjectListener, RectifyObjectStandardContract.RectifyObjectStandardView {
    private ReformQuestionBinding binding;
    private RectifyObjectStandardContract.RectifyObjectStandardPresenter presenter;
    private RectificationObjectAdapter adapter;
    /**
     * Set in onCreateView only when the host is a LineInspectionReformDetailActivity;
     * onActivityCreated reads it to start loading.
     */
    private LineInspectionReformDetailActivity activity3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(getActivity() instanceof LineInspectionReformDetailActivity) {
            activity3 = (LineInspectionReformDetailActivity) getActivity();
        }
        // Inflated against the given container for layout params but not attached, leaving
        // attachment to the fragment manager.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reform_question, container, false);
        presenter = new ObjectListPresenterImpl(this, this.getContext());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so activity3 has been assigned by then for a reform-detail
        // host.
        presenter.loadObjectStandards(activity3.getTaskIds(), activity3.getInspectionRoomBean());
    }

    @Override
    public void showLoading() {
        // The adapter is assigned only here, so setRectifyObjectStandards relies on the presenter
        // calling showLoading before it delivers items.
        adapter = new RectificationObjectAdapter(getContext(), this);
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
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), ReformQuestionDetailActivity.class);
        // Only the object standard bean and the flag below go into the intent; taskId and roomBean
        // are not forwarded.
        intent.putExtra("RectificationObjectStandardBean", objectStandardBean);
        // True here, while FinishReformQuestionFragment sends false under the same key.
        intent.putExtra("IsReformQuestion", true);
        startActivity(intent);
    }

    @Override
    public void onItemClick(RectificationObjectStandardBean objectStandard) {
        // Row taps go through the presenter, and the detail screen opens when the presenter calls
        // toRectifyDetail.
        presenter.selectObjectStandard(objectStandard);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail screen shows the presenter's
        // current list.
        presenter.loadData();
    }

}
