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

    void loadParkNums(String keyword);

    void showParkSearch(ParkSearchBean bean);

    void pickParkNum();

    void pickParkCardNum();

    void showRoomSign(RoomSignBean bean);

    void showParkNum(ParkNumBean bean);

    void showRoomSignList(List<RoomSignBean> resultList);

    void loadParkCardNums(String keyword);

    void pickRoomSign();

    /**
     * showParkCardNums and showParkNums both take lists of ParkNumBean, while showParkCardNum
     * takes one bean.
     */
    void showParkCardNums(List<ParkNumBean> resultList);

    void loadRoomSigns(String keyword);

    void showParkNums(List<ParkNumBean> resultList);

    void showParkCardNum(ParkNumBean bean);

    /**
     * Takes the park number, park card and room sign in that order, separately from the single-string loadParkNums.
     */
    void searchWithConditions(String parkNum, String parkCard, String roomSign);
}
