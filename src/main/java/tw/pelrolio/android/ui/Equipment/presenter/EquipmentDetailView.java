/*
 * Declares three callbacks for an equipment detail screen: taking a task id, loading equipment,
 * and taking a chosen EquipmentBean.
 */
package tw.pelrolio.android.ui.Equipment.presenter;

import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;

public interface EquipmentDetailView {

    void loadEquipments();

    void setTaskId(String taskId);

    void onEquipmentSelected(EquipmentBean equipment);
}
