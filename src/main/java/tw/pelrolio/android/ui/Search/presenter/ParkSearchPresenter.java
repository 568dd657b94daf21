package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Search.ParkNumBean;
import tw.pelrolio.android.bean.Search.ParkSearchBean;

/**
 * description : 车位/车辆信息
 */

public interface ParkSearchPresenter {
    void setupViews();

    void loadParkNums(String v);

    void showParkSearch(ParkSearchBean bean);

    void pickParkNum();

    void pickParkCardNum();

    void showRoomSign(RoomSignBean bean);

    void showParkNum(ParkNumBean bean);

    void showRoomSignList(List<RoomSignBean> resultList);

    void loadParkCardNums(String msg);

    void pickRoomSign();

    /**
     * showParkCardNums and showParkNums both take lists of ParkNumBean, while showParkCardNum
     * takes one bean.
     */
    void showParkCardNums(List<ParkNumBean> resultList);

    void loadRoomSigns(String msg);

    void showParkNums(List<ParkNumBean> resultList);

    void showParkCardNum(ParkNumBean bean);

    /**
     * Takes plate, building and unit text in that order, separately from the single-string loadParkNums.
     */
    void searchWithConditions(String s_plateText, String s_buildingText, String s_unitText);
}
