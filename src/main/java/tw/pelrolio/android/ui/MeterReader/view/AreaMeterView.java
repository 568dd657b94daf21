/*
 * Declares what the public meter screen must offer its presenter: action bar and click setup,
 * requests for the meter list and for an area's history, a dialog of areas, one text setter for
 * each shown reading value, a move to the room table and a message display.
 */
package tw.pelrolio.android.ui.MeterReader.view;

import java.util.List;

import tw.pelrolio.android.bean.MeterReaderRoom.MeterAreaBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;

/**
 * Contract for the public meter screen; text arrives already formatted.
 */
public interface AreaMeterView {

    void initActionBar();

    void initOnclic();

    void getMeterList();

    void showMeterDialog(List<MeterAreaBean> meterAreas);

    /**
     * Takes the area's id as a string, while the presenter's loadAreaHistory receives the whole
     * MeterAreaBean.
     */
    void getPublicMeterHistory(String publicAreaId);

    void setTvPlaceText(String str);

    void setTvNumberText(String str);

    void setTvNameText(String str);

    void setTvStyleText(String str);

    void setTvStartCountText(String str);

    void setTvEndCountText(String str);

    void setTvRatioText(String str);

    void setTvLossText(String str);

    void setTvOldWatchLevelText(String str);

    void setTvLevelText(String str);

    void setTvTotalText(String str);

    void setTvMaterDataText(String str);

    void setTvPriceText(String str);

    void setTvAmountText(String str);

    void setTvMeterHintText(String str);

    void setTvFreezeText(String str);

    void toTableRoomActivity(MeterReaderRoomBean meterReaderRoomBean);

    void showMsg(String msg);
}
