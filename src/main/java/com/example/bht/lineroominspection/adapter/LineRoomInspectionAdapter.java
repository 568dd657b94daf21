/*
 * Lists inspection tasks (LineRoomInspectionBean) as cards showing a title, task number, start and
 * end dates, an overdue flag, room counts by status and a progress bar. Taps go to an
 * InspectionListener, as onclick from the detail area or submit from the button. The counts are
 * not stored on the bean. On every bind the adapter asks a LineRoomInspectionModel, built from the
 * same Context, for the task's room list and tallies it, so the figures show the model's data at
 * bind time. setItems swaps the list and redraws it.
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
import com.example.bht.lineroominspection.databinding.ItemLineRoomInspectionBinding;
import com.taltarix.android.base.adapter.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class LineRoomInspectionAdapter extends RecyclerView.Adapter{
    private List<LineRoomInspectionBean> items;

    private InspectionListener listener;

    /**
     * Queried once for each bound row, so scrolling repeats the room lookup for tasks already
     * seen.
     */
    private LineRoomInspectionModel model;

    private LayoutInflater inflater;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * onclick is raised by the card's detail area and submit by its submit button. Both receive
     * the bound task.
     */
    public interface InspectionListener{
        void onclick(LineRoomInspectionBean bean);
        void submit(LineRoomInspectionBean bean);
    }

    public LineRoomInspectionAdapter(Context context,InspectionListener listener){
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        model = new LineRoomInspectionModel(context);
    }

    public void setItems(List<LineRoomInspectionBean> items){
        this.items = items==null?new ArrayList<LineRoomInspectionBean>():items;
        notifyDataSetChanged();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemLineRoomInspectionBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_line_room_inspection, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(BindingViewHolder holder, int position) {
        ItemLineRoomInspectionBinding binding = (ItemLineRoomInspectionBinding)holder.getBinding();
        final LineRoomInspectionBean bean = items.get(position);
        if (bean != null){
            // Today is formatted to a yyyy-MM-dd string and parsed back, which drops the time of
            // day so it compares with the end date at day precision. Because the test is strictly
            // greater, a task ending today is not yet flagged.
            long nowLong = DateUtils.parseToMillis(DateUtils.formatMillis(System.currentTimeMillis(),"yyyy-MM-dd"),"yyyy-MM-dd");
            long endLong = DateUtils.parseToMillis(bean.getEndTime(),"yyyy-MM-dd");
            binding.overdueFlag.setVisibility(nowLong>endLong?View.VISIBLE:View.GONE);
            binding.titleText.setText("【"+bean.getCommName()+"】 "+bean.getBatchName());
            binding.taskNoText.setText("任务编号:"+bean.getTaskNo());
            binding.taskNoDetailText.setText("任务编号:"+bean.getTaskNo());

            binding.beginTimeText.setText(bean.getBeginTime());
            binding.endTimeText.setText(bean.getEndTime());
            // amount counts only the non-null rooms the model returns. successNum and errorNum
            // count rooms whose completeStatus equals one of two fixed strings. Any other status
            // is treated as pending.
            int amount = 0,successNum = 0,errorNum = 0;
            for (InspectionRoomBean room : model.getInspectionRoomList(bean.getTaskId(), "查验")){
                if (room != null){
                    amount ++;
                    if ("完成".equals(room.getCompleteStatus())){
                        successNum ++;
                    }
                    if ("整改".equals(room.getCompleteStatus())){
                        errorNum++;
                    }
                }
            }
            // The total shown comes from the bean's own roomCount, while the other three figures
            // come from the model's list.
            binding.roomCountText.setText(String.valueOf(bean.getRoomCount()));
            binding.completedCountText.setText(String.valueOf(successNum));
            // Pending is whatever is neither complete nor under rectification. With 10 rooms, 4
            // complete and 2 rectifying, it shows 4.
            binding.pendingCountText.setText(String.valueOf(amount-(successNum+errorNum)));
            binding.reformingCountText.setText(String.valueOf(errorNum));
            // Progress counts complete and rectifying rooms together over amount, using divide
            // with scale 2. With 10 rooms and 5 of them done it gives 0.5, so the bar is set to 50
            // and the text to "50.0%". The guard also keeps divide from running when amount is 0.
            if(successNum > 0||errorNum>0){
                float progress = CommonUtils.divide(successNum+errorNum,amount,2);
                binding.progressBar.setProgress((int)(progress*100));
                binding.progressText.setText(progress*100+"%");
            } else {
                binding.progressBar.setProgress(0);
                // 0f*100 concatenates to "0.0%", which matches the format the other branch
                // produces.
                binding.progressText.setText(0f*100+"%");
            }
            // Both click listeners capture this row's bean and are replaced on every bind.
            binding.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick(bean);
                }
            });
            binding.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.submit(bean);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
