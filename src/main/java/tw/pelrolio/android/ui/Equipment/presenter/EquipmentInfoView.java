package tw.pelrolio.android.ui.Equipment.presenter;

import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;

/**
 * Displays one EquipmentBean; loadEquipments ends the loading state.
 */
public interface EquipmentInfoView {

    void onEquipmentSelected(EquipmentBean equipment);

    void setTaskId(String taskId);

    void loadEquipments();
}
