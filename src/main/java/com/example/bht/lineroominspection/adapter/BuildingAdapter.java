/*
 * Shows a list of InspectionRoomBean entries in a RecyclerView, one item_select_building row per
 * bean with its building name, and hands a tapped bean to a BuildingListener. setItems replaces
 * the whole list and redraws it. The RecyclerView callbacks pass work to createHolder and
 * bindHolder, which share the generated binding through the BindingViewHolder.
 */
package com.example.bht.lineroominspection.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.bht.lineroominspection.R;
import com.example.bht.lineroominspection.databinding.BuildingItemBinding;
import com.taltarix.android.base.adapter.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;

public class BuildingAdapter extends RecyclerView.Adapter{
    /**
     * Never null after construction or setItems, because a null list passed in becomes an empty
     * one and getItemCount then returns 0.
     */
    private List<InspectionRoomBean> items;

    /**
     * Called on every row tap without a null check, so the adapter must be built with a real
     * listener.
     */
    private BuildingListener listener;

    private LayoutInflater inflater;


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns holders made by
        // createHolder.
        bindHolder((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface BuildingListener {
        void onclick(InspectionRoomBean items);
    }


    public BuildingAdapter(Context context, BuildingListener listener){
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    public void setItems(List<InspectionRoomBean> items){
        // The caller's list is kept by reference, so changes made to it later appear only after
        // another setItems or notify call.
        this.items = items==null?new ArrayList<InspectionRoomBean>():items;
        notifyDataSetChanged();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        BuildingItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_select_building, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        // Storing the binding lets bindHolder reach the row's views again without looking them up.
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(BindingViewHolder holder, int position) {
        BuildingItemBinding binding = (BuildingItemBinding)holder.getBinding();

        final InspectionRoomBean bean = items.get(position);
        // A null entry still takes a row but is not bound, so that row keeps whatever the recycled
        // view last showed.
        if (bean != null){
            binding.buildText.setText(bean.getBuildName());
            // A new click listener is set on each bind and captures this bean, so a recycled row
            // reports the bean it currently shows.
            binding.buildingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick(bean);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
