/*
 * Declares a fee project picker that loads projects by report number, lists them, and offers a
 * select dialog and an onSelect call for a ReportServiceFeeProjectBean.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportServiceFeeProjectBean;

public interface ServiceFeeProjectView {
    void getReportServiceFeeProject(String reportNo);

    void initActionBar();

    void initRecyclerView();

    void exit();

    void showMsg(String msg);

    void setNoContentVisible(int noContentVisible);

    /**
     * isCheck is passed to the dialog together with the bean.
     */
    void showSelectDialog(ReportServiceFeeProjectBean bean, boolean isCheck);

    void onSelect(ReportServiceFeeProjectBean bean);

    void setTitle(String title);

    void setReportServiceFeeProjectList(List<ReportServiceFeeProjectBean> mList);
}
