/*
 * Lists rectification tasks as cards showing six counts, a role name, an end date and a progress
 * bar of accepted items over the total. A detail tap goes to onclick and the complete button goes
 * to onComplete. The counts are not stored on the bean. Each bind makes six getRectifyContent
 * calls on a LineRoomInspectionModel, one per fixed status string, all keyed by the task id.
 * setItems swaps the list and redraws; createHolder and bindHolder do the work behind the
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
import com.example.bht.lineroominspection.databinding.ItemLineRoomInspReformBinding;
import com.taltarix.android.base.adapter.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.utils.CommonUtils;

public class RectificationAdapter2 extends RecyclerView.Adapter{
    private List<LineRoomRectificationBean> items;

    private RectificationListener listener;

    /**
     * Built once in the constructor from the adapter's Context and queried six times for every
     * bound row.
     */
    private LineRoomInspectionModel model;

    private LayoutInflater inflater;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface RectificationListener{
        void onclick(LineRoomRectificationBean bean);
        void onComplete(LineRoomRectificationBean bean);
    }

    public RectificationAdapter2(Context context, RectificationListener listener){
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        // Starts empty so getItemCount is 0 until setItems supplies data.
        items = new ArrayList<>();
        model = new LineRoomInspectionModel(context);
    }

    public void setItems(List<LineRoomRectificationBean> items){
        // A null list becomes empty. Any other list is used as passed, not copied.
        this.items = items==null?new ArrayList<LineRoomRectificationBean>():items;
        notifyDataSetChanged();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemLineRoomInspReformBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_line_room_insp_reform, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        ItemLineRoomInspReformBinding binding = (ItemLineRoomInspReformBinding) holder.getBinding();

        final LineRoomRectificationBean bean = items.get(position);
        if (bean != null){
            // The six figures are separate queries that differ only in the status string. Nothing
            // here makes the later five add up to totalCount.
            int totalCount = model.getRectifyContent(bean.getTaskId(),"应整改");
            int unreformedCount = model.getRectifyContent(bean.getTaskId(),"未整改");
            int reformingCount = model.getRectifyContent(bean.getTaskId(),"整改中");
            int waitAcceptCount = model.getRectifyContent(bean.getTaskId(),"待验收");
            int acceptedCount = model.getRectifyContent(bean.getTaskId(),"已验收");
            int overdueCount = model.getRectifyContent(bean.getTaskId(),"已逾期");
            binding.totalCountText.setText(String.valueOf(totalCount));
            binding.unreformedCountText.setText(String.valueOf(unreformedCount));
            binding.reformingCountText.setText(String.valueOf(reformingCount));
            binding.waitAcceptCountText.setText(String.valueOf(waitAcceptCount));
            binding.acceptedCountText.setText(String.valueOf(acceptedCount));
            binding.overdueCountText.setText(String.valueOf(overdueCount));

            binding.titleText.setText("【"+bean.getCommName()+"】 "+bean.getBatchName());
            binding.taskNoText.setText("任务编号:"+bean.getTaskNo());
            binding.roleText.setText(bean.getRoleName());
            binding.endTimeText.setText(bean.getEndTime());

            // Progress is accepted divided by total, computed by divide with scale 2. If that
            // returns 0.38, the bar gets 38 and the text reads "38.0%". The int cast drops any
            // fraction.
            if(acceptedCount > 0){
                float progress = CommonUtils.divide(acceptedCount,totalCount,2);
                binding.progressBar.setProgress((int)(progress*100));
                binding.progressText.setText(progress*100+"%");
            } else {
                binding.progressBar.setProgress(0);
                // Written as a literal so it matches the text the computed branch gives for zero.
                binding.progressText.setText("0.0%");
            }

            // The detail area and the complete button each capture this row's bean again on every
            // bind.
            binding.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick(bean);
                }
            });

            binding.completeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onComplete(bean);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
