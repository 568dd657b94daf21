/*
 * Declares the rob-single detail screen: requests for detail, counts and permission, a robSingle
 * submission, and setters for the shown fields and visibilities. It mirrors DispatchSingleView
 * without the dispatch-user calls, user list and conclusion buttons.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import com.taltarix.android.base.model.FileGroup;

public interface RobSingleView {
    void initActionBar();

    void initRecyclerView();

    void getReportDetail(String reportNo, String dataType);

    /**
     * _P and _X take the same single report number, so the caller chooses between them by name.
     */
    void getDispatchNum_P(String reportNo);

    void getDispatchNum_X(String reportNo);

    void getPermission(String reportNo);

    /**
     * Same eight-argument shape as DispatchSingleView.dispatchSingle: reportNo, userId, title,
     * content and time as Strings, then hour and flag as ints, then userName.
     */
    void robSingle(String reportNo,
                   String userId,
                   String title,
                   String content,
                   String time,
                   int hour,
                   int flag,
                   String userName);

    void getCanRobSinglePermission(String reportNo, String userId);

    void toSelectReportCategory(String title, int type, String reportNo);

    void exit();

    void setTvReportNumText(String title);

    void setTvReportNameText(String title);

    void setTvReportContactText(String content);

    void setTvReportRoomSignText(String content);

    void setTvReportUserNameText(String content);

    void setTvReportRoomSignVisible(int visibility);

    void setTvReportEmergencyDegreeText(String content);

    void setTvReportModeText(String time);

    void setTvSeatText(String content);

    void setTvSeatVisible(int visibility);

    /**
     * Named setTvObjeictVisible here but setTvObjectVisible in DispatchSingleView, so a class
     * implementing both interfaces must provide each method.
     */
    void setTvObjeictVisible(int visibility);

    void setEtReportContentText(String content);

    void setTvDispatchNum(String content);

    void setTvReserveTimeText(String time);

    void setLlRobSingleVisible(int visibility);

    void setLlTypeVisible(int visibility);

    void setTvReportTimeText(String reportTime);

    void setTvCommNameText(String commName);

    void setTvDealLimitText(String content);

    void setFileList(List<FileGroup> fileList);

    void setTvObjectText(String content);

    void setTvReportCategoryText(String category);


    void showCallDialog(String contact);

    void showMsg(String msg);

    void toPictureView(String fileId);
}
