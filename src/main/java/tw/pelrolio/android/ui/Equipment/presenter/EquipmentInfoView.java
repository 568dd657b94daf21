package tw.pelrolio.android.ui.Equipment.presenter;

import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;

/**
 * Displays one EquipmentBean; hideProgress ends the loading state.
 */
public interface EquipmentInfoView {

    void showEquipment(EquipmentBean equipment);

    void showError(String error);

    void hideProgress();
}
