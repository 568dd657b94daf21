/*
 * Operations RoomSignPresenterImpl calls to set up the screen, fetch room signs for a building,
 * unit and floor, show them and return the chosen one.
 */
package tw.pelrolio.android.ui.select.b;

import android.support.annotation.NonNull;

import java.util.List;

import tw.pelrolio.android.bean.Report.RoomSignBean;

public interface RoomSignView {
    void initActionBar();
    void initListView();

    void getRoomSign(String buildSum, String unitSum, int floorSum);

    void setRoomSignList(@NonNull List<RoomSignBean> roomSigns);

    void setRoomSignBean(@NonNull RoomSignBean roomSign);
}
