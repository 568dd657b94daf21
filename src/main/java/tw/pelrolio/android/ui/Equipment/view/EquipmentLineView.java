/*
 * Has the same members as the equipment bean list contract: a bean list, opening a bean's line
 * screen, and messages.
 */
package tw.pelrolio.android.ui.Equipment.view;

import java.util.List;

import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;

public interface EquipmentLineView {

    void initRecyclerView();
    void showBeanList(List<EquipmentBean> beans);
    void toEquipmentLineActivity(EquipmentBean bean);
    void showMsg(String msg);


}
