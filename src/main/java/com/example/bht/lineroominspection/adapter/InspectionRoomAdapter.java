/*
 * Lays out inspection rooms as sections in a RecyclerView. Each InspectionBatchBean in groups
 * becomes a header showing its title, followed by one button per room in its room list. The
 * SectionedAdapter base calls the count, create and bind hooks here. Each create hook inflates a
 * data-binding layout into a BindingViewHolder, and each bind hook casts back to the matching
 * binding. completeMode picks which room status sets the button colour, and a tap on a room is
 * passed to InspectionRoomListener.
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
import com.example.bht.lineroominspection.bean.InspectionBatchBean;
import com.example.bht.lineroominspection.databinding.ItemFootBinding;
import com.example.bht.lineroominspection.databinding.ItemInspectionBatchBinding;
import com.example.bht.lineroominspection.databinding.SingleTextBinding;
import com.taltarix.android.base.adapter.BindingViewHolder;
import com.taltarix.android.base.adapter.SectionedAdapter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 巡检房屋适配器
 */

public class InspectionRoomAdapter extends SectionedAdapter {
    private List<InspectionBatchBean> groups;
    private LayoutInflater inflater;
    private InspectionRoomListener listener;

    //表示巡检还是整改，true表示巡检
    private boolean completeMode;

    /**
     * Only the inflater is kept from context. groups starts empty, so every count is zero until
     * setGroups is called.
     */
    public InspectionRoomAdapter(Context context, InspectionRoomListener listener) {
        inflater = LayoutInflater.from(context);
        groups = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Null becomes an empty list; otherwise the given list is kept by reference. setCompleteMode
     * does not redraw, so set the mode before this call, or notify again afterwards, for the
     * buttons to show it.
     */
    public void setGroups(List<InspectionBatchBean> groups) {
        this.groups = groups == null ? new ArrayList<InspectionBatchBean>() : groups;
        notifyDataSetChanged();
    }

    public void setCompleteMode(boolean completeMode) {
        this.completeMode = completeMode;
    }

    @Override
    protected int getGroupCount() {
        return groups.size();
    }

    /**
     * Reads each group's room list directly, so every group must carry a non-null room list.
     */
    @Override
    protected int getChildCount(int groupPosition) {
        return groups.get(groupPosition).getRoomList().size();
    }

    /**
     * Returns false for every group, so no section asks for a footer. The footer hooks only
     * inflate item_foot and bind nothing.
     */
    @Override
    protected boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return createTitleHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return createFootHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return createBatchHolder(parent, viewType);
    }

    /**
     * Header rows use item_title, whose binding exposes a single textView that holds the group
     * title.
     */
    protected BindingViewHolder createTitleHolder(ViewGroup parent, int viewType) {
        SingleTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_title, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);

        return holder;
    }

    protected BindingViewHolder createFootHolder(ViewGroup parent, int viewType) {
        ItemFootBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_foot, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);

        return holder;
    }

    protected BindingViewHolder createBatchHolder(ViewGroup parent, int viewType) {
        ItemInspectionBatchBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_inspection_batch, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);

        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindHeader(RecyclerView.ViewHolder holder, int position) {
        bindTitle((BindingViewHolder) holder, position);
    }

    @Override
    protected void bindFooter(RecyclerView.ViewHolder holder, int position) {
        bindFoot((BindingViewHolder) holder, position);
    }

    @Override
    protected void bindChild(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        bindRoom((BindingViewHolder) holder, groupPosition, childPosition);
    }


    @SuppressLint("SetTextI18n")
    protected void bindTitle(BindingViewHolder holder, int position) {
        // position is used directly as an index into groups.
        SingleTextBinding binding = (SingleTextBinding) holder.getBinding();
        InspectionBatchBean group = groups.get(position);
        if (group != null) {
            binding.textView.setText(group.getTitle());
        }
    }

    protected void bindFoot(BindingViewHolder holder, int position) {

    }

    protected void bindRoom(BindingViewHolder holder, int groupPosition, int childPosition) {
        ItemInspectionBatchBinding binding = (ItemInspectionBatchBinding) holder.getBinding();
        final InspectionRoomBean room = groups.get(groupPosition).getRoomList().get(childPosition);
        if (room != null) {
            // In completion mode, an empty status or "未完" gives the blue background, "完成" gives
            // green and "整改" gives red. Any other value sets no background here, so the button
            // keeps the one it already had.
            if (completeMode) {
                if (CommonUtils.isStringEmpty(room.getCompleteStatus())) {
                    binding.roomButton.setBackgroundResource(R.drawable.check_blu);
                } else if ("完成".equals(room.getCompleteStatus())) {
                    binding.roomButton.setBackgroundResource(R.drawable.check_green);
                } else if ("未完".equals(room.getCompleteStatus())) {
                    binding.roomButton.setBackgroundResource(R.drawable.check_blu);
                } else if ("整改".equals(room.getCompleteStatus())) {
                    binding.roomButton.setBackgroundResource(R.drawable.check_red);
                }
            } else {
                // In rectification mode, each of the six listed status strings maps to its own
                // background. Null or any other value falls back to blue, so every bind in this
                // branch sets a background.
                if ("应整改".equals(room.getRectificationStatus())) {
                    binding.roomButton.setBackgroundResource(R.drawable.check);
                } else if ("未整改".equals(room.getRectificationStatus())) {
                    binding.roomButton.setBackgroundResource(R.drawable.check_blu);
                } else if ("整改中".equals(room.getRectificationStatus())) {
                    binding.roomButton.setBackgroundResource(R.drawable.check_orange);
                } else if ("待验收".equals(room.getRectificationStatus())) {
                    binding.roomButton.setBackgroundResource(R.drawable.check_gray);
                } else if ("已验收".equals(room.getRectificationStatus())) {
                    binding.roomButton.setBackgroundResource(R.drawable.check_green);
                } else if ("已逾期".equals(room.getRectificationStatus())) {
                    binding.roomButton.setBackgroundResource(R.drawable.check_red);
                } else {
                    binding.roomButton.setBackgroundResource(R.drawable.check_blu);
                }
            }

            binding.roomButton.setText(room.getRoomName());
            // The listener receives the room bean itself. A null room gets no text, background or
            // click handler update.
            binding.roomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick(room);
                }
            });
        }
    }

    public interface InspectionRoomListener {
        void onclick(InspectionRoomBean builds);
    }
}
