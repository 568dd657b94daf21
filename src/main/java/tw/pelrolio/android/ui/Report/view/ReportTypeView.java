/*
 * Declares a report type picker that requests types by report number and an int type, lists them,
 * and passes the chosen ReportTypeBean to setReportTypeBean.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportTypeBean;

public interface ReportTypeView {
    void getReportType(String reportNo,int type);

    void setReportList(List<ReportTypeBean> mList);

    void setNoContentVisible(int visibility);

    void exit();

    void showMsg(String msg);

    void setTitle(String title);

    void initActionBar();

    void initRecyclerView();

    void setReportTypeBean(ReportTypeBean bean);
}
