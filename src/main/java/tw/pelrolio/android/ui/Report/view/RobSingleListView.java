/*
 * Declares a rob-single list with all and my views fetched by page. It also has calls to fill,
 * extend and page the list, and to open a detail screen or a call dialog.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportBean;

public interface RobSingleListView {
    void initActionBar();

    void initMaterialRefresh();

    void initRecyclerView();

    void getRobSingleAllList(int page);

    void getRobSingleMyList(int page);

    void setReportList(List<ReportBean> mList);

    void setCanLoadMore(boolean canLoadMore);

    void setNoContentVisible(int visibility);

    /**
     * Unlike DispatchSingleListView, opening a detail here passes no isRob flag.
     */
    void toRobSingleDetailActivity(String type, ReportBean bean);

    void addReportList(List<ReportBean> mList);

    void setAllBg(int color);

    void setMyBg(int color);

    void showMsg(String msg);

    void showCallDialog(String contact);

    void exit();
}
