/*
 * Declares the presenter steps of the public-area meter screen: setting up the view, loading and
 * refreshing meters, showing areas, loading one area's history, showing meter rooms and opening
 * the table.
 */
package tw.pelrolio.android.ui.MeterReader.presenter;

import java.util.List;

import tw.pelrolio.android.bean.MeterReaderRoom.MeterAreaBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;

/**
 * 公区表
 */
public interface AreaMeterPresenter {
    void initView();

    void loadMeters();

    void refreshMeters();

    void showAreas(List<MeterAreaBean> list);

    void loadAreaHistory(MeterAreaBean area);

    void showMeterRooms(List<MeterReaderRoomBean> rooms);

    void openTable();
}
