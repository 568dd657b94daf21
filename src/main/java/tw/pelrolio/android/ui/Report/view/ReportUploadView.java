/*
 * Declares a report upload form: choosing the reporter, room and customer, taking and editing
 * pictures, picking a dispatch user and report type, then uploading images and content. It shares
 * most of its picture and dispatch calls with ReportDispatchView but adds room selection and a
 * permission check.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import com.taltarix.android.base.model.FileGroup;

import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;

public interface ReportUploadView {
    void initActionBar();

    void initRecyclerView();

    void initRadioGroup();

    void toReportUserActivity();

    void toPictureView(String path);

    void rbConclusionFalseVisible(int visiable);

    void toPictureEditerView(String path);

    void setFileList(List<FileGroup> list);

    void setTvSelectUserNaem(String realName);

    void setEtPhone(String content);

    void seTvCustNameText(String content);

    void setTvTime(String time);

    /**
     * getDispatchNum and getDispatchUser both key on rsn; getDispatchUser adds a typeId.
     */
    void getDispatchNum(String rsn);

    void getDispatchUser(String rsn, String typeId);

    /**
     * Takes a customer id, and the view has setRoomList for RoomSignBean entries.
     */
    void getRoomSign(String custId);
    void setTvDispatchNum(String count);

    void setReportType(String type);

    void uploadImage(String[] fileArr);

    /**
     * Fourteen arguments by position: six Strings from serviceType to customerId, then
     * customerChange, hasExpense and exceptionFlag as ints, then five Strings from customerName to
     * reportExcprtionFlag. planFlag and reportExcprtionFlag are Strings even though the three
     * middle flags are ints.
     */
    void uploadContent(String serviceType,
                       String addTypeId,
                       String planFlag,
                       String serviceContent,
                       String soluableDate,
                       String customerId,
                       int customerChange,
                       int hasExpense,
                       int exceptionFlag,
                       String customerName,
                       String customerPhone,
                       String sustainExceptionCode,
                       String sustainExceptionName,
                       String reportExcprtionFlag

    );

    void exit();

    void setTitleText(String titleText);

    void showMsg(String msg);

    void toCameraView(int requestCode);

    void toSelectView(int requestCode);

    void toSelectRoom();

    void setRoomList(List<RoomSignBean> roomList);

    void setTvSelectRoomText(String roomName);

    void showSelectCamera();

    void setDealUserList(List<ReportDealUserBean> list);

    void setTvDispatchUserText(String userName);

    void toSelectDispatchUser();

    void toSelectReportType(int reportType, String typeUrl);

    void setLlDispatchReportVisible(int visibility);


    /**
     * Among all the interfaces shown, this is the only method that returns a value, so it is the
     * one call whose result a caller can branch on directly.
     */
    boolean checkPermission(String permission);
}
