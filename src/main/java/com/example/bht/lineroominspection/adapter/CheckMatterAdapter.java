/*
 * Shows inspection problems (CheckMatterBean) as item_inspection_question rows and passes a tapped
 * row's bean to an OnCheckMatterClickListener. Each row shows the object name, the responsible and
 * rectification units, the problem type and the description text. The list is swapped through
 * setItems, which redraws every row. createHolder and bindHolder do the work behind the
 * RecyclerView callbacks.
 */
package com.example.bht.lineroominspection.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.bht.lineroominspection.R;
import com.example.bht.lineroominspection.databinding.ItemInspectionQuestionBinding;
import com.taltarix.android.base.adapter.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.CheckMatterBean;

public class CheckMatterAdapter extends RecyclerView.Adapter{
    /**
     * Replaced rather than edited, and never null, so getItemCount can always call size.
     */
    private List<CheckMatterBean> items;

    private LayoutInflater inflater;

    /**
     * Invoked on each row tap with no null check.
     */
    private OnCheckMatterClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface OnCheckMatterClickListener{
        void onMatterClick(CheckMatterBean bean);
    }

    public CheckMatterAdapter(Context context, OnCheckMatterClickListener listener){
        this.listener = listener;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<CheckMatterBean> items){
        // A null argument becomes an empty list. Any other list is kept by reference, not copied.
        this.items = items==null?new ArrayList<CheckMatterBean>():items;
        notifyDataSetChanged();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemInspectionQuestionBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_inspection_question, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        // The holder carries the binding so bindHolder can cast it back to
        // ItemInspectionQuestionBinding.
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        ItemInspectionQuestionBinding binding = (ItemInspectionQuestionBinding)holder.getBinding();
        final CheckMatterBean bean = items.get(position);
        // Null entries are skipped, so such a row keeps the views and click handler it had before
        // it was recycled.
        if (bean != null){
            binding.objectNameText.setText(bean.getObjectName());
            binding.responsibleUnitText.setText(bean.getResponsibleUnitName());
            binding.rectificationUnitText.setText(bean.getRectificationUnitName());
            binding.problemTypeText.setText(bean.getProblemTypeName());
            binding.depictText.setText(bean.getDepict());
            binding.descText.setText(bean.getDepict());

            // The click listener captures the bean for this position and is replaced on every
            // bind.
            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMatterClick(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
