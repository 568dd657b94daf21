/*
 * Shows EquipmentMaintenance tasks as rows with a title marked by deadline and scan state, the
 * task number, type, responsible and acceptance roles, a camera icon and action buttons. Every
 * tappable view in a row uses this adapter as its OnClickListener and carries its row position as
 * an Integer tag. onClick forwards the view to the MaintenanceClickListener, which can read the
 * tag and call getMaintenance to find the task. setMaintenances replaces the list and redraws, and
 * the RecyclerView drives createItemHolder and bindItem.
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

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

/**
 * @description 设备维修列表适配器
 */
public class MaintenanceAdapter extends RecyclerView.Adapter<MaintenanceAdapter.MaintenanceViewHolder> implements View.OnClickListener {
    private Context context;
    private List<EquipmentMaintenance> maintenances;
    private MaintenanceAdapter.MaintenanceClickListener clickListener;

    public MaintenanceAdapter(Context context, MaintenanceAdapter.MaintenanceClickListener clickListener) {
        this.context = context;
        maintenances = new ArrayList<>();
        this.clickListener = clickListener;
    }

    /**
     * 更新设备
     */
    public void setMaintenances(List<EquipmentMaintenance> maintenances) {
        // The list is stored by reference; a null argument becomes an empty list so getItemCount
        // reports 0.
        this.maintenances = maintenances != null ? maintenances : new ArrayList<EquipmentMaintenance>();
        this.notifyDataSetChanged();
    }

    /**
     * 根据指定的位置，获取设备
     */
    public EquipmentMaintenance getMaintenance(int position) {
        // Returns null for a position at or past the end instead of throwing; for example,
        // position 5 in a 5-item list gives null.
        return maintenances != null && maintenances.size() > position ? maintenances.get(position) : null;
    }

