/*
 * Shows a room's inspection standards in groups, with search, select-all and deselect-all, an edit
 * toggle, and a confirm action that hands the selected standards to the presenter for removal.
 * Only a LineRoomInspectionDetailActivity host is accepted, and its task ids and room go to the
 * presenter in onCreateView. The presenter calls back into the view. hideLoading builds the list
 * and adapter, and showLoading wires the buttons and search box. setStandards fills the list, and
 * onSaveFinished prepares the icons used by setCheckAllState. Adapter changes return to the
 * presenter through saveStandards, and each resume resets the adapter's status before reloading.
 */
package com.example.bht.lineroominspection.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.bht.lineroominspection.LineRoomInspectionDetailActivity;
import com.example.bht.lineroominspection.LineRoomInspectionGuideActivity;
import com.example.bht.lineroominspection.R;
import com.example.bht.lineroominspection.adapter.ObjectStandardAdapter;
import com.example.bht.lineroominspection.bean.ObjectStandardGroupBean;
import com.example.bht.lineroominspection.contract.StandardContract;
import com.example.bht.lineroominspection.databinding.InspectionObjectBinding;
import com.example.bht.lineroominspection.presenter.CheckListPresenter;
import com.taltarix.android.base.activity.BaseFragment;
import com.taltarix.android.base.adapter.GridDividerDecoration;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.StandardBean;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DensityUtils;

public class InspectionObjectFragment extends BaseFragment implements ObjectStandardAdapter.OnStandardSelectListener, StandardContract.StandardView {

    private InspectionObjectBinding binding;
    private ObjectStandardAdapter adapter;
    private StandardContract.StandardPresenter presenter;
    /**
     * Icons for the check-all text, both created in onSaveFinished; until that runs they are null
     * and setCheckAllState would place no left icon.
     */
    private Drawable selectIcon;
    private Drawable cancelIcon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_inspection_object, null, false);
        // Unlike the other fragments here, this presenter is given the activity itself as its
        // context.
        presenter = new CheckListPresenter(this, getActivity());
        // Any other host throws IllegalArgumentException before a view is returned.
        if(getActivity() instanceof LineRoomInspectionDetailActivity){
            LineRoomInspectionDetailActivity activity = (LineRoomInspectionDetailActivity)getActivity();
            presenter.loadStandards(activity.getTaskIds(), activity.getInspectionRoomBean());
        } else{
            throw new IllegalArgumentException("only InspectionPlanDetailActivity can init UnCompletePointFragment");
        }
        return binding.getRoot();
    }

    @Override
    public void hideLoading() {
        // The adapter is assigned only here. setStandards, onResume and the button handlers all
        // use it, so hideLoading has to run before any of them.
        adapter = new ObjectStandardAdapter(getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.addItemDecoration(new GridDividerDecoration(getContext(), R.drawable.main_recyclerview_divider));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSaveFinished() {
        selectIcon = ContextCompat.getDrawable(getContext(), R.mipmap.all_select);
        // Both icons get 20dp square bounds. setCompoundDrawables draws with the bounds already
        // set (unlike its WithIntrinsicBounds variant), so the icons only show after this step.
        selectIcon.setBounds(0, 0, DensityUtils.dp2px(getContext(), 20.0f), DensityUtils.dp2px(getContext(), 20.0f));
        cancelIcon = ContextCompat.getDrawable(getContext(), R.mipmap.cancel_select);
        cancelIcon.setBounds(0, 0, DensityUtils.dp2px(getContext(), 20.0f), DensityUtils.dp2px(getContext(), 20.0f));
    }

    @Override
    public void showSelectedCount(int count) {
        binding.confirmButton.setVisibility(count);
    }

    @Override
    public void showStandardDetail(StandardBean standard) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), LineRoomInspectionGuideActivity.class);
        intent.putExtra("StandardBean", standard);
        startActivity(intent);
    }

    @Override
    public void setCheckAllState(boolean isCheckAll) {
        // True puts selectIcon to the left of the text and false puts cancelIcon; the right, top
        // and bottom slots are cleared.
        binding.checkAllText.setCompoundDrawables(isCheckAll ?
                selectIcon : cancelIcon, null, null, null);
    }

    @Override
    public void onItemsChanged(List<ObjectStandardGroupBean> items) {
        // Every change the adapter reports to its group list is handed to the presenter to save.
        presenter.saveStandards(items);
    }

    @Override
    public void onStandardClick(StandardBean standard){
        presenter.selectStandard(standard);
    }

    @Override
    public void setStandards(List<ObjectStandardGroupBean> items) {
        adapter.setItems(items);
    }

    @Override
    public void showLoading() {
        binding.checkAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit mode is set to the opposite of the boolean that adapter.countItems()
                // returns.
                presenter.setEditable(!adapter.countItems());
            }
        });

        binding.selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectAll(true);
            }
        });

        binding.deselectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectAll(false);
            }
        });

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter removes the list that adapter.refreshItems() returns. The adapter
                // is then marked changed and every item status is set to false.
                presenter.removeStandards(adapter.refreshItems());
                adapter.setStatusChanged(true);
                adapter.setAllStatus(false);
            }
        });

        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text fires afterTextChanged, which hides this button and reruns the
                // search with an empty query.
                binding.searchEdit.setText("");
            }
        });

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the query is non-empty, and every edit,
                // an empty one included, reruns the search.
                binding.clearButton.setVisibility(CommonUtils.isStringEmpty(s.toString()) ?
                        View.GONE : View.VISIBLE);

                presenter.searchStandard(s.toString());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the adapter's item statuses are set to false before the presenter
        // reloads; this relies on hideLoading having already created the adapter.
        adapter.setStatusChanged(true);
        adapter.setAllStatus(false);
        presenter.loadData();
    }
}
