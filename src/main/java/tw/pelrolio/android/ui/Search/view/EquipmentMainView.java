/*
 * Lets a caller set one text, clear the list, or fill it with EquipmentMainBean items.
 */
package tw.pelrolio.android.ui.Search.view;

import java.util.List;

import tw.pelrolio.android.bean.Search.EquipmentMainBean;

public interface EquipmentMainView {

    void setTvEquipmentMainText(String text);

    void clearList();

    void setEquipmentMainList(List<EquipmentMainBean> list);
}
