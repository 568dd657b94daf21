/*
 * RecyclerView adapter that shows one row per InspectionRoomBean and reports a tapped row to the
 * OnUnitClickListener passed to the constructor. setRooms replaces the backing list and redraws
 * everything. onCreateViewHolder inflates a data-binding row and stores the binding in the holder,
 * and onBindViewHolder reads it back to fill the text and attach the click handler. The list
 * starts empty and setRooms turns null into an empty list, so getItemCount never sees null.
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

public class SelectBuildingAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    private List<InspectionRoomBean> rooms;
    private OnUnitClickListener unitListener;
    private LayoutInflater inflater;

    public SelectBuildingAdapter(Context context,OnUnitClickListener unitListener) {
        this.unitListener = unitListener;
        this.inflater = LayoutInflater.from(context);
        this.rooms = new ArrayList<>();
    }

    public void setRooms(List<InspectionRoomBean> rooms) {
        // The caller's list is kept by reference, not copied, so later edits to it only appear
        // after another notifyDataSetChanged.
        this.rooms = rooms == null ? new ArrayList<InspectionRoomBean>() : rooms;
        notifyDataSetChanged();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BuildingItemBinding bind = DataBindingUtil.inflate(inflater, R.layout.item_select_building,
                parent, false);
        BindingViewHolder vh = new BindingViewHolder(bind.getRoot());
        // Storing the binding on the holder is what lets onBindViewHolder cast getBinding() back
        // to BuildingItemBinding.
        vh.setBinding(bind);
        return vh;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        BuildingItemBinding bind = (BuildingItemBinding) holder.getBinding();
        final InspectionRoomBean room = rooms.get(position);
        // Null entries are left unbound, but getItemCount still counts them as rows.
        if(room == null)return;
        // The unit number is concatenated with a fixed suffix, so a unit number of 3 displays as
        // "3" followed by that suffix.
        bind.buildText.setText(room.getUnitSNum() + "单元");
        bind.buildingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // room is a final local captured per bind, so each row reports the bean it was
                // last bound with.
                unitListener.onUnitclick(room);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }


    public interface OnUnitClickListener{
        void onUnitclick(InspectionRoomBean unit);
    }
}
