/*
 * Loads room signs for one floor. onIntentReceived reads the building, unit and floor from the
 * launching intent, sets up the view and asks it for the matching signs, which come back through
 * onRoomSignListLoaded. Only a non-null chosen sign is passed to the view.
 */
package tw.pelrolio.android.ui.select.a.a;

import android.content.Intent;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.ui.select.a.RoomSignPresenter;
import tw.pelrolio.android.ui.select.b.RoomSignView;

public class RoomSignPresenterImpl implements RoomSignPresenter {
    private RoomSignView view;

    private String buildSum;
    private String unitSum;
    private int floorSum;

    public RoomSignPresenterImpl(RoomSignView view) {
        this.view = view;
    }


    @Override
    public void onIntentReceived(Intent intent) {
        // These keys must match the ones the launching screen writes. Both string extras must be
        // present because they are trimmed below, and a missing floor reads as 0.
        buildSum = intent.getStringExtra("BuildSum");
        unitSum = intent.getStringExtra("UnitSum");
        floorSum = intent.getIntExtra("FloorSum",0);
        view.initActionBar();
        view.initListView();
        view.getRoomSign(buildSum.trim(),unitSum.trim(),floorSum);
    }

    @Override
    public void onRoomSignListLoaded(@Nullable List<RoomSignBean> roomSigns) {
        if (roomSigns == null) {
            roomSigns = new ArrayList<>();
        }
        view.setRoomSignList(roomSigns);
    }

    @Override
    public void onRoomSignSelected(@Nullable RoomSignBean roomSign) {
        if (null != roomSign){
            view.setRoomSignBean(roomSign);
        }
    }
}
