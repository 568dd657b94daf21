/*
 * Lists the calls a report search screen takes: setup steps, condition text and visibility
 * setters, and a get/set list/toSelect trio for project, room, deal user and dispatch number. It
 * also covers a report type selector without a list, replacing and appending results, the search,
 * and opening a warning detail by keyId and type.
 */
package tw.pelrolio.android.ui.Search.view;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Search.CoordinateNumBean;
import tw.pelrolio.android.bean.Search.ReportSearchInfoBean;
import tw.pelrolio.android.bean.Select.CommunityBean;

public interface ReportSearchView {

    void initActionBar(String title);

    void initMaterialRefresh();

    void initRecyclerView();

    void initSpinner();

    void initListener();

    void setTvCommunityText(String community);

    void setTvReportTypeTipText(String type);

    void setLlCommunityVisible(int visibily);

    void setLlReportTypeVisible(int visibily);

    void setTvSelectRoomText(String room);

    void setTvStartTimeText(String startTime);

    void setTvEndTimeText(String endTime);

    void setTvSelectDealUserText(String user);

    void setTvSelectDispatchNumText(String num);

    void setTvSelectTypeText(String type);

    void setReportInfoList(List<ReportSearchInfoBean> reportSearchInfoBeens);

    void addReportInfoList(List<ReportSearchInfoBean> reportSearchInfoBeens);

    void getProject();

    void setProjectList(List<CommunityBean> communityBeens);

    void toSelectProject();

    void getRoomSign(String name);

    void setRoomList(List<RoomSignBean> roomSignBeens);

    void toSelectRoom();

    void getDealUser();

    void setDealUserList(List<ReportDealUserBean> dealUserBeens);

    void toSelectDealUser();

    /**
     * dispatchType is an int here but a String in search, so callers must convert between the two.
     */
    void getDispatchNum(int dispatchType, String dispatcherId);

    void setDispatchNumList(List<CoordinateNumBean> materialSuppliesNumBeens);

    void toSelectDispatchNum();

    void toSelectReportType();

    void showMsg(String msg);

    /**
     * Thirteen parameters, eleven of them Strings. Positions must match exactly, since a swapped
     * pair still compiles. isMore and pageIndex carry the paging state.
     */
    void search(String project, String roomSign, String startTime, String endTime,
                String reportType, String dealUser, String dispatchType, String dispatchNum,
                boolean isMore, int pageIndex, String reportCode, String projectId, String dispatchId);

    void toWarningDetailActivity(String keyId, String type);
}
