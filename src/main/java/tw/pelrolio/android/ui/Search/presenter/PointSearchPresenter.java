package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.PointSearchBean;

/**
 * Description :
 * 点位搜索 presenter
 */

public interface PointSearchPresenter {

    void setupViews();

    boolean isEmpty();

    /**
     * Takes the index of the selected tab, alongside search with a single string.
     */
    void setTabIndex(int i);

    void search(String v);

    void showPointSearchResults(List<PointSearchBean> resultList);

    void refreshData();

    void clearData();

    void showError(String msg);
}
