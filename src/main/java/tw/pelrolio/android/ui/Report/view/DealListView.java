/*
 * Declares a deal-list screen with all and my views, each fetched by page number. It also has
 * calls to fill, extend and page the list, to open a deal's detail, and to show messages or a call
 * dialog.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealBean;

public interface DealListView {
    /**
     * The page is a plain int, so the caller tracks which page comes next for each of the two
     * views.
     */
    void getDealAllList(int page);

    void getDealMyList(int page);

    void setReportList(List<ReportDealBean> mList);

    void addReportList(List<ReportDealBean> mList);

    void initMaterialRefresh();

    void initRecyclerView();

    void toDealDetailActivity(String type, ReportDealBean bean);

    void setCanLoadMore(boolean canLoadMore);

    void setNoContentVisible(int visibility);

    void showMsg(String msg);

    void showCallDialog(String phone);

    void initActionBar();

    void setAllBg(int colors);

    void setMyBg(int colors);

    void exit();

    void setDataType(String type);

}
