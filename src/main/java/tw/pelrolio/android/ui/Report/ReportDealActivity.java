/*
 * Shows the list of reports waiting to be handled, with "my" and "all" tabs, pull-to-refresh and
 * load-more, and serves as the DealListView for a ReportDealListPresenter. onCreate injects the
 * views, then creates the presenter and calls its init. The view methods here are its callbacks.
 * The two fetch methods load one page over the network and hand the beans to presenter.showDeals,
 * or null on failure. Tab taps, row taps and refresh gestures are passed to the presenter rather
 * than handled here. onResume asks the presenter to clear the list each time the screen comes
 * back.
 */
package tw.pelrolio.android.ui.Report;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pritario.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter4.ReportDealAdapter;
import tw.pelrolio.android.bean.Report.ReportDealBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Report.presenter.DealView;
import tw.pelrolio.android.ui.Report.presenter.impl.ReportDealListPresenter;
import tw.pelrolio.android.ui.Report.view.DealListView;

/**
 * 报事处理
 */
@ContentView(R.layout.layout_report_deal)
public class ReportDealActivity extends BaseActivity implements ReportDealAdapter.OnItemClickListener, DealListView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;
    @ViewInject(R.id.rl_no_content)
    private RelativeLayout noContentLayout;
    @ViewInject(R.id.tv_my)
    private TextView myTab;
    @ViewInject(R.id.tv_all)
    private TextView allTab;
    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refreshLayout;

    /**
     * Created in initRecyclerView. click, addReportList, setReportList and setDataType all use it,
     * so initRecyclerView must run before any of them.
     */
    private ReportDealAdapter adapter;

    /**
     * Created in initPresenter. Every user action and list callback in this class is delegated to
     * it.
     */
    private DealView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so that every @ViewInject field is set before the presenter is
        // created and initialized.
        x.view().inject(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ReportDealListPresenter(this);
        presenter.init();
    }

    /**
     * Nothing in this class calls it; it belongs to DealListView. It clears the built-in title so
     * only toolbarTitle shows text, and enables the up arrow that onOptionsItemSelected turns into
     * exit.
     */
    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("报事处理");
    }

    @Override
    public void initRecyclerView() {
        adapter = new ReportDealAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Attaches refreshListener. Because that listener is a field initializer, it already exists
     * when this runs.
     */
    @Override
    public void initMaterialRefresh() {
        refreshLayout.setSunStyle(true);
        refreshLayout.setMaterialRefreshListener(refreshListener);
    }

    @Override
    public void setNoContentVisible(int visible) {
        noContentLayout.setVisibility(visible);
    }

    /**
     * xUtils binds both tab views to this method. The tab key "all" or "my" goes to the
     * presenter's showMessage, and no list work happens here.
     */
    @Event({R.id.tv_all, R.id.tv_my})
    private void myClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                presenter.showMessage("all");
                break;
            case R.id.tv_my:
                presenter.showMessage("my");
                break;
        }
    }

    @Override
    public void click(View v) {
        // The adapter must tag each clickable view with its row position as text. A missing tag
        // makes toString throw, and a non-numeric tag makes parseInt throw.
        int position = Integer.parseInt(v.getTag().toString());
        ReportDealBean dealBean = adapter.getBean(position);
        // One callback serves both the row body and the contact icon, which are told apart by view
        // id.
        switch (v.getId()) {
            //处理
            case R.id.main_content:
                presenter.addDeal(dealBean);
                break;
            //通话
            case R.id.iv_contact:
                presenter.showDeal(dealBean);
                break;
        }
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setMyBg(int bg_room) {
        myTab.setBackgroundColor(bg_room);
    }

    @Override
    public void setAllBg(int bg_room) {
        allTab.setBackgroundColor(bg_room);
    }

    /**
     * Loads one page of untreated handling work orders. The response data is already typed as a
     * bean list, so no Gson step is needed. On failure it sends null to showDeals without showing
     * a message, unlike getDealAllList.
     */
    @Override
    public void getDealMyList(int pageNo) {
        addRequest(ServiceRequests.getUntreatedHandleWorkOrder(pageNo), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((BaseResponse) o);
            }

            protected void handleResponse(BaseResponse<List<ReportDealBean>> response) {
                presenter.showDeals(response.getData());
            }

            @Override
            protected void onFailure(Throwable throwable, boolean flag, String msg) {
                presenter.showDeals(null);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                // Both the refresh and load-more indicators are stopped, because either gesture
                // may have started this request.
                setProgressVisible(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void getDealAllList(int pageNo) {
        // Requests the "all" list with the fixed arguments "all" and 1 plus the page number. Its
        // data arrives as raw JSON.
        addRequest(ServiceRequests.getUntreatedIncidents("all", 1, pageNo), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((BaseResponse) o);
            }

            protected void handleResponse(BaseResponse<JsonElement> response) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<ReportDealBean> type
                // that erasure would drop, so Gson builds ReportDealBean objects rather than
                // generic maps.
                List<ReportDealBean> deals = gson.fromJson(response.getData(), new TypeToken<List<ReportDealBean>>() {
                }.getType());
                presenter.showDeals(deals);
            }

            @Override
            protected void onFailure(Throwable throwable, boolean flag, String msg) {
                // Null tells the presenter the load failed, and the server message is shown as
                // well.
                presenter.showDeals(null);
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setCanLoadMore(boolean flag) {
        refreshLayout.setLoadMore(flag);
    }

    @Override
    public void addReportList(List<ReportDealBean> beans) {
        adapter.addBeans(beans);
    }

    @Override
    public void setReportList(List<ReportDealBean> beans) {
        adapter.setBeans(beans);
    }

    @Override
    public void setDataType(String value) {
        adapter.setSource(value);
    }

    @Override
    public void toDealDetailActivity(String myCommId, ReportDealBean dealBean) {
        // The extras use the detail activity's own key constants, and that activity hands its
        // intent to its presenter through openIntent. SINGLE_TOP reuses the detail screen if it is
        // already on top instead of stacking a second copy.
        Intent toDetailIntent = new Intent();
        toDetailIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        toDetailIntent.setClass(this, ReportDealDetailActivity.class);
        toDetailIntent.putExtra(ReportDealDetailActivity.IncidentID, dealBean.getIncidentID());
        toDetailIntent.putExtra(ReportDealDetailActivity.IsSnatch, dealBean.getIsSnatch());
        toDetailIntent.putExtra(ReportDealDetailActivity.CommID, myCommId);
        startActivity(toDetailIntent);
    }

    @Override
    public void showCallDialog(final String phone) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("拨打:" + phone + "?");
        dialog.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // ACTION_CALL places the call directly and needs the CALL_PHONE permission at run
                // time. When the permission is missing, the intent is never started: the number
                // goes to the clipboard and the user is told to dial it themselves.
                Intent dial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                if (ActivityCompat.checkSelfPermission(ReportDealActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("报事联系电话", phone);
                    cm.setPrimaryClip(clip);
                    showMsg("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打");
                } else {
                    startActivity(dial);
                    dialogInterface.dismiss();
                }
            }
        });

        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        dialog.create().show();
    }


    /**
     * Pull-down is mapped to presenter.clearList, and pull-up load-more to presenter.refresh. Keep
     * this mapping in step with the presenter when changing either side.
     */
    MaterialRefreshListener refreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            presenter.clearList();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            super.onRefreshLoadMore(materialRefreshLayout);
            presenter.refresh();
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initActionBar arrives as android.R.id.home and closes the
        // screen.
        if (item.getItemId() == android.R.id.home) {
            exit();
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
        // This runs on the first start after onCreate and again every time the activity returns to
        // the foreground, so the list is reset on each return.
        presenter.clearList();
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
