/*
 * Declares the room sign flow: read the building, unit and floor from the launching intent, show
 * the room signs loaded for them, and hand back the one the user chooses.
 */
package tw.pelrolio.android.ui.select.a;

import android.content.Intent;
import android.support.annotation.Nullable;

import java.util.List;

import tw.pelrolio.android.bean.Report.RoomSignBean;

public interface RoomSignPresenter {
    /**
     * 接收intent
     */
    void onIntentReceived(Intent intent);

    /**
     * 加载 房屋签名回来的数据
     * @param roomSigns
     */
    void onRoomSignListLoaded(@Nullable  List<RoomSignBean> roomSigns);

    /**
     * 房间签名选择结果返回之后
     * @param roomSign
     */
    void onRoomSignSelected(@Nullable RoomSignBean roomSign);
}
