/*
 * Shows EquipmentPatrol tasks as rows ordered by begin time, each with a deadline-marked title,
 * the task number, type, responsible role, a camera icon and a complete button. setPatrols sorts
 * the incoming list with sortPatrols, stores it and redraws; the RecyclerView then drives
 * createItemHolder and bindItem. Every tappable view in a row uses this adapter as its
 * OnClickListener and holds its row position as an Integer tag. The PatrolClickListener therefore
 * gets the view from onClick and can fetch the patrol through getPatrol.
 */
package tw.pelrolio.android.adapter.equipment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

/**
 * @description 设备巡检列表适配器
 */
public class PatrolAdapter extends RecyclerView.Adapter<PatrolAdapter.PatrolViewHolder> implements View.OnClickListener  {
    private Context context;
    private List<EquipmentPatrol> patrols;
    private PatrolClickListener clickListener;

    public PatrolAdapter(Context context, PatrolClickListener clickListener) {
        this.context = context;
        patrols = new ArrayList<>();
        this.clickListener = clickListener;
    }

    /**
     * 更新设备
     */
    public void setPatrols(List<EquipmentPatrol> patrols) {
        // The parameter is reassigned here, not the field, so a null argument becomes an empty
        // list before sorting.
        patrols = patrols != null ? patrols : new ArrayList<EquipmentPatrol>();
        // sortPatrols sorts in place and returns the same list, so the caller's list is reordered
        // too and stays shared with the adapter.
        this.patrols = sortPatrols(patrols);
        this.notifyDataSetChanged();
    }

    /**
     * 根据指定的位置，获取设备
     */
    public EquipmentPatrol getPatrol(int position) {
        // Gives null for a position at or past the end rather than throwing.
        return patrols != null && patrols.size() > position ? patrols.get(position) : null;
    }

    @Override
    public PatrolAdapter.PatrolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PatrolAdapter.PatrolViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(patrols) ? 0 : patrols.size();
    }

    @Override
    public void onClick(View v) {
        // Called without a null check, so a listener must be passed to the constructor.
        clickListener.click(v);
    }

    public static class PatrolViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final TextView titleView;
        public final TextView taskNoView;
        public final TextView typeView;
        public final TextView roleView;
        public final ImageView cameraView;
        public final Button completeButton;

        public PatrolViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.main_content);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            taskNoView = (TextView) view.findViewById(R.id.tv_task_no);
            typeView = (TextView) view.findViewById(R.id.tv_dynamic_type);
            roleView = (TextView) view.findViewById(R.id.tv_task_job);
            cameraView = (ImageView) view.findViewById(R.id.iv_camera);
            completeButton = (Button) view.findViewById(R.id.btn_complete);
        }
    }

    /**
     * 创建item
     */
    public PatrolViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new PatrolAdapter.PatrolViewHolder(LayoutInflater.from(context).inflate(R.layout.item_equipment_patrol, parent, false));
    }

    /**
     * 绑定item数据
     */
    public void bindItem(PatrolAdapter.PatrolViewHolder holder, final int position) {
        final EquipmentPatrol patrol = patrols.get(position);
        if (patrol != null) {
            // Both the parsed end time and the current time are epoch milliseconds, so their
            // difference drives the checks below.
            long endMillis = DateUtils.parseToMillis(patrol.getEndTime(), "yyyy-MM-dd HH:mm:ss.SSS");
            long pastMillis = System.currentTimeMillis();
            //设置标题
            String title = pastMillis > endMillis
                    ? "(任务已过期)" + patrol.getTitle()
                    : patrol.getTitle() + (patrol.isScan() ? "(执行中)" : "");
            // A scanned patrol that is not yet expired shows 执行中, and there is no completed state
            // here; an expired patrol shows only the expired prefix.
            holder.titleView.setText(title);
            //判断是否是即将到期
            if ((endMillis - pastMillis) <= 259200000) {
                // Shown when 259200000 ms (72 hours) or less remain, including already expired
                // patrols whose difference is negative.
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.will_lost_date);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.titleView.setCompoundDrawables(null, null, drawable, null);
            } else {
                // Cleared so that a recycled row does not keep the icon from an earlier patrol.
                holder.titleView.setCompoundDrawables(null, null, null, null);
            }
            //任务编号
            String taskNo = "任务编号:" + (CommonUtils.isStringEmpty(patrol.getTaskNO()) ? "无" : patrol.getTaskNO());
            holder.taskNoView.setText(taskNo);
            //动态类型
            String type = CommonUtils.isStringEmpty(patrol.getType()) ? "无" : patrol.getType();
            holder.typeView.setText(type);
            //任务岗位
            String role = "责任岗位:" + (CommonUtils.isStringEmpty(patrol.getRole()) ? "无" : patrol.getRole());
            holder.roleView.setText(role);
            //拍照
            holder.cameraView.setOnClickListener(PatrolAdapter.this);
            holder.cameraView.setTag(position);
            //处理
            holder.completeButton.setOnClickListener(PatrolAdapter.this);
            // The complete button's visibility is never changed here, so it keeps the layout's
            // setting.
            holder.completeButton.setTag(position);
            //条目点击
            holder.container.setOnClickListener(PatrolAdapter.this);
            holder.container.setTag(position);
        }
    }

    /**
     * 对数据进行排序：根据开始时间
     */
    private List<EquipmentPatrol> sortPatrols(List<EquipmentPatrol> patrols) {
        // Amounts to size >= 2; empty and single-item lists are returned untouched.
        if (patrols != null && patrols.size() != 0 && patrols.size() >= 2) {
            Collections.sort(patrols, new Comparator<EquipmentPatrol>() {
                @Override
                public int compare(EquipmentPatrol patrol1, EquipmentPatrol patrol2) {
                    if (patrol1 == null && patrol2 == null) {
                        return 0;
                    }

                    if (patrol2 == null) {
                        // A null patrol sorts before any non-null one: compare(null, p) gives -1
                        // and compare(p, null) gives 1.
                        return 1;
                    } else if (patrol1 == null) {
                        return -1;
                    }

                    // An empty begin time becomes "", which orders before any non-empty time
                    // string.
                    String beginTime1 = CommonUtils.isStringEmpty(patrol1.getBeginTime()) ? "" : patrol1.getBeginTime();
                    String beginTime2 = CommonUtils.isStringEmpty(patrol2.getBeginTime()) ? "" : patrol2.getBeginTime();

                    // A Collator is fetched on each comparison, and the times are ordered as text
                    // under the Chinese locale. Collections.sort is stable, so patrols with equal
                    // begin times keep their incoming order.
                    return Collator.getInstance(Locale.CHINA).compare(beginTime1, beginTime2);
                }
            });
        }

        return patrols;
    }

    /**
     * 点击回调
     */
    public interface PatrolClickListener {
        /**
         * Receives the tapped view; its Integer tag is the row position set in bindItem.
         */
        void click(View view);
    }
}
