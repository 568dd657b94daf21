/*
 * Lists the check matters recorded for a room inspection and opens the detail screen of the one
 * tapped. It accepts only a LineRoomInspectionDetailActivity host, whose task ids and room go to
 * the presenter as soon as the view is inflated. The presenter calls showLoading to build the list
 * and setCheckMatters to fill it. After a tap has passed through selectCheckMatter, it calls
 * showCheckMatterDetail. Data is reloaded on each resume.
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

import com.example.bht.lineroominspection.InspectionQuestionDetailActivity;
import com.example.bht.lineroominspection.LineRoomInspectionDetailActivity;
import com.example.bht.lineroominspection.R;
import com.example.bht.lineroominspection.adapter.CheckMatterAdapter;
import com.example.bht.lineroominspection.contract.CheckMatterContract;
import com.example.bht.lineroominspection.databinding.InspectionQuestionBinding;
import com.example.bht.lineroominspection.presenter.CheckMatterListPresenter;
import com.taltarix.android.base.activity.BaseFragment;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.CheckMatterBean;

public class InspectionQuestionFragment
        extends BaseFragment implements CheckMatterAdapter.OnCheckMatterClickListener, CheckMatterContract.CheckMatterView {
    private InspectionQuestionBinding binding;
    private CheckMatterContract.CheckMatterPresenter presenter;
    private CheckMatterAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, using the activity's inflater rather than the one passed in.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_inspection_question, null, false);
        presenter = new CheckMatterListPresenter(this, getContext());
        // Any other host throws IllegalArgumentException, so no fragment view exists without a
        // task and room to load.
        if(getActivity() instanceof LineRoomInspectionDetailActivity) {
            LineRoomInspectionDetailActivity activity = (LineRoomInspectionDetailActivity)getActivity();
            presenter.loadCheckMatters(activity.getTaskIds(), activity.getInspectionRoomBean());
        } else{
            throw new IllegalArgumentException("only InspectionPlanDetailActivity can init UnCompletePointFragment");
        }
        return binding.getRoot();
    }

    @Override
    public void showLoading() {
        // The adapter is assigned only here, so setCheckMatters relies on the presenter calling
        // showLoading first.
        adapter = new CheckMatterAdapter(getContext(), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setCheckMatters(List<CheckMatterBean> checkMatterBeans) {
        adapter.setItems(checkMatterBeans);
    }

    @Override
    public void onMatterClick(CheckMatterBean checkMatterBean) {
        // A tap does not open the detail screen directly; it goes through the presenter, which
        // then calls showCheckMatterDetail.
        presenter.selectCheckMatter(checkMatterBean);
    }

    @Override
    public void showCheckMatterDetail(CheckMatterBean checkMatter) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), InspectionQuestionDetailActivity.class);
        // The whole bean travels under "checkMatterBean", which compiles only because its type is
        // Parcelable or Serializable.
        intent.putExtra("checkMatterBean", checkMatter);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the detail screen show up when the user
        // returns.
        presenter.loadData();
    }
}
