package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.PointSearchBean;

/**
 * Description :
 * 点位搜索 presenter
 */

public interface PointSearchPresenter {

    void setupViews();

    boolean canLoadMore();

    /**
     * Takes the index of the selected tab, alongside setScanResult with a single string.
     */
    void setTabIndex(int i);

    void setScanResult(String scanningResult);

    void showPointSearchResults(List<PointSearchBean> resultList);

    void refreshData();

    void loadMore();

    void searchPoints(String keyword);
}
