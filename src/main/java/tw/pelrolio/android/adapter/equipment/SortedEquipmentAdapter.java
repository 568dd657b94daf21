/*
 * Shows EquipmentBean rows like the plain equipment list but ordered by equipment number.
 * setEquipments turns null into an empty list, sorts any list of two or more items through
 * sortEquipments into a new list, stores the result and redraws. bindItem fills the name, polling
 * result and repair flag, and attaches a listener that passes the row's bean to the
 * SortedEquipmentClickListener.
 */
package tw.pelrolio.android.adapter.equipment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * @description 排序设备列表Adapter
 */
public class SortedEquipmentAdapter extends RecyclerView.Adapter<SortedEquipmentAdapter.SortedEquipmentViewHolder> {
    private Context context;
    private List<EquipmentBean> equipments;
    private SortedEquipmentClickListener clickListener;

    /**
     * 已排序过的设备选择监听器
     */
    public interface SortedEquipmentClickListener {
        void onEquipmentSelected(EquipmentBean equipment);
    }

    public SortedEquipmentAdapter(Context context, SortedEquipmentClickListener clickListener) {
        this.context = context;
        equipments = new ArrayList<>();
        this.clickListener = clickListener;
    }

    /**
     * 更新排序过的设备数据列表
     */
    public void setEquipments(List<EquipmentBean> equipments) {
        equipments = equipments == null ? new ArrayList<EquipmentBean>() : equipments;

        if (equipments.size() >= 2) {
            // sortEquipments returns a new list, so the caller's list keeps its order, while lists
            // of zero or one item are stored by reference.
            this.equipments = sortEquipments(equipments);
        } else {
            this.equipments = equipments;
        }

        this.notifyDataSetChanged();
    }

    @Override
    public SortedEquipmentAdapter.SortedEquipmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SortedEquipmentAdapter.SortedEquipmentViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(equipments) ? 0 : equipments.size();
    }

    public static class SortedEquipmentViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final TextView equipmentNameView;
        public final TextView resultView;
        public final TextView repairView;

        public SortedEquipmentViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.main_content);
            equipmentNameView = (TextView) view.findViewById(R.id.tv_equipment_name);
            resultView = (TextView) view.findViewById(R.id.tv_maintenance_result);
            repairView = (TextView) view.findViewById(R.id.tv_isrepair);
        }
    }

    /**
     * 创建itemView
     */
    public SortedEquipmentViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row, with the parent supplying
        // the layout params.
        return new SortedEquipmentAdapter.SortedEquipmentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_equipment_maintenance_equipment, parent, false));
    }

    /**
     * 绑定数据
     * @param holder holder
     * @param position 位置
     */
    public void bindItem(SortedEquipmentAdapter.SortedEquipmentViewHolder holder, int position) {
        final EquipmentBean equipment = equipments.get(position);
        if (equipment != null) {
            holder.equipmentNameView.setText(CommonUtils.isStringEmpty(equipment.getEquiIdName()) ? "无" : equipment.getEquiIdName());
            holder.resultView.setText(equipment.getPollingResult());
            // Only an isMend of exactly 1 shows 是; any other value shows 否.
            holder.repairView.setText(equipment.getIsMend() == 1 ? "是" : "否");
            // Replaced on every bind so that a recycled row reports the bean it currently shows; a
            // null listener makes taps do nothing.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onEquipmentSelected(equipment);
                    }
                }
            });
        }
    }

    /**
     * 给设备列表排序：根据设备编号(从小到大)
     */
    private List<EquipmentBean> sortEquipments(List<EquipmentBean> equipments) {
        // Starts empty, so a null or empty input yields an empty list rather than null.
        List<EquipmentBean> retEquipments = new ArrayList<>();

        if (equipments != null && equipments.size() > 0) {
            // Copies the items into an array so that Arrays.sort can order them without touching
            // the caller's list.
            EquipmentBean[] equipmentArray = new EquipmentBean[equipments.size()];
            for (int i = 0; i < equipments.size(); i++) {
                equipmentArray[i] = equipments.get(i);
            }

            Arrays.sort(equipmentArray, new Comparator<EquipmentBean>() {

                @Override
                public int compare(EquipmentBean equipmentBean, EquipmentBean t1) {
                    // Entries must be non-null, since getEquipmentNO is called on each one without
                    // a check.
                    String equipmentNo1 = equipmentBean.getEquipmentNO();
                    String equipmentNo2 = t1.getEquipmentNO();

                    //根据设备编号排序
                    Collator collator = Collator.getInstance(Locale.CHINA);
                    // The Collator result is mapped to exactly -1, 0 or 1, comparing twice.
                    // Numbers are ordered as text, so for example "10" sorts before "9".
                    return collator.compare(equipmentNo1, equipmentNo2) < 0 ? -1 : ((collator.compare(equipmentNo1, equipmentNo2) > 0) ? 1 : 0);
                }
            });

            // Arrays.sort on objects is stable, so equipment with equal numbers keeps its input
            // order when added back.
            Collections.addAll(retEquipments, equipmentArray);
        }

        return retEquipments;
    }
}
