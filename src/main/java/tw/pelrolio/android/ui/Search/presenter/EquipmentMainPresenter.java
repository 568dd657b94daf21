/*
 * Declares the calls for maintenance records: set up views, show a list of EquipmentMainBean, take
 * search text and refresh.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.EquipmentMainBean;

/**
 * description : 保养记录
 */

public interface EquipmentMainPresenter {
    void setupViews();

    void showEquipmentMains(List<EquipmentMainBean> equipmentMainBeanList);

    void search(String v);

    void refreshData();

}
