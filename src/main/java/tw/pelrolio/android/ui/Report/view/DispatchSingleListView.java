/*
 * Declares a dispatch list screen with three paged views (all, my and my-dispatch), each with its
 * own fetch and background setter. It also has calls to fill or extend the list, page it, and open
 * a detail screen.
 */
package tw.pelrolio.android.ui.Report.view;

import android.support.annotation.ColorInt;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportBean;

public interface DispatchSingleListView {
    void initActionBar();

    void initMaterialRefresh();

    void initRecyclerView();

    void getDispatchSingleAllList(int page);

    void getDispatchSingleMyList(int page);

    void setReportList(List<ReportBean> mList);

    void setCanLoadMore(boolean canLoadMore);

    void setNoContentVisible(int visibility);

    /**
     * The isRob boolean is passed together with the type string and the chosen ReportBean.
     */
    void toDispatchSingleDetailActivity(String type, ReportBean bean, boolean isRob);

    void addReportList(List<ReportBean> mList);

    void setAllBg(int color);

    void setMyBg(int color);

    void showMsg(String msg);

    void showCallDialog(String contact);

    void getDispatchSingleMyDispatchList(int page);

    void setMyDispatchBg(@ColorInt int color);

    void exit();
}
