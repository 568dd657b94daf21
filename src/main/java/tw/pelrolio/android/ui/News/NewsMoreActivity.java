/*
 * Shows every news item of one group, named by the group_name extra, with an empty-state layout
 * when the group has none. onCreate injects the views, then NewsMorePresenterImpl.initData reads
 * the extra, sets the title and builds the list. Each onResume runs refreshNews, which loads the
 * group, toggles the empty layout and hands the items to the adapter. An item click goes to the
 * presenter, which calls toWebView to open it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltarix.android.base.adapter.GridDividerDecoration;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter2.NewsMoreAdapter;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;
import tw.pelrolio.android.ui.News.view.NewsMoreView;
import tw.pelrolio.android.ui.News.presenter.NewsMorePresenter;
import tw.pelrolio.android.ui.News.presenter.impl.NewsMorePresenterImpl;
import tw.pelrolio.android.ui.Web.MyWebViewActivity;

@ContentView(R.layout.activity_news_more)
public class NewsMoreActivity extends BaseActivity implements NewsMoreAdapter.MoreItemClickListener,
    NewsMoreView {

    /**
     * Extra key written by NewsActivity.toNewsMore and read by NewsMorePresenterImpl.initData. If
     * only one side is renamed, the group name arrives null, which the presenter treats as type 3.
     */
    public static final String param_group_name = "group_name";

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;
    @ViewInject(R.id.rl_no_content)
    private RelativeLayout noContentLayout;

    private NewsMoreAdapter adapter;
    private NewsMorePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new NewsMorePresenterImpl(this);
        // The intent must carry the group_name extra. initData also builds the adapter that
        // setNewsList relies on later.
        presenter.initData(getIntent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initActionBar(String item) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        // The title is the group name itself, so it shows whatever string the sender put in the
        // extra.
        toolbarTitle.setText(item);
    }

    @Override
    public void initRecycleview() {
        adapter = new NewsMoreAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the same single-top intent with the IID extra as toWebView.
     */
    public void getWebView(int IID) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        intent.putExtra("IID", IID);
        startActivity(intent);
    }

    @Override
    public void setNewsList(List<NewsInfoBean> items) {
        adapter.setItems(items);
    }

    @Override
    public void toWebView(int IID) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        intent.putExtra("IID", IID);
        startActivity(intent);
    }

    @Override
    public void setNoContentVisible(int visible) {
        // visible is used as a View visibility constant. The presenter passes VISIBLE for an empty
        // list and GONE otherwise.
        noContentLayout.setVisibility(visible);
    }

    @Override
    public void onItemClick(NewsInfoBean item) {
        presenter.openNewsDetail(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is reloaded when the user returns from an opened item.
        presenter.refreshNews();
    }
}
