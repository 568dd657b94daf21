/*
 * Lists the calls an equipment screen with tabs takes: pager and action bar setup, a get/set
 * list/select trio for equipment numbers, scanning, search, and a switch by index.
 */
package tw.pelrolio.android.ui.Search.view;

import java.util.List;

import tw.pelrolio.android.bean.Search.EquipmentNumBean;
import tw.pelrolio.android.bean.Search.EquipmentSearchBean;

public interface EquipmentTabView {

    void initViewpager();

    void initActionBar();

    void getEquipmentNum(String name);

    void setEquipmentNumList(List<EquipmentNumBean> equipmentNumBeens);

    void toSelectEquipmentNum();

    void setTvEquipmentNumText(String name);

    void setEquipmentSearchBean(EquipmentSearchBean equipmentSearchBean, String equipmentNum);

    void showMsg(String msg);

    void toScanView(int index);

    void setTvScanResultText(String result);

    void search(String equipmentNum);

    void switchView(int index);

    /**
     * The eight setters from here pair a background and a text color for each of Deeds, Archives,
     * Record and RepairRecord, all given as int values.
     */
    void setTvDeedsBackgrund(int color);

    void setTvArchivesBackgrund(int color);

    void setTvRecordBackgrund(int color);

    void setTvRepairRecordBackgrund(int color);

    void setTvDeedsTextColor(int color);

    void setTvArchivesTextColor(int color);

    void setTvRecordTextColor(int color);

    void setTvRepairRecordTextColor(int color);


}
