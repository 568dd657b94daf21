/*
 * Declares the single-dispatch detail screen: requests for report detail, dispatch users, counts
 * and permission, a dispatchSingle submission, and setters for each shown field and visibility.
 * All get methods return void, so what they load has to come back through setters such as
 * setDealUserList or setTvDispatchNum.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import com.taltarix.android.base.model.FileGroup;

import tw.pelrolio.android.bean.Report.ReportDealUserBean;

public interface DispatchSingleView {
    void initActionBar();

    void initRecyclerView();

    void getReportDetail(String reportNo, String dataType);

    void getDispatchUser(String reportNo, String userId);

    /**
     * getDispatchNum_P and getDispatchNum_X take the same single report number, so a caller picks
     * between them by name alone.
     */
    void getDispatchNum_P(String reportNo);

    void getDispatchNum_X(String reportNo);

    void getPermission(String reportNo);

    /**
     * Takes eight arguments in a fixed order: five Strings (reportNo, userId, title, content,
     * time), then hour and flag as ints, then userName. Swapping any two of the first five still
     * compiles. RobSingleView.robSingle has the same shape.
     */
    void dispatchSingle(String reportNo,
                        String userId,
                        String title,
                        String content,
                        String time,
                        int hour,
                        int flag,
                        String userName);

    void getCanDispatchSinglePermission(String reportNo, String userId);

    void toSelectDispatchUser();

    /**
     * title comes first and reportNo last, both Strings around the int type, so swapping them
     * still compiles.
     */
    void toSelectReportCategory(String title, int type, String reportNo);
    void exit();

    void setTvReportNumText(String title);

    void setTvReportNameText(String title);

    void setTvReportUserNameText(String title);

    void setTvReportContactText(String content);

    void setTvReportRoomSignText(String content);

    void setTvReportRoomSignVisible(int visibility);

    void setTvReportEmergencyDegreeText(String content);

    void setTvReportModeText(String time);

    void setTvSeatText(String content);

    void setTvSeatVisible(int visibility);

    void setTvObjectVisible(int visibility);

    void setEtReportContentText(String content);

    void setTvDispatchNum(String content);

    void setTvReserveTimeText(String time);

    void setLlDispatchSingleVisible(int visibility);

    void setLlTypeVisible(int visibility);

    void setTvReportTimeText(String reportTime);

    void setTvCommNameText(String commName);

    void setBtnVisible(int visibility);

    void setTvDispatchUserText(String userName);
    void setTvDealLimitText(String content);

    void setDealUserList(List<ReportDealUserBean> mList);

    void setFileList(List<FileGroup> fileList);

    void setTvObjectText(String content);

    void setTvReportCategoryText(String category);

    /**
     * The true and false conclusion buttons each have their own setter, declared separately here.
     */
    void setRbConclusionFalseChecked(boolean isChecked);

    void setRbConclusionTrueChecked(boolean isChecked);

    void showCallDialog(String contact);

    void showMsg(String msg);

    void toPictureView(String fileId);
}
