/*
 * Declares a follow-up list with calls to fill, clear and select entries, and to show a
 * follow-up's detail or confirmation, both keyed by report number and follow-up number.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportFollowUpBean;

public interface FollowUpListView {
    void setFollowUpList(List<ReportFollowUpBean> mList);

    void setFollowUpPosition(int position);

    void showFollowUpDetail(String reportNo,String followUpNo);

    void showMsg(String msg);

    void clearList();

    void setFollowUpSelection(int selectPosition);

    void showFollowUpConfirm(String reportNo,String followUpNo);
}
