package tw.pelrolio.android.ui.Search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter5.PointInfoAdapter;
import tw.pelrolio.android.bean.PointSearchBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Search.presenter.PointSearchPresenter;
import tw.pelrolio.android.ui.Search.presenter.PointSearchPresenterImpl;
import tw.pelrolio.android.ui.Search.view.PointSearchView;

/**
 * 品质点位查询: scan a point's code (or type it) and list its check standards.
 */
@ContentView(R.layout.layout_search_point)
public class PointSearchActivity extends SearchActivity implements PointSearchView {
    /** Request code of the scanner. */
    private static final int SCAN = 1;

    @ViewInject(R.id.et_scan_result) private EditText scanResultEdit;
    @ViewInject(R.id.rv_main) private RecyclerView recyclerView;
    @ViewInject(R.id.refresh) private MaterialRefreshLayout refreshLayout;

    private PointSearchPresenter presenter;
    private PointInfoAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        presenter = new PointSearchPresenterImpl(this);
        presenter.setupViews();
    }

    @Override
    public void initActionBar() {
        initTitleBar("品质点位查询");
    }

    @Override
    public void initRecyclerView() {
        adapter = new PointInfoAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initMaterialRefresh() {
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout layout) {
                presenter.refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout layout) {
                if (presenter.canLoadMore()) {
                    presenter.loadMore();
                } else {
                    layout.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void setEtScanResultText(String result) {
        scanResultEdit.setText(result);
    }

    @Override
    public void toScanView(int index) {
        startActivityForResult(new Intent(this, CaptureActivity.class), index);
    }

    @Override
    public void search(String scanningResult, int pageIndex) {
        addRequest(ServiceRequests.getPointList(scanningResult, pageIndex), new SearchObserver<BaseResponse<List<PointSearchBean>>>(this, true, refreshLayout) {
            @Override
            protected void onSuccess(BaseResponse<List<PointSearchBean>> response) {
                presenter.showPointSearchResults(response.getData());
            }
        });
    }

    @Override
    public void setPointSearchList(List<PointSearchBean> list) {
        adapter.setData(list);
    }

    @Override
    public void addPointSearchList(List<PointSearchBean> list) {
        adapter.addData(list);
    }

    @Event({R.id.iv_scan, R.id.btn_search})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                presenter.setTabIndex(SCAN);
                break;
            case R.id.btn_search:
                presenter.searchPoints(scanResultEdit.getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN && resultCode == Activity.RESULT_OK && data != null) {
            presenter.setScanResult(data.getStringExtra("result"));
        }
    }
}
