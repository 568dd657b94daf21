/*
 * Shows inspection objects as sections of a SectionedAdapter. Each ObjectStandardGroupBean gives
 * one header row for its ObjectStandardBean and one child row for each StandardBean in it, and no
 * group has a footer. Tapping a header or a child toggles its selection and keeps the two levels
 * in step, then passes the whole list to onItemsChanged and redraws. A header pushes its new
 * status down to all of its standards. A child selects its header only when every standard in the
 * group is selected. The statusChanged flag makes each bound child copy its object's status, and
 * any tap clears it.
 */
package com.example.bht.lineroominspection.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.bht.lineroominspection.R;
import com.example.bht.lineroominspection.bean.ObjectStandardGroupBean;
import com.example.bht.lineroominspection.databinding.ItemFootBinding;
import com.example.bht.lineroominspection.databinding.ItemInspectionObjectBinding;
import com.example.bht.lineroominspection.databinding.ItemObjectTitleBinding;
import com.taltarix.android.base.adapter.BindingViewHolder;
import com.taltarix.android.base.adapter.SectionedAdapter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.ObjectStandardBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.StandardBean;
import tw.pelrolio.android.utils.CommonUtils;

public class ObjectStandardAdapter extends SectionedAdapter {
    /**
     * The click handlers and setAllStatus change this list in place. The same instance goes to
     * onItemsChanged and is returned by refreshItems.
     */
    private List<ObjectStandardGroupBean> items;

    /**
     * Used only to load the status and result icons through ContextCompat.
     */
    private Context context;

    private LayoutInflater inflater;

    private OnStandardSelectListener listener;

    // When set, each bound standard takes over the status of its object
    private boolean statusChanged = false;

    @Override
    protected void bindFooter(RecyclerView.ViewHolder holder, int footerIndex) {
        bindFoot((BindingViewHolder) holder, footerIndex);
    }

    @Override
    protected void bindChild(RecyclerView.ViewHolder holder, int groupIndex, int childIndex) {
        bindStandard((BindingViewHolder) holder, groupIndex, childIndex);
    }

    @Override
    protected void bindHeader(RecyclerView.ViewHolder holder, int HeaderIndex) {
        bindTitle((BindingViewHolder) holder, HeaderIndex);
    }

