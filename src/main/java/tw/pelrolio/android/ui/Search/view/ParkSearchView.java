/*
 * Lists the calls ParkSearchPresenterImpl makes on its parking screen: setup, the three condition
 * texts, and a get/set list/toSelect trio for each condition. It also covers a message, thirteen
 * result-field setters and the final search.
 */
package tw.pelrolio.android.ui.Search.view;

import java.util.List;

import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Search.ParkNumBean;

public interface ParkSearchView {

    void initActionBar();

    void initAdapter();

    void setTvParkNumText(String num);

    void setTvParkCardNumText(String num);

    void setTvRoomSignText(String sign);

    void getParkNum(String parkNum); // 车位编位

    void setParkNumList(List<ParkNumBean> parkNumBeens);

    void toSelectParkNum();

    void toSelectParkCardNum();

    /**
     * The parameter is named parkNum, yet ParkSearchPresenterImpl passes the park card keyword
     * here.
     */
    void getParkCardNum(String parkNum);

    void setParkCardNumList(List<ParkNumBean> parkNumBeens);

    /**
     * The parameter is named parkCard, though it receives the room keyword from loadRoomSigns.
     */
    void getRoomSign(String parkCard);

    void setRoomList(List<RoomSignBean> roomSignBeens);

    void toSelectRoom();

    void showMsg(String msg);

    void setTvCarparkNameText(String carpark);

    void setTvResultParkNumText(String parkNum);

    void setTvParkCarSignText(String parkSign);

    void setTvEndTimeText(String endTime);

    void setTvFeesEndTimeText(String feeEndTime);

    void setTvCustNameText(String custName);

    void setTvResultRoomSignText(String roomSign);

    void setTvPropertyRightText(String right);

    void setTvPhoneText(String phone);

    void setTvCarSignText(String carSign);

    void setTvCarTypeText(String carType);

    void setTvCarBrandsText(String carBrand);

    void setTvCarColorText(String carColor);

    /**
     * Receives values with the reselect suffix already removed by the presenter.
     */
    void search(String parkNum, String parkCard, String roomSign);
}
