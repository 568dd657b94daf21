/*
 * Shows a list of EquipmentBean rows in a RecyclerView, each with the equipment name, the polling
 * result and a yes/no repair flag, and passes a tapped row's bean to an EquipmentClickListener.
 * setEquipments replaces the backing list and redraws. The RecyclerView then calls
 * onCreateViewHolder and onBindViewHolder, which hand off to createItemHolder and bindItem.
 * getItemCount and bindItem both read the list set last, so positions index that list.
 */
package tw.pelrolio.android.adapter.equipment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * @description 设备列表Adapter
 */
public class EquipmentAdapter extends RecyclerView.Adapter<EquipmentAdapter.EquipmentViewHolder> {
    private Context context;
    /**
     * Not null after construction: the constructor and setEquipments put an empty list in place of
     * a missing one.
     */
    private List<EquipmentBean> equipments;
    private EquipmentClickListener clickListener;

    public EquipmentAdapter(Context context, EquipmentClickListener clickListener) {
        this.context = context;
        equipments = new ArrayList<>();
        this.clickListener = clickListener;
    }

    /**
     * 更新数据
     */
    public void setEquipments(List<EquipmentBean> equipments) {
        // The caller's list is kept by reference, not copied, so later changes to it only show
        // after another notify.
        this.equipments = equipments != null ? equipments : new ArrayList<EquipmentBean>();
        this.notifyDataSetChanged();
    }

    @Override
    public EquipmentAdapter.EquipmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(EquipmentAdapter.EquipmentViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(equipments) ? 0 : equipments.size();
    }

    public static class EquipmentViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final TextView equipmentNameView;
        public final TextView resultView;
        public final TextView repairView;

        public EquipmentViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.main_content);
            equipmentNameView = (TextView) view.findViewById(R.id.tv_equipment_name);
            resultView = (TextView) view.findViewById(R.id.tv_maintenance_result);
            repairView = (TextView) view.findViewById(R.id.tv_isrepair);
        }
    }

    /**
     * 设备选择监听器
     */
    public interface EquipmentClickListener {
        void onEquipmentSelected(EquipmentBean equipment);
    }

    /**
     * 创建itemView
     */
    public EquipmentViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        return new EquipmentAdapter.EquipmentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_equipment_maintenance_equipment, parent, false));
    }

    /**
     * 绑定数据
     */
    public void bindItem(EquipmentAdapter.EquipmentViewHolder holder, int position) {
        // The position comes from the RecyclerView and is below getItemCount; a null entry sets
        // nothing on the holder.
        final EquipmentBean equipment = equipments.get(position);
        if (equipment != null) {
            holder.equipmentNameView.setText(CommonUtils.isStringEmpty(equipment.getEquiIdName()) ? "无" : equipment.getEquiIdName());
            holder.resultView.setText(equipment.getPollingResult());
            // Only an isMend of exactly 1 shows 是; 0, 2 or any other value shows 否.
            holder.repairView.setText(equipment.getIsMend() == 1 ? "是" : "否");
            // A fresh listener is set on every bind, replacing the one from the row's previous
            // item, so a recycled row reports the bean bound last.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener given, taps are ignored.
                    if (clickListener != null) {
                        clickListener.onEquipmentSelected(equipment);
                    }
                }
            });
        }
    }
}
