/*
 * Patrol version of the maintenance list contract, with the same methods except that the list
 * holds patrol records. initWorkCount takes the day, week, month and all counts as strings, which
 * match the four filter background setters. The contract also covers scan results, the empty and
 * progress states, and navigation.
 */
package tw.pelrolio.android.ui.Equipment.view;

import java.util.List;

import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;

public interface EquipmentPatrolView {

    void setNoContentVisible(int visible);
    void setProgressVisible(boolean visible);
    void setSpaceId(String id);

    void setMonthBg(int color);
    void setAllBg(int color);
    void setDayBg(int color);
    void setWeekBg(int color);
    void setFabSrc(int resId);

    void initWorkCount(String dayCount, String weekCount, String monthCount, String allCount);
    void initEtScanResult();

    void setList(List<EquipmentPatrol> patrols);

    void initActionBar();
    void initRecyclerView();

    void toScanView(int code);
    void showMsg(String msg);
    void toEquipmentLineActivity(EquipmentBean bean);
    void toEquipmentActivity(String id);
    void toScreeningActivity(int type, boolean isMy);
}
