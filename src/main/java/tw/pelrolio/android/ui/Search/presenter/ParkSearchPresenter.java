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

    void search(String v);

    void showParkSearch(ParkSearchBean bean);

    void refreshData();

    void clearData();

    void showRoomSign(RoomSignBean bean);

    void showParkNum(ParkNumBean bean);

    void showRoomSignList(List<RoomSignBean> resultList);

    void showError(String msg);

    void hideLoading();

    /**
     * showParkNumList and showParkNums both take lists of ParkNumBean, while showParkNumDetail
     * takes one bean.
     */
    void showParkNumList(List<ParkNumBean> resultList);

    void showNotice(String msg);

    void showParkNums(List<ParkNumBean> resultList);

    void showParkNumDetail(ParkNumBean bean);

    /**
     * Takes plate, building and unit text in that order, separately from the single-string search.
     */
    void searchWithConditions(String s_plateText, String s_buildingText, String s_unitText);
}
