/*
 * Declares the calls for the equipment search result: set up views and show one
 * EquipmentSearchBean.
 */
package tw.pelrolio.android.ui.Search.presenter;

import tw.pelrolio.android.bean.Search.EquipmentSearchBean;

/**
 * description : 设备搜索
 */

public interface EquipmentSearchResultPresenter {
    void setupViews();

    void showEquipmentSearchResult(EquipmentSearchBean equipmentSearchBean);
}
