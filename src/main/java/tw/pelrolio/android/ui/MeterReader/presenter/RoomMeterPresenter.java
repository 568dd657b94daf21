/*
 * Interface for the room meter screen: choosing a room, showing its meters, switching between
 * them, and showing or binding history customers. The view supplies results back through
 * setRoomList and showHistoryCustomers.
 */
package tw.pelrolio.android.ui.MeterReader.presenter;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.bean.MeterReaderRoom.HistoryCustomerBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;

/**
 * 房产表
 */
public interface RoomMeterPresenter {
    void handleIntent(Intent intent);

    void refreshMeter();

    void selectRoomSign(RoomSignBean bean);

    void setRoomList(List<MeterReaderRoomBean> rooms);

    void showHistoryCustomers(List<HistoryCustomerBean> customers);

    void showRoomDialog();

    void reset();

    void openTable();

    void switchMeter(int direction);

    void openHistoryUser();

    void bindOwner(List<HistoryCustomerBean> customers);

    void showRoom(MeterReaderRoomBean room);
}
