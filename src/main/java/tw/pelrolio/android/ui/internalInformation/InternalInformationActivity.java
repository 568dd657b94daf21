package tw.pelrolio.android.ui.internalInformation;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.pritario.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.taltarix.android.base.adapter.GridDividerDecoration;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.sms.SmsListAdapter;
import tw.pelrolio.android.bean.internalInformation.InternalInformationListBean;
import tw.pelrolio.android.bean.internalInformation.UnreadNewsCountBean;
import tw.pelrolio.android.databinding.SearchListBinding;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.Web.MyWebViewActivity;
import tw.pelrolio.android.ui.internalInformation.presenter.InternalInformationPresenter;
import tw.pelrolio.android.ui.internalInformation.presenter.impl.InternalInformationPresenterImpl;
import tw.pelrolio.android.ui.internalInformation.view.InternalInformationView;
import tw.pelrolio.android.view.BadgeView;

/**
 * 内部信息主页面
 */
public class InternalInformationActivity extends BaseActivity implements SmsListAdapter.ItemClickListener,InternalInformationView {

    private InternalInformationPresenter presenter;

    private SearchListBinding binding;

    private SmsListAdapter adapter;

    private BadgeView groupBadge;
    private BadgeView companyBadge;
    private BadgeView communityBadge;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_internal_information);

        presenter = new InternalInformationPresenterImpl(this);
        presenter.init();

    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.titleBar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("内部信息");
    }

    @Override
    public void initTabLayout() {

        binding.tvTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tvTab1.setTextColor(getResources().getColor(R.color.text_black));
                binding.tvTab2.setTextColor(getResources().getColor(R.color.text_color));
                binding.tvTab3.setTextColor(getResources().getColor(R.color.text_color));
                binding.line1.setVisibility(View.VISIBLE);
                binding.line2.setVisibility(View.INVISIBLE);
                binding.line3.setVisibility(View.INVISIBLE);
                presenter.setType(0);

            }
        });

        binding.tvTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tvTab1.setTextColor(getResources().getColor(R.color.text_color));
                binding.tvTab2.setTextColor(getResources().getColor(R.color.text_black));
                binding.tvTab3.setTextColor(getResources().getColor(R.color.text_color));
                binding.line1.setVisibility(View.INVISIBLE);
                binding.line2.setVisibility(View.VISIBLE);
                binding.line3.setVisibility(View.INVISIBLE);
                presenter.setType(1);
            }
        });

        binding.tvTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    binding.tvTab1.setTextColor(getResources().getColor(R.color.text_color));
                    binding.tvTab2.setTextColor(getResources().getColor(R.color.text_color));
                    binding.tvTab3.setTextColor(getResources().getColor(R.color.text_black));
                    binding.line1.setVisibility(View.INVISIBLE);
                    binding.line2.setVisibility(View.INVISIBLE);
                    binding.line3.setVisibility(View.VISIBLE);
                presenter.setType(2);
            }
        });

        groupBadge = new BadgeView(InternalInformationActivity.this);
        groupBadge.setTargetView(binding.tvTab1);
        groupBadge.setBadgeCount(0);
        groupBadge.setBadgeMargin(4);

        companyBadge = new BadgeView(InternalInformationActivity.this);
        companyBadge.setTargetView(binding.tvTab2);
        companyBadge.setBadgeCount(0);
        companyBadge.setBadgeMargin(4);

        communityBadge = new BadgeView(InternalInformationActivity.this);
        communityBadge.setTargetView(binding.tvTab3);
        communityBadge.setBadgeCount(0);
        communityBadge.setBadgeMargin(4);

        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.search(binding.edSearch.getText().toString().trim());
            }
        });
    }

    @Override
    public void initRecyclerView() {
        adapter = new SmsListAdapter(this, this);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setItemAnimator(new DefaultItemAnimator());
        binding.rvMain.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        binding.rvMain.setAdapter(adapter);
    }

    @Override
    public void initRefreshView() {
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.refresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                presenter.loadMore();
            }
        });
    }

    @Override
    public void getOnLineSMSList(int type, String keyword, int pageNum, int pageSize, String informationType) {
        addRequest(ServiceRequests
                .getOnLineSMSList(type, keyword, pageNum, pageSize, informationType), new BaseObserver() {
            @Override
            protected void onSuccess(Object json) {

                parseList((String) json);
            }

            protected void parseList(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String data = jsonObject.getString("data");
                    boolean result = jsonObject.getBoolean("Result");
                    if (result){
                        List<InternalInformationListBean> list = new Gson()
                                .fromJson(data, new com.google.gson.reflect.TypeToken<List<InternalInformationListBean>>() {
                                }.getType());
                        presenter.showList(list);
                    }else{
                        showMsg(data);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFailure(Throwable e, boolean isNetError, String msg) {
                showMsg(msg);
                presenter.showList(null);
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            protected void onFinish() {
                setProgressVisible(false);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setOnLineSMSList(@Nullable List<InternalInformationListBean> list) {
        adapter.setItems(list);
    }

    @Override
    public void addOnLineSMSList(@Nullable List<InternalInformationListBean> list) {
        adapter.addItems(list);
    }

    @Override
    public void setLoadMore(boolean isLoadMore) {
        binding.refreshLayout.setLoadMore(isLoadMore);
    }

    @Override
    public void setNoContentVisible(int noContentVisible) {
        binding.noContent.layoutNoContent.setVisibility(noContentVisible);
    }

    @Override
    public void toOnLineSMSDetail(@NonNull InternalInformationListBean bean, int type) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        intent.putExtra("InternalInformationBean", bean);
        intent.putExtra("level", type);
        startActivity(intent);
    }

    @Override
    public void getUnreadNewsCount(String projectCode) {
        addRequest(ServiceRequests.getUnreadNewsCount(projectCode), new BaseObserver() {
            @Override
            protected void onSuccess(Object json) {
                parseResponse((String)json);
            }

            protected void parseResponse(String json) {
                BaseResponseBean bean = new Gson()
                        .fromJson(json, new com.google.gson.reflect.TypeToken<BaseResponseBean>() {
                        }.getType());
                if (bean.isResult()) {
                    UnreadNewsCountBean countBean = new Gson()
                            .fromJson(bean.getData().toString(), new com.google.gson.reflect.TypeToken<UnreadNewsCountBean>() {
                            }.getType());
                    groupBadge.setBadgeCount(String.valueOf(countBean.getGroup() > 99 ? "99+" : countBean.getGroup()));
                    companyBadge.setBadgeCount(String.valueOf(countBean.getCompany() > 99 ? "99+" : countBean.getCompany()));
                    communityBadge.setBadgeCount(String.valueOf(countBean.getCommunity() > 99 ? "99+" : countBean.getCommunity()));
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    public void getSearch(String keyword, int type) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK) ){
            finish();
            return true;
        }else{
            return super.onKeyDown(keyCode,event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新加载数据
        presenter.loadData();
    }

    @Override
    public void onItemClick(@Nullable InternalInformationListBean bean) {
        presenter.openDetail(bean);
    }

}
