/*
 * Shows a paged, pull-to-refresh list of communication records found by keyword. The activity only
 * forwards gestures and clicks to CommunicationSearchPresenterImpl. The presenter calls back
 * search(key, pageIndex), which sends the request. The response data goes back to the presenter
 * through showCommunicationInfos, and setCommunicationInfoList and addCommunicationInfoList are
 * the view methods that replace or extend the adapter's rows.
 */
package tw.pelrolio.android.ui.Search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter5.CommunicationAdapter;
import tw.pelrolio.android.bean.Search.CommunicationInfoBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Search.presenter.CommunicationInfoPresenter;
import tw.pelrolio.android.ui.Search.presenter.CommunicationSearchPresenterImpl;
import tw.pelrolio.android.ui.Search.view.CommunicationSearchView;

/**
 * 通讯查询: colleagues' contacts by name, department or phone.
 */
@ContentView(R.layout.layout_search_communication)
public class CommunicationSearchActivity extends SearchActivity implements CommunicationSearchView {
    @ViewInject(R.id.et_search) private EditText keywordText;
    @ViewInject(R.id.rv_main) private RecyclerView recyclerView;
    @ViewInject(R.id.refresh) private MaterialRefreshLayout refreshLayout;

    private CommunicationInfoPresenter presenter;
    private CommunicationAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        presenter = new CommunicationSearchPresenterImpl(this);
        presenter.setupViews();
        // A first search is run at creation with an empty keyword, before the user has typed
        // anything.
        presenter.search("");
    }

    @Override
    public void initActionBar() {
        initTitleBar("通讯查询");
    }

    @Override
    public void initRecyclerView() {
        adapter = new CommunicationAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initMaterialRefresh() {
        // Without this, a pull at the bottom never reaches onRefreshLoadMore.
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout layout) {
                presenter.reload();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout layout) {
                // While the presenter reports a request in flight, a bottom pull is ignored, so
                // the same page is not asked for twice; the load-more indicator is left running in
                // that case.
                if (presenter.isLoading()) {
                    return;
                }
                presenter.loadMore();
                // The load-more indicator is closed as soon as presenter.loadMore returns, not
                // when the page's response arrives.
                layout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setCommunicationInfoList(List<CommunicationInfoBean> list) {
        adapter.setItems(list);
    }

    @Override
    public void addCommunicationInfoList(List<CommunicationInfoBean> list) {
        adapter.addItems(list);
    }

    @Override
    public void search(String key, int pageIndex) {
        // pageIndex is passed through unchanged. The returned list goes to the presenter rather
        // than straight to the adapter.
        addRequest(ServiceRequests.getCommunicationList(key, pageIndex), new SearchObserver<BaseResponse<List<CommunicationInfoBean>>>(this, false, refreshLayout) {
            @Override
            protected void onSuccess(BaseResponse<List<CommunicationInfoBean>> response) {
                presenter.showCommunicationInfos(response.getData());
            }
        });
    }

    @Event(R.id.tv_search)
    private void click(View view) {
        // The keyword is read from the field only at click time, so typing alone starts no search.
        presenter.search(keywordText.getText().toString());
    }
}
