package tw.pelrolio.android.ui.Search.presenter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Search.CommunicationInfoBean;
import tw.pelrolio.android.ui.Search.view.CommunicationSearchView;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 通讯查询: a keyword search in pages of 10; a full page means more may follow.
 */
public class CommunicationSearchPresenterImpl implements CommunicationInfoPresenter {

    private CommunicationSearchView view;
    private String keyword = "";
    private int pageIndex = 1;
    private boolean loading;
    private boolean loadingMore;
    private boolean hasMore;

    public CommunicationSearchPresenterImpl(CommunicationSearchView view) {
        this.view = view;
    }

    @Override
    public void setupViews() {
        view.initActionBar();
        view.initRecyclerView();
        view.initMaterialRefresh();
    }

    @Override
    public void search(String key) {
        keyword = key == null ? "" : key;
        reload();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void reload() {
        loadingMore = false;
        pageIndex = 1;
        loading = true;
        view.search(keyword, pageIndex);
    }

    @Override
    public void loadMore() {
        if (!hasMore) {
            view.showMsg("没有更多内容了");
            return;
        }
        loadingMore = true;
        loading = true;
        view.search(keyword, ++pageIndex);
    }

    @Override
    public void showCommunicationInfos(List<CommunicationInfoBean> list) {
        loading = false;
        if (list == null) {
            list = new ArrayList<>();
        }
        hasMore = !CommonUtils.isListEmpty(list) && list.size() >= 10;
        if (loadingMore) {
            loadingMore = false;
            view.addCommunicationInfoList(list);
        } else {
            view.setCommunicationInfoList(list);
        }
    }
}
