/*
 * Declares a work hours list with an entry dialog, a count input dialog and a submit call.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportWorkHoursBean;

public interface WorkHoursView   {

    void initRecyclerView();

    void setWorkHoursList(List<ReportWorkHoursBean> mList);

    void showWorkHoursDialog(String states, String hours, String remark);

    /**
     * Hours are passed as a String, like repairReportId and auth, so a swap among the three still
     * compiles.
     */
    void submitWorkHours(String repairReportId,String hours,String auth);

    void setWorkHoursCount(int position);

    void showCountInputDialog();

    void showMsg(String msg);

}
