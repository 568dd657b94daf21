/*
 * Drives a parking search screen through the ParkSearchView it is given, and keeps no state
 * besides that view. Each pick method clears all three condition texts, opens one selector and
 * requests its list. The list comes back through a show*s method, and the chosen item comes back
 * through a show* method, which writes its value plus a reselect suffix. searchWithConditions
 * strips that suffix before calling view.search. showParkSearch later writes the labelled result
 * fields.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Search.ParkNumBean;
import tw.pelrolio.android.bean.Search.ParkSearchBean;
import tw.pelrolio.android.utils.CommonUtils;

public class ParkSearchPresenterImpl implements ParkSearchPresenter {

    /**
     * Receives every call the presenter makes. It is set once in the constructor and never
     * replaced.
     */
    private tw.pelrolio.android.ui.Search.view.ParkSearchView view;

    public ParkSearchPresenterImpl(tw.pelrolio.android.ui.Search.view.ParkSearchView view){

        this.view = view;

    }

    @Override
    public void setupViews() {

        view.initActionBar();
        view.initAdapter();
    }

    @Override
    public void pickParkNum() {

        // Clearing all three texts means a new pick discards any earlier condition, so only the
        // newly picked one shows.
        view.setTvParkNumText("");
        view.setTvParkCardNumText("");
        view.setTvRoomSignText("");
        view.toSelectParkNum();

        // This class only ever passes the keyword ""; any other keyword comes from outside callers
        // of loadParkNums.
        loadParkNums("");
    }

    @Override
    public void loadParkNums(String keyword) {

        view.getParkNum(keyword);
    }

    @Override
    public void showParkNums(List<ParkNumBean> parkNumBeens) {

        // A null list becomes empty, so the view always receives a non-null list.
        if (parkNumBeens == null) parkNumBeens = new ArrayList<>();

        view.setParkNumList(parkNumBeens);
    }

    @Override
    public void showParkNum(ParkNumBean parkNumBean) {

        // A null bean leaves the text as pickParkNum cleared it. The appended suffix must match
        // the literal that searchWithConditions removes.
        if (parkNumBean != null)
            view.setTvParkNumText(parkNumBean.getValue() + "(点击重选)");
    }

    @Override
    public void pickParkCardNum() {

        // This is the same reset as in pickParkNum: picking a card number drops any picked park
        // number or room.
        view.setTvParkNumText("");
        view.setTvParkCardNumText("");
        view.setTvRoomSignText("");
        view.toSelectParkCardNum();

        // loadParkCardNums only forwards to view.getParkCardNum. With "" it requests the park card list
        // without a filter.
        loadParkCardNums("");
    }

    @Override
    public void showParkCardNum(ParkNumBean parkNumBean) {

        if (parkNumBean != null)
            view.setTvParkCardNumText(parkNumBean.getValue() + "(点击重选)");
    }

    @Override
    public void loadParkCardNums(String keyword) {

        view.getParkCardNum(keyword);
    }

    @Override
    public void showParkCardNums(List<ParkNumBean> parkNumBeens) {

        // Null is turned into an empty list, as in showParkNums.
        if (parkNumBeens == null) parkNumBeens = new ArrayList<>();

        view.setParkCardNumList(parkNumBeens);
    }

    @Override
    public void pickRoomSign() {

        view.setTvParkNumText("");
        view.setTvParkCardNumText("");
        view.setTvRoomSignText("");
        view.toSelectRoom();

        // loadRoomSigns forwards to view.getRoomSign. With "" it requests the room list without a
        // filter.
        loadRoomSigns("");
    }

    @Override
    public void loadRoomSigns(String keyword) {

        view.getRoomSign(keyword);
    }

    @Override
    public void showRoomSign(RoomSignBean roomSignBean) {

        // The same suffix rule as showParkNum applies, with the value taken from the bean's
        // getRoomSign.
        if (roomSignBean != null)
            view.setTvRoomSignText(roomSignBean.getRoomSign() + "(点击重选)");
    }

    @Override
    public void showRoomSignList(List<RoomSignBean> roomSignBeens) {

        // Unlike the two park lists, a null here is passed on to the view unchanged.
        view.setRoomList(roomSignBeens);
    }

    @Override
    public void searchWithConditions(String parkNum, String parkCard, String roomSign) {

        // The query is refused only when all three are empty by CommonUtils.isStringEmpty; one
        // filled condition is enough.
        if (CommonUtils.isStringEmpty(parkNum) && CommonUtils.isStringEmpty(parkCard)
                && CommonUtils.isStringEmpty(roomSign)){

            view.showMsg("至少要有一种条件才能查询");
        }
        else {

            // replace runs on all three values, so each must be non-null once any one is filled.
            // Example: "B12(点击重选)" becomes "B12", and an empty value stays empty.
            parkNum = parkNum.replace("(点击重选)", "");
            parkCard = parkCard.replace("(点击重选)", "");
            roomSign = roomSign.replace("(点击重选)", "");
            view.search(parkNum, parkCard, roomSign);
        }
    }

    @Override
    public void showParkSearch(ParkSearchBean parkSearchBean) {

        // A null result changes nothing, so the fields from the previous search stay on screen.
        if (parkSearchBean != null){

            // Every field follows one rule: the label plus the value, or "无" when the value is
            // empty. For example, an empty carparkName gives "车位区域:无".
            view.setTvCarparkNameText("车位区域:" + (CommonUtils.isStringEmpty(parkSearchBean.getCarparkName()) ? "无" : parkSearchBean.getCarparkName()));
            view.setTvResultParkNumText("车位编号:" + (CommonUtils.isStringEmpty(parkSearchBean.getParkName()) ? "无" : parkSearchBean.getParkName()));
            view.setTvParkCarSignText("停车卡号:" + (CommonUtils.isStringEmpty(parkSearchBean.getParkingCarSign()) ? "无" : parkSearchBean.getParkingCarSign()));
            view.setTvEndTimeText("计费结束时间:" + (CommonUtils.isStringEmpty(parkSearchBean.getParkEndDate()) ? "无" : parkSearchBean.getParkEndDate()));
            view.setTvFeesEndTimeText("已交费时间至:" + (CommonUtils.isStringEmpty(parkSearchBean.getFeesEndDate()) ? "无" : parkSearchBean.getFeesEndDate()));
            view.setTvCustNameText("客户姓名:" + (CommonUtils.isStringEmpty(parkSearchBean.getCustName()) ? "无" : parkSearchBean.getCustName()));
            view.setTvResultRoomSignText("房屋编号:" + (CommonUtils.isStringEmpty(parkSearchBean.getRoomSign()) ? "无" : parkSearchBean.getRoomSign()));
            view.setTvPropertyRightText("产权性质:" + (CommonUtils.isStringEmpty(parkSearchBean.getPropertyRight()) ? "无" : parkSearchBean.getPropertyRight()));
            view.setTvPhoneText("联系电话:" + (CommonUtils.isStringEmpty(parkSearchBean.getPhone()) ? "无" : parkSearchBean.getPhone()));
            view.setTvCarSignText("车牌号码:" + (CommonUtils.isStringEmpty(parkSearchBean.getCarSign()) ? "无" : parkSearchBean.getCarSign()));
            view.setTvCarTypeText("车辆类型:" + (CommonUtils.isStringEmpty(parkSearchBean.getCarType()) ? "无" : parkSearchBean.getCarType()));
            view.setTvCarBrandsText("车辆品牌:" + (CommonUtils.isStringEmpty(parkSearchBean.getFacBrands()) ? "无" : parkSearchBean.getFacBrands()));
            view.setTvCarColorText("车辆颜色:" + (CommonUtils.isStringEmpty(parkSearchBean.getCarColor()) ? "无" : parkSearchBean.getCarColor()));
        }
    }
}
