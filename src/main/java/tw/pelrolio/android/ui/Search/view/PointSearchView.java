package tw.pelrolio.android.ui.Search.view;

import java.util.List;

import tw.pelrolio.android.bean.PointSearchBean;

/**
 * View for the point search. set replaces the result list, add appends a further page.
 */
public interface PointSearchView {

    void initActionBar();

    void initRecyclerView();

    void initMaterialRefresh();

    void setEtScanResultText(String result);

    void toScanView(int index);

    /**
     * Takes the scanned or typed point value as the search keyword, and the page to load.
     */
    void search(String scanningResult, int pageIndex);

    void setPointSearchList(List<PointSearchBean> pointSearchBeens);

    void addPointSearchList(List<PointSearchBean> pointSearchBeens);

    void showMsg(String msg);

}
