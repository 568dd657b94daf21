/*
 * Shows news in grouped sections and opens either a single item or a group's full list. The
 * activity is a passive view. onCreate injects the annotated views and then builds a
 * NewsPresenterImpl, whose initView calls back initActionBar and initRecyclerView. Each onResume
 * asks the presenter to reload, which ends in setNewsList feeding the adapter. Adapter clicks go
 * to the presenter, which answers with toWebView or toNewsMore to start the next screen.
 */
package tw.pelrolio.android.ui.News;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.GridDividerDecoration;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter2.NewsAdapter;
import tw.pelrolio.android.entity.bean.news.NewsBean;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;
import tw.pelrolio.android.ui.News.view.NewsView;
import tw.pelrolio.android.ui.News.presenter.NewsPresenter;
import tw.pelrolio.android.ui.News.presenter.impl.NewsPresenterImpl;
import tw.pelrolio.android.ui.Web.MyWebViewActivity;

@ContentView(R.layout.layout_news)
public class NewsActivity extends BaseActivity implements NewsAdapter.OnNewsClickListener, NewsView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;
    private NewsAdapter adapter;
    private NewsPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields. It must run before initPresenter, because the presenter
        // immediately uses toolbar, toolbarTitle and recyclerView through the view callbacks.
        x.view().inject(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new NewsPresenterImpl(this);
        presenter.initView();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("新闻公告");
    }

    @Override
    public void initRecyclerView() {
        // The adapter is created here, so setNewsList works only after initView has run. onCreate
        // ensures that before the first onResume.
        adapter = new NewsAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(NewsInfoBean item) {
        presenter.openNewsDetail(item);
    }

    @Override
    public void onMoreClick(String item, @Nullable List<NewsInfoBean> newsBeen) {
        presenter.openNewsMore(item);
    }

    @Override
    public void setNewsList(List<NewsBean> items) {
        adapter.setNews(items);
    }

    @Override
    public void toWebView(int IID) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the web screen if it is already on top instead of stacking a second
        // copy. The item is identified only by its IID extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        intent.putExtra("IID", IID);
        startActivity(intent);
    }

    @Override
    public void toNewsMore(String item) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(NewsMoreActivity.param_group_name, item);
        intent.setClass(this, NewsMoreActivity.class);
        startActivity(intent);
    }

    private void closePage() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes this screen; any other
        // item falls through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            closePage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume rebuilds the groups each time the user comes back, for example
        // from the web screen after opening an item.
        presenter.loadNews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
