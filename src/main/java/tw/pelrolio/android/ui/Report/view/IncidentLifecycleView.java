/*
 * Declares an incident lifecycle screen that requests the schedule and task details by incident
 * and receives them through setScheduleList and setTaskDetails.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ScheduleBean;

public interface IncidentLifecycleView {

    void initRecyclerView();

    /**
     * isRob is an int here, whereas DispatchSingleListView passes a boolean with the same name.
     */
    void getIncidentLifecycle(String incidentId,int isRob);

    void setScheduleList(List<ScheduleBean> mList);

    void getTaskDetails(String incidentId, String sequenceId);

    void setTaskDetails(ReportDealDetailBean bean,String remark);

    void exit();

    void initActionBar(String toolBarTittle);

    void showMsg(String msg);

    /**
     * The dialog takes an array of numbers, while callPhone takes a single one.
     */
    void showPhoneDialog(String[] phones);

    void callPhone(String phone);

    void hintDialog(String remark);
}
