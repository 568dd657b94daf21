/*
 * Declares the calls for repair records: set up views, show a list of EquipmentRepairBean, take
 * search text and refresh.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.EquipmentRepairBean;

/**
 * description : 设备维修
 */

public interface EquipmentRepairPresenter {
    void setupViews();

    void showEquipmentRepairs(List<EquipmentRepairBean> equipmentRepairBeanList);

    void search(String v);

    void refreshData();
}
