/*
 * Screen operations BuildSelectPresenterImpl calls: set up the screen, fetch and show buildings,
 * show units and floors, open room sign selection with building, unit and floor, and show the
 * chosen sign.
 */
package tw.pelrolio.android.ui.select.b;

import android.support.annotation.NonNull;

import java.util.List;

import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Select.BuildBean;
import tw.pelrolio.android.bean.Select.UnitBean;

public interface BuildSelectView {
    void initActionBar();
    void initListview();

    void getReportBuildList();

    void setReportBuildList(List<BuildBean> buildList);

    void setUnitList(List<UnitBean> unitList);

    void setFloor(int[] floors);

    void toRoomSignSelect(String bulidSNum, String unitSNum,int floor);

    void setRoomSignBean(@NonNull RoomSignBean signBean);
}
