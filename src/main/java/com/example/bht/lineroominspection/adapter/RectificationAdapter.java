/*
 * Lists rectification standards in a RecyclerView, one card per RectificationObjectStandardBean,
 * and hands the bean of a tapped card to RectificationListener. setItems swaps the backing list
 * and rebinds everything. bindHolder fills the card's text fields from the bean.
 */
package com.example.bht.lineroominspection.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.bht.lineroominspection.R;
import com.example.bht.lineroominspection.databinding.ItemFinishReformQuestionBinding;
import com.taltarix.android.base.adapter.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.RectificationObjectStandardBean;

public class RectificationAdapter extends RecyclerView.Adapter {
    //标准
    private List<RectificationObjectStandardBean> items;
    private LayoutInflater inflater;
    private RectificationListener listener;


    public RectificationAdapter(Context context, RectificationListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items = new ArrayList<>();

    }

    //设置标准列表
    public void setItems(List<RectificationObjectStandardBean> items) {
        // Null becomes an empty list so getItemCount returns 0 instead of throwing. A non-null
        // list is used as given, not copied.
        this.items = items == null ? new ArrayList<RectificationObjectStandardBean>() : items;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemFinishReformQuestionBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_finish_reform_question, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);

        return holder;
    }


    public void bindHolder(BindingViewHolder holder, int position) {
        // The cast relies on createHolder having set an ItemFinishReformQuestionBinding on every
        // holder.
        ItemFinishReformQuestionBinding binding = (ItemFinishReformQuestionBinding) holder.getBinding();
        final RectificationObjectStandardBean standard = items.get(position);
        if (standard != null) {
            // Builds one line from three fields. For example, object name "Wall", content "Crack"
            // and code "A1" give "【Wall】Crack( A1 )". A null field appears as the text "null".
            binding.objectText.setText("【" + standard.getObjectName() + "】" + standard.getContent() + "( " + standard.getStandardCode() + " )");
            binding.dutyUnitText.setText(standard.getDutyUnitName());
            binding.rectificationUnitText.setText(standard.getRectificationUnitName());
            binding.problemTypeText.setText(standard.getProblemTypeName());
            binding.problemContentText.setText(standard.getProblemContent());

            // The whole container is the tap target, and the listener receives the same bean that
            // was displayed.
            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onStandardClick(standard);
                }
            });

        }

    }


    public interface RectificationListener {
        void onStandardClick(RectificationObjectStandardBean standard);

    }
}
