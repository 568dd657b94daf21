/*
 * Declares a dispatch-report form: selecting a location, public area, seat and object, taking and
 * editing pictures, choosing a dispatch user and report type, then uploading images and content.
 * The lookups getObject, getPublicArea and getSeat return void. Matching showSelect methods
 * receive lists of ReportObjectBean, ReportPublicAreaBean and ReportSeatBean.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import com.taltarix.android.base.model.FileGroup;

import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportObjectBean;
import tw.pelrolio.android.bean.Report.ReportPublicAreaBean;
import tw.pelrolio.android.bean.Report.ReportSeatBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanIncidentBean;

public interface ReportDispatchView {
    void initActionBar();

    void initRecyclerView();

    void initRadioGroup();

    void toSelectView(int requestCode);

    void showSelectObject(List<ReportObjectBean> list);

    void getObject(String planUId,String residentId);

    void toPictureView(String path);

    void rbConclusionFalseVisible(int visiable);

    void toPictureEditerView(String path);

    void setFileList(List<FileGroup> list);

    void setTvSelectLocationEnable(boolean enabled);

    void setTvObjectText(String objectName);

    void setEtPhone(String reportPhone);

    void setTvTime(String time);

    void setTvTitleText(String title);

    void setResult(String dispatchedType);

    /**
     * getDispatchNum and getDispatchUser both take divice, and getDispatchUser adds a typeId. The
     * view sets the count as a String through setTvDispatchNum.
     */
    void getDispatchNum(String divice);

    void getDispatchUser(String divice, String typeId);

    void setTvDispatchNum(String count);

    void setReportType(String type);

    void setDefaultReportMan(String defaultReportMan);

    void setTvLocationText(String locationName);

    void uploadImage(String[] fileArr);

    /**
     * Takes eighteen arguments by position. The first five, title to reportTime, are Strings.
     * userCharge, finishedFlag and dispatchedFlag are ints. Nine Strings follow, dispatchedResult
     * to vehicleNo, then driverId as an int and driverName. Within a run of Strings a swap still
     * compiles, for example assignedUserId and deviceCode.
     */
    void uploadContent(
    String title,
    String content,
    String reportManTel,
    String reportManName,
    String reportTime,
    int userCharge,
    int finishedFlag,
    int dispatchedFlag,
    String dispatchedResult,
    String dispatchedType,
    String assignedUserId,
    String assignedDate,
    String deviceCode,
    String resultMemo,
    String outDeviceMaintenanceId,
    String vehicleNo,
    int driverId,
    String driverName
    );

    void exit();

    void showMsg(String msg);

    void toCameraView(int requestCode);

    void showSelectCamera();

    void setDealUserList(List<ReportDealUserBean> list);

    void setTvDispatchUserText(String userName);

    void toSelectDispatchUser();

    /**
     * The two-argument form; RelayView's version also takes a typeId.
     */
    void toSelectReportType(int reportType, String typeUrl);

    /**
     * Takes a bean from the inspection-plan entity package rather than the Report bean package
     * used by the other methods.
     */
    void setPlanResult(InspectionPlanIncidentBean maintainResult);

    void setTvseatText(String seatCode);

    void showSelectPublicArea(List<ReportPublicAreaBean> list);

    void getPublicArea();

    void showSelectSeat(List<ReportSeatBean> list);

    void getSeat(String locationId, String objectId);

    void setEdContentText(String finishedMemo);

    void setLlDispatchReportVisible(int visibility);

    /**
     * initHk, initTh and initPingAnReportMan each take only an int type; what they set up is left
     * to the implementation.
     */
    void initHk(int type);

    void initTh(int type);

    void initPingAnReportMan(int type);

}
