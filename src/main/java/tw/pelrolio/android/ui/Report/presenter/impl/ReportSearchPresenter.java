/*
 * Holds the filter state for a report or complaint search screen and turns it into paged search
 * requests to the view. init picks the mode from the intent, sets up the view and defaults the
 * time range to the start of the current month through now. The room, deal-user and
 * dispatch-number picker callbacks exclude each other: choosing one clears the other two. confirm
 * searches from page 1. loadMore sets loadingMore so the same search fetches the next page, and
 * setReportInfoList replaces or appends the rows and decides whether more pages exist.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Search.CoordinateNumBean;
import tw.pelrolio.android.bean.Search.ReportSearchInfoBean;
import tw.pelrolio.android.bean.Select.CommunityBean;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Report.presenter.SearchView;
import tw.pelrolio.android.ui.Search.view.ReportSearchView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class ReportSearchPresenter implements SearchView {

    /**
     * When true, the title switches, the community row is hidden, and the flag is passed with
     * every search.
     */
    private boolean isComplaints;

    private String startTime;
    private String endTime;
    /**
     * Starts as the placeholder "请选择", which setKeyword and selectDispatchNum read as nothing
     * chosen.
     */
    private String handleState;
    private String dispatchType;
    private String dealUser;
    /**
     * One-based page number: reset to 1 for a fresh search and incremented while loadingMore is
     * set.
     */
    private int pageIndex;
    /**
     * Set only by loadMore; setReportInfoList clears it once an appended page or an empty page
     * arrives.
     */
    private boolean loadingMore;
    private boolean hasMore;
    private RoomSignBean selectedRoom;
    private ReportDealUserBean selectedDealUser;
    private CoordinateNumBean selectedDispatchNum;
    /**
     * Comma-joined ids of the chosen communities; an empty value is sent when none were picked.
     */
    private String commIds;
    private ReportTypeBean selectedType;
    /**
     * An empty value means all scopes; it is set by onScopeChecked.
     */
    private String reportScope;

    private ReportSearchView view;
    private UserDao userManager;

    public ReportSearchPresenter(ReportSearchView view) {
        handleState = "请选择";
        dispatchType = "请选择";
        dealUser = "请选择";
        reportScope = "";
        commIds = "";
        this.view = view;
        userManager = UserDaoImpl.getInstance();
    }

    @Override
    public void init(Intent intent) {
        isComplaints = intent.getBooleanExtra("isComplaints", false);
        view.initActionBar(isComplaints ? "投诉查询" : "报事查询");
        view.setLlCommunityVisible(isComplaints ? View.GONE : View.VISIBLE);
        view.initRecyclerView();
        view.initMaterialRefresh();
        view.initListener();
        view.initSpinner();

        // The default range runs from the start of the current month to the current time, and both
        // ends are shown before any search runs.
        startTime = DateUtils.getMonthStartTime(new Date());
        endTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        view.setTvStartTimeText(startTime);
        view.setTvEndTimeText(endTime);
    }

    @Override
    public boolean canLoadMore() {
        // False until a result page of at least five rows arrives, so load-more stays off before
        // the first search.
        return hasMore;
    }

    @Override
    public void loadMore() {
        // The flag must be set before confirm so that search increments pageIndex instead of
        // resetting it to 1.
        loadingMore = true;
        confirm();
    }

    @Override
    public void onHandleStateSelected(String toolType) {
        if (!handleState.equals(toolType)) {
            handleState = toolType;
            // The report type row is shown only for the state "已分派"; reselecting the current state
            // changes nothing.
            if ("已分派".equals(handleState)) {
                view.setLlReportTypeVisible(View.VISIBLE);
            } else {
                view.setLlReportTypeVisible(View.GONE);
            }
        }
    }

    @Override
    public void selectDealUser() {
        view.toSelectDealUser();
        view.getDealUser();
    }

    @Override
    public void selectDispatchNum() {
        // A dispatch number can only be picked once a dispatch type other than the placeholder is
        // chosen.
        if (CommonUtils.isStringEmpty(dispatchType) || dispatchType.equals("请选择")) {
            view.showMsg("选择派工类别后才能选择工单号");
        } else {
            view.toSelectDispatchNum();
            // An empty keyword asks for the unfiltered number list right after the picker opens.
            setKeyword("");
        }
    }

    @Override
    public void setKeyword(String keyword) {
        // Maps the chosen type to a request code: the placeholder gives 0, "派工单" gives 1, and any
        // other value, such as "协调单", gives 2.
        int type = dispatchType.equals("请选择") ? 0 : (dispatchType.equals("派工单") ? 1 : 2);
        view.getDispatchNum(type, keyword);
    }

    @Override
    public void setDispatchNumList(List<CoordinateNumBean> coordinateNumBeanList) {
        view.setDispatchNumList(coordinateNumBeanList);
    }

    @Override
    public void onDispatchNumSelected(CoordinateNumBean coordinateNumBean) {
        if (coordinateNumBean != null) {
            selectedDispatchNum = coordinateNumBean;
            view.setTvSelectDispatchNumText(selectedDispatchNum.getCoordinateNum() + "(点击重选)");
        }

        // The deal user and room are cleared even when the argument is null, so after this call at
        // most a dispatch number remains set.
        selectedDealUser = null;
        view.setTvSelectDealUserText("");
        selectedRoom = null;
        view.setTvSelectRoomText("");
    }

    @Override
    public void onDealUserSelected(List<ReportDealUserBean> roomSignBeanList) {
        if (roomSignBeanList == null) {
            roomSignBeanList = new ArrayList<>();
        }
        // Keeps the last non-null element, so for a list [A, null, B] the selection becomes B; an
        // empty or all-null list keeps the previous user.
        ReportDealUserBean dealUser = null;
        for (int i = 0; i < roomSignBeanList.size(); i++) {
            ReportDealUserBean roomSignBean = roomSignBeanList.get(i);
            if (roomSignBean != null) {
                dealUser = roomSignBean;
            }
        }
        if (dealUser != null) {
            selectedDealUser = dealUser;
            view.setTvSelectDealUserText(selectedDealUser.getUserName() + "(点击重选)");
        }

        selectedDispatchNum = null;
        view.setTvSelectDispatchNumText("");
        selectedRoom = null;
        view.setTvSelectRoomText("");
    }

    @Override
    public void setDealUserList(List<ReportDealUserBean> dealUserBeanList) {
        view.setDealUserList(dealUserBeanList);
    }

    @Override
    public void onDispatchTypeSelected(String toolType) {
        // Reselecting the same type keeps the chosen number; a new type clears it because the
        // number was picked for the old type.
        if (!dispatchType.equals(toolType)) {
            dispatchType = toolType;
            if ("协调单".equals(dispatchType)) {
                view.setTvReportTypeTipText("协调单号：");
            } else {
                view.setTvReportTypeTipText("派工单号：");
            }
            selectedDispatchNum = null;
            view.setTvSelectDispatchNumText("");
        }
    }

    @Override
    public void setDealUser(String toolType) {
        dealUser = toolType;
    }

    @Override
    public void toWarningDetail(String reportId) {
        UserInfo userInfo = userManager.findUserInfo();
        // Without a stored user, nothing opens; the community id comes from the current user, not
        // from the search filters.
        if (userInfo != null) {
            String commId = String.valueOf(userInfo.getCommID());
            if (!CommonUtils.isStringEmpty(reportId)) {
                view.toWarningDetailActivity(commId, reportId);
            }
        }
    }

    @Override
    public void onScopeChecked(int checkedId) {
        // An id that matches none of the three buttons leaves the scope unchanged.
        switch (checkedId) {
            case R.id.rb_all:
                reportScope = "";
                break;
            case R.id.rb_common:
                reportScope = "公共区域";
                break;
            case R.id.rb_indoor:
                reportScope = "业主权属";
                break;
        }
    }

    @Override
    public void selectProject() {
        view.toSelectProject();
        view.getProject();
    }

    @Override
    public void onProjectSelected(List<CommunityBean> communityBeanList) {
        String commName = "";
        String commID = "";
        if (communityBeanList == null) {
            communityBeanList = new ArrayList<>();
        }
        // Builds comma-joined lists, for example ids 3 and 7 give "3,7,", and the trailing comma
        // is cut below. If no element is non-null, the previous commIds stays in place.
        for (int i = 0; i < communityBeanList.size(); i++) {
            CommunityBean communityBean = communityBeanList.get(i);
            if (communityBean != null) {
                commID += communityBean.getCommID() + ",";
                commName += communityBean.getCommName() + ",";
            }
        }
        if (!CommonUtils.isStringEmpty(commName)) {
            commIds = commID.substring(0, commID.length()-1);
            commName = commName.substring(0, commName.length() - 1);
            view.setTvCommunityText(commName);
        }
    }

    @Override
    public void setProjectList(List<CommunityBean> communityBeanList) {
        if (communityBeanList == null) {
            communityBeanList = new ArrayList<>();
        }
        view.setProjectList(communityBeanList);
    }

    @Override
    public void selectReportType() {
        view.toSelectReportType();
    }

    @Override
    public void onReportTypeSelected(ReportTypeBean reportTypeBean) {
        if (reportTypeBean != null) {
            selectedType = reportTypeBean;
            view.setTvSelectTypeText(selectedType.getTypeName() + "(点击重选)");
        }
    }

    @Override
    public void selectRoom() {
        view.toSelectRoom();
        // An empty name requests the full room list when the picker opens.
        setName("");
    }

    @Override
    public void setName(String name) {
        view.getRoomSign(name);
    }

    @Override
    public void onRoomSelected(RoomSignBean roomSignBean) {
        if (roomSignBean != null) {
            selectedRoom = roomSignBean;
            view.setTvSelectRoomText(selectedRoom.getRoomSign() + "(点击重选)");
        }

        selectedDispatchNum = null;
        view.setTvSelectDispatchNumText("");
        selectedDealUser = null;
        view.setTvSelectDealUserText("");
    }

    @Override
    public void setRoomList(List<RoomSignBean> roomSignBeanList) {
        if (roomSignBeanList == null) {
            roomSignBeanList = new ArrayList<>();
        }
        view.setRoomList(roomSignBeanList);
    }

    @Override
    public void confirm() {
        // Passes the stored filters, so loadMore repeats the last search with only the page
        // changed.
        search(startTime, endTime, handleState, dealUser, dispatchType);
    }

    @Override
    public void search(String startTime, String endTime, String handleState, String dealUser, String dispatchType) {
        // Example: two loadMore calls after a fresh search ask for pages 2 and then 3; a plain
        // confirm goes back to 1.
        if (loadingMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }

        String roomSign = "";
        String dealUserID = "";
        String dispatchNum = "";
        if (selectedRoom != null) {
            roomSign = selectedRoom.getRoomSign();
        }
        if (selectedDealUser != null) {
            dealUserID = selectedDealUser.getUserName();
        }
        if (selectedDispatchNum != null) {
            dispatchNum = selectedDispatchNum.getCoordinateNum();
        }
        // Stored so the next confirm or loadMore reuses the same filters.
        this.startTime = startTime;
        this.endTime = endTime;
        this.handleState = handleState;
        this.dealUser = dealUser;
        this.dispatchType = dispatchType;
        // With no report type selected, an empty type id is sent.
        view.search(startTime, endTime, handleState, dealUser, dispatchType, roomSign, dealUserID, dispatchNum, isComplaints, pageIndex, reportScope, commIds, selectedType == null ? "" :  selectedType.getTypeID());
    }

    @Override
    public void setReportInfoList(List<ReportSearchInfoBean> bean) {
        if (bean == null) {
            bean = new ArrayList<>();
        }
        if (CommonUtils.isListEmpty(bean)) {
            // An empty first page clears the shown list; an empty load-more page leaves the rows
            // already shown.
            if (!loadingMore) {
                view.setReportInfoList(bean);
            }
            // no further pages: the next search starts again from the first page
            loadingMore = false;
            hasMore = false;
            view.showMsg("未查询到报事信息");
        } else {
            // A page with five or more rows is taken to mean more may follow; for example, four
            // rows turn load-more off.
            hasMore = !CommonUtils.isListEmpty(bean) && bean.size() >= 5;
            if (loadingMore) {
                loadingMore = false;
                view.addReportInfoList(bean);
            } else {
                view.setReportInfoList(bean);
            }
        }
    }
}
