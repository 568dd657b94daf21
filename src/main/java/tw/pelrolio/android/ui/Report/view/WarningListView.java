/*
 * Declares a warning list with three tabs, each with a label colour and a badge count. It also has
 * paged fetching with load-more control, a count request, and a route to the warning detail.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportWarningBean;

public interface WarningListView {
    void initActionBar();

    void initFresh();

    void iniRecycleView();

    void initCursorPos();

    void initListener();

    void setTvAciptTextColor(int color);

    void setTvAssignTextColor(int color);

    void setTvDisposeTextColor(int color);

    /**
     * Three ints in order: ress, pCode, warningType. Passing them out of order still compiles.
     */
    void getWarningList(int ress, int pCode, int warningType);
    void addList(List<ReportWarningBean> mList);

    void setList(List<ReportWarningBean> list);

    void getIncidentWarningCount();

    void onResult();

    void finishLoadmore();

    void setLoadmore(boolean loadmore);

    void setDisposeBadgeView(int size);

    void setNocontentVisible(int res);

    void switchView(int index);

    void setTvAciptBadgeView(int i);

    void setAssignBadgeView(int assignCount);

    /**
     * warningType is a String here but an int in getWarningList, so callers convert it.
     */
    void toWarningDetailActivity(String res,String warningType);

    void showMsg(String msg);

}
