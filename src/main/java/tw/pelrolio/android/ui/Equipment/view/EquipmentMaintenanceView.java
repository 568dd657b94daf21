/*
 * Contract for a list screen of maintenance records with day, week, month and all filters. Each
 * filter's background colour is set on its own, and initWorkCount receives the four counts as
 * strings in that order. It also covers scan results, the progress and empty states, and
 * navigation to scanning, equipment and screening screens.
 */
package tw.pelrolio.android.ui.Equipment.view;

import java.util.List;

import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;

public interface EquipmentMaintenanceView {

    void setNoContentVisible(int visible);
    void setProgressVisible(boolean visible);
    void setSpaceId(String id);
    void setMonthBg(int color);
    void setAllBg(int color);
    void setDayBg(int color);
    void setWeekBg(int color);
    void setFabSrc(int resId);

    void initEtScanResult();
    void initWorkCount(String dayCount, String weekCount, String monthCount, String allCount);

    void setList(List<EquipmentMaintenance> maintenances);

    void initActionBar();
    void initRecyclerView();

    void toScanView(int code);
    void showMsg(String msg);
    void toEquipmentLineActivity(EquipmentBean bean);
    void toEquipmentActivity(String id);
    void toScreeningActivity(int type, boolean isMy);
}
