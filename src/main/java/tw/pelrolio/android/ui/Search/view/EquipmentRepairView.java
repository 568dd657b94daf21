/*
 * The same three calls as EquipmentMainView, for EquipmentRepairBean items; the text parameter is
 * named nullTip.
 */
package tw.pelrolio.android.ui.Search.view;

import java.util.List;

import tw.pelrolio.android.bean.Search.EquipmentRepairBean;

public interface EquipmentRepairView {

    void clearList();

    void setTvEquipmentRepairText(String nullTip);

    void setEquipmentRepairList(List<EquipmentRepairBean> list);
}
