/*
 * Shows a paged list of rectification work orders, with tab 0 for in-progress orders and tab 1 for
 * completed ones. Selecting a tab passes its position to presenter.setStatusFilter. Pull-down
 * calls reload, pull-up calls loadNextPage, and onResume calls reload. rectificationList runs the
 * request and reports back through presenter.onReformListLoaded, with (null, 0) when the request
 * fails or Result is false. The presenter then fills the list through setList, which replaces
 * rows, or addList, which appends them. A tapped order goes to presenter.openReformDetail, and
 * toInspectionReformDetailActivity opens the detail page with the status and the order.
 */
package tw.pelrolio.android.inspectionplan;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.pritario.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.inspectionplan.adapter.InspectionReformAdapter;
import tw.pelrolio.android.inspectionplan.bean.InspectionReformBean;
import tw.pelrolio.android.inspectionplan.databinding.InspectionPlanRefreshBinding;
import tw.pelrolio.android.inspectionplan.view.ReformListView;
import tw.pelrolio.android.inspectionplan.presenter.ReformListPresenter;
import tw.pelrolio.android.inspectionplan.rectification.RectificationApi;
import tw.pelrolio.android.inspectionplan.view2.InspectionReformView2;
import tw.pelrolio.android.utils.DensityUtils;

/**
 * 功能：处理中工单/已完成工单列表界面
 * 描述：处理中工单/已完成工单列表界面
 */
public class InspectionReformActivity extends BaseActivity implements InspectionReformAdapter.ReformClickListener, InspectionReformView2 {
    private ReformListView presenter;//数据处理类
    private InspectionPlanRefreshBinding binding;//布局类
    private InspectionReformAdapter adapter;//工单列表数据适配器

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inspection_reform);

        presenter = new ReformListPresenter(this);
        presenter.initView();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.titleBar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("处理中工单");

    }

    @Override
    public void initTablayout() {
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this,R.color.text_blue));
        binding.tabLayout.setSelectedTabIndicatorHeight(DensityUtils.dp2px(this,2.0F));
        binding.tabLayout.setTabTextColors(ContextCompat.getColor(this,R.color.text_color),ContextCompat.getColor(this,R.color.text_blue));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("处理中工单"));//position为0
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("已完成工单"));//position为1
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position becomes the status filter directly: 0 for in-progress orders, 1
                // for completed ones.
                presenter.setStatusFilter(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initRecycleView() {
        adapter = new InspectionReformAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

    }

    @Override
    public void initRefresh() {
        // Enables the pull-up gesture that calls onRefreshLoadMore.
        binding.refreshLayout.setLoadMore(true);
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            // 下拉刷新
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.reload();
            }

            // 上拉加载更多
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // The presenter keeps track of the page number, and this page only signals the
                // gesture.
                presenter.loadNextPage();
            }
        });
    }

    @Override
    public void setList(List<InspectionReformBean> list) {
        // Replaces all rows, as after a reload or a change of filter.
        adapter.setReforms(list);
    }

    @Override
    public void addList(List<InspectionReformBean> list) {
        // Appends rows after the existing ones, as for a later page.
        adapter.appendReforms(list);
    }

    @Override
    public void toInspectionReformDetailActivity(int status, InspectionReformBean bean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, InspectionReformDetailActivity.class);
        // The detail page must read the extras "state" and "InspectionReformBean". putExtra with
        // the bean compiles only because the bean is Serializable or Parcelable.
        intent.putExtra("state", status);
        intent.putExtra("InspectionReformBean", bean);
        startActivity(intent);
    }

    @Override
    public void rectificationList(int status, int page, int pageSize) {
        // One observer type serves reloads, next pages and tab changes. The presenter tells them
        // apart through its own state.
        BaseObserver<Object> observer = new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object obj) {
                String resultStr = (String) obj;
                parseResult(resultStr);
            }

            protected void parseResult(String resultStr) {
                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    boolean isSuccess = jsonObject.getBoolean("Result");
                    // "Result" and "data" are both required, and a reply missing either falls into
                    // the catch.
                    String dataStr = jsonObject.getString("data");
                    // PageCount is read only on success. On a false Result, the data string
                    // is shown as the message.
                    if (isSuccess) {
                        // For example, a reply with PageCount 3 passes 3 along with the data
                        // string, so the presenter can see how many pages exist.
                        int pageCount = jsonObject.getInt("PageCount");
                        presenter.onReformListLoaded(dataStr, pageCount);
                    } else {
                        showMsg(dataStr);
                        // A false Result ends the same way as a network failure: an empty load
                        // with a page count of 0.
                        presenter.onReformListLoaded(null, 0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a JSON error the raw reply text is shown, and the presenter is not told.
                    showMsg(resultStr);
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean isNetWorkError, String msg) {
                showMsg(msg);
                presenter.onReformListLoaded(null, 0);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);

                // Both indicators are stopped after every request, because the same observer
                // serves pull-down and pull-up.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();

            }
        };

        // status, page and pageSize come from the presenter and are passed to the API call
        // unchanged.
        addRequest(RectificationApi.getRectificationList(status, page, pageSize),observer);
    }

    @Override
    public void onclick(InspectionReformBean bean) {
        presenter.openReformDetail(bean);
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
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreate, so the first page is
        // loaded here and again after returning from a detail page.
        presenter.reload();
    }
}
