/*
 * Report-target contract: load and receive the target list as JSON, select one, delete it, or open
 * section selection.
 */
package tw.pelrolio.android.ui.DailyWork.presenter;

import tw.pelrolio.android.bean.JobLog.ReportTargetBean;

public interface ReportUserPresenter {

    void init();

    void loadReportUsers();

    void openSectionSelect();

    void onLoadReportUsers(String json);

    void onSelectReportUser(ReportTargetBean target);

    void deleteSelectedReport();
}
