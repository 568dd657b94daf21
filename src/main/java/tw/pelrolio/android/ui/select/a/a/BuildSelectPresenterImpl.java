/*
 * Cascades building, unit and floor choices for BuildSelectView. A loaded building list selects
 * its first building, that building selects its first unit, and that unit shows its floors. The
 * chosen building and unit numbers are kept in fields, so selectFloor can pass them with the floor
 * to the room sign screen.
 */
package tw.pelrolio.android.ui.select.a.a;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Select.BuildBean;
import tw.pelrolio.android.bean.Select.UnitBean;
import tw.pelrolio.android.ui.select.a.BuildSelectPresenter;
import tw.pelrolio.android.ui.select.b.BuildSelectView;

public class BuildSelectPresenterImpl implements BuildSelectPresenter {

    private BuildSelectView view;


    /**
     * Set by onBuildSelected and onUnitSelected; both stay null until a building or unit has been
     * selected, and selectFloor passes them on as they are.
     */
    private String buildSNum;
    private String unitSNum;
    private int floor;

    public BuildSelectPresenterImpl(BuildSelectView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.initActionBar();
        view.initListview();
        view.getReportBuildList();
    }

    @Override
    public void onBuildListLoaded(List<BuildBean> buildList) {
        if (buildList == null) {
            buildList = new ArrayList<>();
        }
        view.setReportBuildList(buildList);
        BuildBean bean = null;
        if (buildList.size() > 0) {
            bean = buildList.get(0);
        }
        // An empty list passes null, which onBuildSelected ignores, so the units and floors shown
        // before stay unchanged.
        onBuildSelected(bean);
    }

    /**
     * build选中的回显
     * @param bean
     */
    @Override
    public void onBuildSelected(BuildBean bean) {
        if (bean == null) {
            return;
        }
        this.buildSNum = bean.getBuildSNum();
        List<UnitBean> unit = bean.getUnit();
        if (unit == null) {
            unit = new ArrayList<>();
        }
        view.setUnitList(unit);
        UnitBean unitBean = null;
        if (unit.size() > 0) {
            unitBean = unit.get(0);
        } else {
            // With no units the previous unit number and floors are cleared here, because
            // onUnitSelected(null) below changes nothing.
            this.unitSNum = null;
            view.setFloor(new int[0]);
        }
        onUnitSelected(unitBean);
    }

    @Override
    public void onUnitSelected(UnitBean bean) {
        if (bean != null){
            this.unitSNum = bean.getUnitSNum();
            int[] floors = bean.getFloors();
            if (floors == null) {
                floors = new int[0];
            }
            view.setFloor(floors);

        }
    }

    @Override
    public void selectFloor(int floor) {
        this.floor = floor;
        view.toRoomSignSelect(buildSNum,unitSNum,this.floor);
    }

    @Override
    public void onRoomSignSelected(@Nullable RoomSignBean roomSign) {
        if (roomSign != null) {
            view.setRoomSignBean(roomSign);
        }
    }
}
