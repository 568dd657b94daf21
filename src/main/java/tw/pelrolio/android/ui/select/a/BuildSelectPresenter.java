/*
 * Declares the steps of the building selection screen: start, a loaded building list, a chosen
 * building, unit and floor, and the room sign picked afterwards, which BuildSelectPresenterImpl
 * carries out on BuildSelectView.
 */
package tw.pelrolio.android.ui.select.a;

import android.support.annotation.Nullable;

import java.util.List;

import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Select.BuildBean;
import tw.pelrolio.android.bean.Select.UnitBean;

public interface BuildSelectPresenter {


    void start();

    /**
     * 加载楼栋数据
     * @param buildList
     */
    void onBuildListLoaded(List<BuildBean> buildList);
    /**
     * build选中的回显
     */
    void onBuildSelected(BuildBean bean);

    void onUnitSelected(UnitBean bean);

    /**
     * 选择楼层以后的回调
     * @param floor
     */
    void selectFloor(int floor);

    /**
     * 房间签名选择结果返回之后
     */
    void onRoomSignSelected(@Nullable RoomSignBean roomSign);
}