    @Override
    public MaintenanceAdapter.MaintenanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MaintenanceAdapter.MaintenanceViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(maintenances) ? 0 : maintenances.size();
    }

    @Override
    public void onClick(View v) {
        // Forwards every tap unchanged; the listener must be non-null because it is called without
        // a check, and it tells the views apart by the view and its tag.
        clickListener.click(v);
    }

    public static class MaintenanceViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final TextView titleView;
        public final TextView taskNoView;
        public final TextView typeView;
        public final TextView roleView;
        public final TextView checkRoleView;
        public final ImageView cameraView;
        public final Button checkinButton;
        public final Button completeButton;
        public final Button acceptanceButton;

        public MaintenanceViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.main_content);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            taskNoView = (TextView) view.findViewById(R.id.tv_task_no);
            typeView = (TextView) view.findViewById(R.id.tv_dynamic_type);
            roleView = (TextView) view.findViewById(R.id.tv_task_job);
            checkRoleView = (TextView) view.findViewById(R.id.tv_acceptance_job);
            cameraView = (ImageView) view.findViewById(R.id.iv_camera);
            checkinButton = (Button) view.findViewById(R.id.btn_checkin);
            completeButton = (Button) view.findViewById(R.id.btn_complete);
            acceptanceButton = (Button) view.findViewById(R.id.btn_acceptance);
        }
    }

    /**
     * 创建item
     */
    public MaintenanceViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new MaintenanceAdapter.MaintenanceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_equipment_maintenance, parent, false));
    }

    /**
     * 绑定item数据
     */
    public void bindItem(MaintenanceAdapter.MaintenanceViewHolder holder, final int position) {
        final EquipmentMaintenance maintenance = maintenances.get(position);
        if (maintenance != null) {
            // The end time string is read with a pattern that includes milliseconds; both this and
            // the current time are epoch milliseconds, so they can be subtracted below.
            long endMillis = DateUtils.parseToMillis(maintenance.getEndTime(), "yyyy-MM-dd HH:mm:ss.SSS");
            long pastMillis = System.currentTimeMillis();
            //设置标题
            String title = pastMillis > endMillis
                    ? "(任务已过期)" + maintenance.getTitle()
                    : maintenance.getTitle() + (maintenance.isScan()
                    ? (maintenance.isTaskRegisterState() ? "(已完成)" : "(执行中)")
                    : "");
            // Past the end time the title gets the expired prefix and the scan state is ignored.
            // Otherwise a scanned task gets 已完成 when its register state is set and 执行中 when it is
            // not, and an unscanned task shows the bare title.
            holder.titleView.setText(title);
            //判断是否是即将到期
            if ((endMillis - pastMillis) <= 259200000) {
                // Reached when 259200000 ms (72 hours) or less remain. This includes expired
                // tasks, because the difference is then negative: an end one hour ago gives about
                // -3600000, which passes.
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.will_lost_date);
                // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized
                // to its minimum width and height first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.titleView.setCompoundDrawables(null, null, drawable, null);
            } else {
                // Cleared explicitly because a recycled row may still carry the icon from a task
                // bound earlier.
                holder.titleView.setCompoundDrawables(null, null, null, null);
            }
            //任务编号
            String taskNo = "任务编号:" + (CommonUtils.isStringEmpty(maintenance.getTaskNO()) ? "无" : maintenance.getTaskNO());
            holder.taskNoView.setText(taskNo);
            //动态类型
            String type = CommonUtils.isStringEmpty(maintenance.getType()) ? "无" : maintenance.getType();
            holder.typeView.setText(type);
            //任务责任岗位
            String role = "责任岗位:" + (CommonUtils.isStringEmpty(maintenance.getRole()) ? "无" : maintenance.getRole());
            holder.roleView.setText(role);
            //验收岗位
            String checkRole = "验收岗位:" + (CommonUtils.isStringEmpty(maintenance.getCheckRoleName()) ? "无" : maintenance.getCheckRoleName());
            holder.checkRoleView.setText(checkRole);
            //拍照
            holder.cameraView.setOnClickListener(MaintenanceAdapter.this);
            holder.cameraView.setTag(position);
            //到岗
            holder.checkinButton.setVisibility(View.GONE);
            holder.checkinButton.setOnClickListener(MaintenanceAdapter.this);
            holder.checkinButton.setTag(position);
            //处理
            if (maintenance.getStatue().equals("已完成")) {
                // A task whose status is 已完成 shows only the acceptance button, and any other
                // status shows only the complete button; getStatue() must not return null, since
                // equals is called on it. Both branches set both visibilities because rows are
                // recycled.
                holder.completeButton.setVisibility(View.GONE);
                holder.acceptanceButton.setVisibility(View.VISIBLE);
                holder.acceptanceButton.setOnClickListener(MaintenanceAdapter.this);
                holder.acceptanceButton.setTag(position);
            } else {
                holder.acceptanceButton.setVisibility(View.GONE);
                holder.completeButton.setVisibility(View.VISIBLE);
                holder.completeButton.setOnClickListener(MaintenanceAdapter.this);
                holder.completeButton.setTag(position);
            }
            //拍照
            holder.cameraView.setOnClickListener(MaintenanceAdapter.this);
            holder.cameraView.setTag(position);
            //到岗
            holder.checkinButton.setOnClickListener(MaintenanceAdapter.this);
            holder.checkinButton.setTag(position);
            //处理
            holder.completeButton.setOnClickListener(MaintenanceAdapter.this);
            holder.completeButton.setTag(position);
            //条目点击
            holder.container.setOnClickListener(MaintenanceAdapter.this);
            // The whole row also reports to onClick with the same position tag, so the listener
            // tells a row tap from a button tap by the view it receives.
            holder.container.setTag(position);
        }
    }

    /**
     * 点击回调
     */
    public interface MaintenanceClickListener {
        /**
         * Receives the tapped view itself; its Integer tag is the adapter position at bind time.
         */
        void click(View view);
    }
}
