/*
 * Declares a relay screen that picks a dispatch user and a report type, then submits through
 * getRelayWritten.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealUserBean;

public interface RelayView {
    void exit();

    void initActionBar();

    void getDispatchUser(String repeatRepoirId, String title);

    void toSelectDispatchUser();

    /**
     * Unlike the versions in the upload and dispatch views, this one also takes a typeId as a
     * third argument.
     */
    void toSelectReportType(int reportType, String typeUrl, String typeId);

    void showMsg(String msg);

    void initListener();

    void setTvDispatchUserText(String userName);

    void setDealUserList(List<ReportDealUserBean> list);

    void setTvReportCategoryText(String reportCategory);

    /**
     * Takes six Strings in order: report id, user name, user id, parent type id, transmit type and
     * content. A swap such as transmitUserName and transmitUserId still compiles.
     */
    void getRelayWritten(String repeatRepoirId, String transmitUserName, String transmitUserId, String parentTypeId, String transmitType, String transmitContest);
}