    @Override
    protected RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return createObjectHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return createFootHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return createTitleHolder(parent, viewType);
    }

    public interface OnStandardSelectListener{
        void onItemsChanged(List<ObjectStandardGroupBean> result);
        void onStandardClick(StandardBean standard);
    }

    public ObjectStandardAdapter(Context context, OnStandardSelectListener listener){
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    public void setItems(List<ObjectStandardGroupBean> items){
        this.items = items==null?new ArrayList<ObjectStandardGroupBean>():items;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, carrying whatever statuses taps and setAllStatus
     * have written.
     */
    public List<ObjectStandardGroupBean> refreshItems(){
        return items;
    }

    @Override
    protected int getGroupCount() {
        return items.size();
    }

    @Override
    protected int getChildCount(int groupPosition) {
        // Each group needs a non-null standard list. An empty list gives a header with no
        // children.
        return items.get(groupPosition).getStandardList().size();
    }

    @Override
    protected boolean hasFooter(int groupPosition) {
        // Returning false for every group means no footer row is ever laid out.
        return false;
    }

    protected BindingViewHolder createTitleHolder(ViewGroup parent, int viewType) {
        ItemObjectTitleBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_object_title, parent, false);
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

    protected BindingViewHolder createObjectHolder(ViewGroup parent, int viewType) {
        ItemInspectionObjectBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_inspection_object, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    protected void bindTitle(BindingViewHolder holder, int position) {
        ItemObjectTitleBinding binding = (ItemObjectTitleBinding)holder.getBinding();

        // position is the group index that bindHeader received. A group whose object is null gets
        // no text or click handler.
        final ObjectStandardBean objectStandard = items.get(position).getObjectStandard();
        if (objectStandard != null){
            if (objectStandard.isStatus()){
                binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(context ,R.mipmap.inspection_plan_selected));
            } else {
                binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(context , R.mipmap.inspection_plan_unselected));
            }
            binding.nameText.setText(objectStandard.getObjectName());

            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is adapter-wide, so it is cleared and only this group's standards,
                    // on screen or not, copy the object's new status here.
                    statusChanged = false;
                    objectStandard.setStatus(!objectStandard.isStatus());
                    for (StandardBean groupStandard : items.get(position).getStandardList()) {
                        if (groupStandard != null) {
                            groupStandard.setStatus(objectStandard.isStatus());
                        }
                    }
                    // The whole data set is redrawn because every child of this group may have
                    // changed its icon.
                    listener.onItemsChanged(items);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Empty, since hasFooter never allows a footer to be bound.
     */
    protected void bindFoot(BindingViewHolder holder, int position) {
    }

    protected void bindStandard(BindingViewHolder holder, final int groupPosition, final int childPosition) {
        ItemInspectionObjectBinding binding = (ItemInspectionObjectBinding)holder.getBinding();

        final ObjectStandardGroupBean group = items.get(groupPosition);
        // The object is read without a null check in the log call and in the statusChanged copy,
        // so every group bound here needs one.
        final ObjectStandardBean objectStandard = group.getObjectStandard();

        final StandardBean standard = group.getStandardList().get(childPosition);
        if (standard != null){
            Log.e("是否执行","001"+objectStandard.isStatus()+objectStandard.getObjectName()+"::"+standard.isStatus());
            // While the flag is set, binding replaces any choice made on a single standard. It has
            // to be cleared before child toggles can last, which both click handlers do.
            if (statusChanged) {
                standard.setStatus(objectStandard.isStatus());
            }
            if (standard.isStatus()){
                binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(context ,R.mipmap.inspection_plan_selected));
            } else {
                binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(context , R.mipmap.inspection_plan_unselected));
            }
            binding.contentText.setText(standard.getContent());

            // A checkResult of "1" shows the true icon, any other non-empty value shows the false
            // icon, and an empty value hides the icon.
            if (!CommonUtils.isStringEmpty(standard.getCheckResult())){
                binding.resultIcon.setVisibility(View.VISIBLE);
                if (standard.getCheckResult().equals("1")){
                    binding.resultIcon.setImageDrawable(ContextCompat.getDrawable(context , R.mipmap.inspection_plan_item_true));
                } else {
                    binding.resultIcon.setImageDrawable(ContextCompat.getDrawable(context , R.mipmap.inspection_plan_item_false));
                }
            }else {
                binding.resultIcon.setVisibility(View.GONE);
            }

            binding.statusLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared first so the redraw below does not overwrite this toggle with the
                    // object's status.
                    statusChanged = false;
                    standard.setStatus(!standard.isStatus());
                    // The object is selected only when all of its standards are
                    boolean temp = true;
                    for(StandardBean standard1 : group.getStandardList()){
                        if (!standard1.isStatus()){
                            temp= false;
                            break;
                        }
                    }
                    // With three standards, unselecting one leaves the object unselected.
                    // Selecting it again makes all three selected, so the object is selected too.
                    objectStandard.setStatus(temp);
                    listener.onItemsChanged(items);
                    notifyDataSetChanged();
                }
            });

            binding.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening a standard's details does not change any status and does not redraw.
                    listener.onStandardClick(standard);
                }
            });
        }
    }

    public void setStatusChanged(boolean statusChanged){
        // Only stored here, with no redraw, so it takes effect the next time rows are bound.
        this.statusChanged = statusChanged;
    }

    /**
     * Only object-level statuses change here. Standards take the new value on their next bind, and
     * only if statusChanged is set.
     */
    public void setAllStatus(boolean status){
        if (items != null){
            for (ObjectStandardGroupBean group : items){
                if (group != null) {
                    group.getObjectStandard().setStatus(status);
                }
            }
            if (listener != null){
                listener.onItemsChanged(items);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns true when every non-null group's object is selected, which includes an empty list.
     * Null groups are skipped, and the statuses of the standards are not read.
     */
    public boolean countItems(){
        if (items != null){
            for (ObjectStandardGroupBean groupBean : items){
                if (groupBean != null && !groupBean.getObjectStandard().isStatus()){
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
