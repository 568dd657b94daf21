/*
 * Runs a paged point search and keeps the paging state between calls. searchPoints picks page 1 or
 * the next page, based on the loadingMore flag that loadMore sets. Results return through
 * showPointSearchResults, which sets hasMore, clears the flag, and either replaces or appends the
 * view's list. refreshData and loadMore both reuse the last keyword.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.PointSearchBean;
import tw.pelrolio.android.utils.CommonUtils;

public class PointSearchPresenterImpl implements PointSearchPresenter {

    private tw.pelrolio.android.ui.Search.view.PointSearchView view;
    /**
     * 当前页码
     */
    private int pageIndex = 1;

    /**
     * 关键词
     */
    private String keyword;

    /**
     * Set only by loadMore and cleared when results arrive. It decides both the page number and
     * whether results are appended or replace the list.
     */
    private boolean loadingMore;

    /**
     * False until the first results arrive, then true only when the last page held at least five
     * items.
     */
    private boolean hasMore;

    public PointSearchPresenterImpl(tw.pelrolio.android.ui.Search.view.PointSearchView view){

        this.view = view;
    }

    @Override
    public void setupViews() {

        view.initActionBar();
        view.initRecyclerView();
        view.initMaterialRefresh();
    }

    @Override
    public void setTabIndex(int index) {

        view.toScanView(index);
    }

    @Override
    public void setScanResult(String scanningResult) {

        if (!CommonUtils.isStringEmpty(scanningResult)){

            view.setEtScanResultText(scanningResult);
        }
    }

    @Override
    public void searchPoints(String name) {

        if (CommonUtils.isStringEmpty(name)){

            view.showMsg("请先扫描点位");
        }
        else {

            // Example: after page 1, loadMore gives page 2, then page 3. Any other search, such as
            // refreshData, resets to page 1.
            if (loadingMore)
                pageIndex++;
            else
                pageIndex = 1;

            keyword = name;
            view.search(name, pageIndex);
        }
    }

    @Override
    public void showPointSearchResults(List<PointSearchBean> pointSearchBeens) {

        if (pointSearchBeens == null) pointSearchBeens = new ArrayList<>();

        // Five or more items means another page may exist: 5 items gives hasMore true, and 4 gives
        // false.
        if (CommonUtils.isListEmpty(pointSearchBeens) || pointSearchBeens.size()  < 5){

            hasMore = false;
        }
        else {

            hasMore = true;
        }

        if (loadingMore){

            // The flag is reset on arrival, so the next search starts from page 1 unless loadMore
            // sets it again.
            loadingMore = false;
            view.addPointSearchList(pointSearchBeens);
        }
        else {

            view.setPointSearchList(pointSearchBeens);
        }
    }

    @Override
    public void refreshData() {

        searchPoints(keyword);
    }

    @Override
    public boolean canLoadMore() {

        if (!hasMore) {

            view.showMsg("没有更多内容了");
        }
        return hasMore;
    }

    @Override
    public void loadMore() {

        loadingMore = true;
        searchPoints(keyword);
    }
}
