/*
 * Shows rectification items (RectificationObjectStandardBean) as cards, each listing the object
 * name with its content, the liable and rectifying units, the problem type and the problem text. A
 * tapped card's bean is passed to a RectificationObjectListener. The list is swapped through
 * setItems, which redraws every card. createHolder and bindHolder do the work behind the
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
import com.example.bht.lineroominspection.databinding.InspectionItemCardBinding;
import com.taltarix.android.base.adapter.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.RectificationObjectStandardBean;

public class RectificationObjectAdapter extends RecyclerView.Adapter{
    /**
     * Never null after construction or setItems, so getItemCount can always call size.
     */
    private List<RectificationObjectStandardBean> items;

    /**
     * Invoked on each card tap without a null check.
     */
    private RectificationObjectListener listener;

    private LayoutInflater inflater;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface RectificationObjectListener {
        void onItemClick(RectificationObjectStandardBean data);
    }

    public RectificationObjectAdapter(Context context,RectificationObjectListener listener){
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    public void setItems(List<RectificationObjectStandardBean> items){
        // A null argument is turned into an empty list, so the view shows nothing rather than
        // failing.
        this.items = items==null?new ArrayList<RectificationObjectStandardBean>():items;
        notifyDataSetChanged();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        // The inflated layout must generate InspectionItemCardBinding, or assigning the result
        // fails at run time.
        InspectionItemCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_reform_question, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        InspectionItemCardBinding binding = (InspectionItemCardBinding)holder.getBinding();
        final RectificationObjectStandardBean bean = items.get(position);
        // A null entry is skipped, so its card keeps the contents of the view it was recycled
        // from.
        if (bean != null){
            // Name and content share one field, written as the name in 【】 brackets followed
            // straight away by the content.
            binding.objectNameText.setText("【"+bean.getObjectName()+"】"+bean.getContent());
            binding.companyLiableText.setText(bean.getDutyUnitName());
            binding.companyReformText.setText(bean.getRectificationUnitName());
            binding.questionTypeText.setText(bean.getProblemTypeName());
            binding.remarkText.setText(bean.getProblemContent());
            // The whole card is the tap target, and its listener captures the bean for this
            // position on every bind.
            binding.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(bean);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
