/*
 * Declares the calls for picking an equipment number by keyword, scan or tab, showing one or many
 * numbers, and searching equipment with the chosen value.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.EquipmentNumBean;
import tw.pelrolio.android.bean.Search.EquipmentSearchBean;

/**
 * description : 设备编号
 */

public interface EquipmentNumPresenter {
    void setupViews();

    void showEquipmentNum(EquipmentNumBean equipmentNumBean);

    void showEquipmentNums(List<EquipmentNumBean> equipmentNumBeanList);

    /**
     * Takes the scanned code as text, while toScanView takes the int request code for starting the
     * scan.
     */
    void setScanResult(String code);

    void toScanView(int requestCode);

    void setTabIndex(int currentIndex);

    void pickEquipmentNum();

    void showEquipmentSearchList(List<EquipmentSearchBean> resultList);

    void loadEquipmentNums(String keyword);

    void searchEquipment();
}
