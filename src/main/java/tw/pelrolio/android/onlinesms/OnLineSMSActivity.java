/*
 * Shows the messages as a pull-to-refresh list, fetched ten at a time. onResume asks for page 1,
 * and that is also the first load, since onCreate only wires the views, toolbar, adapter and
 * refresh listener. Pulling down reloads page 1, and pulling up asks for the page after pageIndex.
 * loadPage parses the reply, replaces or appends adapter items and records the page. The
 * observer's start and finish hooks drive the progress view and stop both refresh indicators. A
 * tapped message is handed to the web screen as an extra.
 */
package tw.pelrolio.android.onlinesms;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.GridDividerDecoration;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.OnLineSMS.OnLineSMSBean;
import tw.pelrolio.android.onlinesms.adapter.OnlineSmsAdapter;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.Web.MyWebViewActivity;

/**
 * 待阅短信: the messages not yet read, a page at a time; a message opens in the web screen, where
 * it is read and can be answered.
 */
@ContentView(R.layout.activity_online_sms)
public class OnLineSMSActivity extends BaseActivity implements OnlineSmsAdapter.OnSmsItemClickListener {
    /**
     * A reply with exactly this many items is taken as a sign that another page may exist; fewer
     * turns load-more off.
     */
    private static final int PAGE_SIZE = 10;

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.toolbar_title)
    private TextView titleText;

    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refreshLayout;

    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;

    private OnlineSmsAdapter adapter;
    /**
     * Last page loaded with success; it changes only in onSuccess, so a failed load-more asks for
     * the same page again next time.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields from the layout set by @ContentView; every field use below
        // depends on this running first.
        x.view().inject(this);
        setSupportActionBar(toolbar);
        // Blank title so the heading comes from the toolbar_title text view alone.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        titleText.setText("待阅短信");
        adapter = new OnlineSmsAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        recyclerView.setAdapter(adapter);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadPage(1);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadPage(pageIndex + 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a message read in the web screen leaves the list
        loadPage(1);
    }

    private void loadPage(final int page) {
        addRequest(ServiceRequests.getOnLineSMSPage(page, PAGE_SIZE), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                BaseResponseBean response = new Gson().fromJson(data, BaseResponseBean.class);
                // A false result carries its message in data; the list and pageIndex stay as they
                // were.
                if (!response.isResult()) {
                    showMsg(response.getData().toString());
                    return;
                }
                List<OnLineSMSBean> list = new Gson().fromJson(response.getData().toString(), new TypeToken<List<OnLineSMSBean>>() {
                }.getType());
                // Example: a refresh replaces the list with the first ten items, while a load-more
                // after pageIndex 2 requests page 3 and appends its items.
                if (page == 1) {
                    adapter.setItems(list);
                } else {
                    adapter.appendItems(list);
                }
                pageIndex = page;
                // Example: page 3 returning 7 items disables load-more, and returning 10 keeps it
                // on; a null list also disables it.
                refreshLayout.setLoadMore(list != null && list.size() == PAGE_SIZE);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                // Both indicators are stopped, whichever gesture started the request.
                setProgressVisible(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void onItemClick(@Nullable OnLineSMSBean item) {
        Intent intent = new Intent(this, MyWebViewActivity.class);
        // The bean goes under the key OnLineSMSBean, which the web screen must read with the same
        // key.
        intent.putExtra("OnLineSMSBean", item);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
