/*
 * Only two calls: clear the list, or fill it with nested EquipmentSearchEventBean items.
 */
package tw.pelrolio.android.ui.Search.view;

import java.util.List;

import tw.pelrolio.android.bean.Search.EquipmentSearchBean;

public interface EquipmentSearchView {

    void clearList();

    void setEquipmentSearchEventList(List<EquipmentSearchBean.EquipmentSearchEventBean> list);
}
