/*
 * An Android screen that lists reports for dispatch and shows one of three lists, chosen by three
 * tab buttons. Each tab click goes to the presenter through showMessage. The presenter then calls
 * back into one of the getDispatchSingle* methods, which sends a paged request. Whatever comes
 * back, a parsed list or null on failure, is handed to presenter.showReports, which drives
 * setReportList, addReportList, setNoContentVisible and the tab colour setters. The presenter
 * created in onCreate and the adapter built in initRecyclerView are the shared state; this class
 * never calls its own init* overrides itself.
 */
package tw.pelrolio.android.ui.Report;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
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
import tw.pelrolio.android.adapter4.ReportRecyclerAdapter;
import tw.pelrolio.android.bean.Report.ReportBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Report.presenter.ReportItemView;
import tw.pelrolio.android.ui.Report.presenter.impl.ReportListPresenter;
import tw.pelrolio.android.ui.Report.view.DispatchSingleListView;

/**
 * xUtils applies this layout when x.view().inject runs, so no setContentView call is needed.
 */
@ContentView(R.layout.layout_report_dispatch_single)
public class ReportDispatchSingleActivity extends BaseActivity
        implements ReportRecyclerAdapter.ReportClickListener, DispatchSingleListView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;
    @ViewInject(R.id.rl_no_content)
    private RelativeLayout noContentLayout;
    @ViewInject(R.id.tv_my)
    private TextView myButton;
    @ViewInject(R.id.tv_all)
    private TextView allButton;
    @ViewInject(R.id.tv_my_dispatch)
    private TextView myDispatchButton;
    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refreshLayout;

    /**
     * Created in initRecyclerView; setReportList, addReportList and click assume that method has
     * already run.
     */
    private ReportRecyclerAdapter reportAdapter;
    /**
     * Created in onCreate; the refresh listener, tab clicks and onResume all dereference it.
     */
    private ReportItemView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields and binds the @Event handler. It must run before
        // initPresenter, because the view-interface methods below use these fields.
        x.view().inject(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ReportListPresenter(this);
        presenter.init();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        // The built-in title is blanked so only the custom toolbarTitle TextView shows text.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("报事派单");
    }

    @Override
    public void initMaterialRefresh() {
        refreshLayout.setSunStyle(true);
        refreshLayout.setMaterialRefreshListener(refreshListener);
    }


    /**
     * One handler serves all three tabs and maps each view id to a fixed mode key for the
     * presenter.
     */
    @Event(value = {R.id.tv_my, R.id.tv_all, R.id.tv_my_dispatch})
    private void myClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my:
                presenter.showMessage("my");
                break;
            case R.id.tv_all:
                presenter.showMessage("all");
                break;
            case R.id.tv_my_dispatch:
                presenter.showMessage("my_dispatch");
                break;
        }
    }

    @Override
    public void initRecyclerView() {
        reportAdapter = new ReportRecyclerAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size is declared because row content changes never resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(reportAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }



    @Override
    public void getDispatchSingleMyList(int page) {
        // For this mode the observer's data is cast straight to a list of ReportBean. Generic
        // casts are not checked at runtime, so a wrong element type would only fail later, where
        // items are read.
        addRequest(ServiceRequests.getUntreatedDispatching(page), new BaseObserver() {
            @Override
            protected void onSuccess(Object object) {
                handleResponse((BaseResponse<List<ReportBean>>) object);
            }

            protected void handleResponse(BaseResponse<List<ReportBean>> response) {
                presenter.showReports(response.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                // Failure still calls showReports, with null, so the presenter decides how the
                // list and the empty view look.
                presenter.showReports(null);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                // Both indicators are stopped whether a pull-to-refresh or a load-more started the
                // request, since this observer cannot tell which one did.
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void getDispatchSingleAllList(int page) {
        // The "all" mode reads the data as a raw JsonElement and converts it to ReportBean here.
        addRequest(ServiceRequests.getUntreatedIncidents("dispatch", 0, page), new BaseObserver() {
            @Override
            protected void onSuccess(Object object) {
                handleResponse((BaseResponse<JsonElement>) object);
            }

            protected void handleResponse(BaseResponse<JsonElement> response) {
                Gson gson = new Gson();
                // The TypeToken keeps the List<ReportBean> element type, which erasure would
                // otherwise lose. Gson returns null for a null element, so showReports can receive
                // null on success too.
                List<ReportBean> data = gson.fromJson(response.getData(), new TypeToken<List<ReportBean>>() {}.getType());
                presenter.showReports(data);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                presenter.showReports(null);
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
    public void getDispatchSingleMyDispatchList(int page) {
        // The same JsonElement-to-list conversion as the "all" mode, on the caller's own
        // dispatched items.
        addRequest(ServiceRequests.getMineDispatching(page), new BaseObserver() {
            @Override
            protected void onSuccess(Object object) {
                handleResponse((BaseResponse<JsonElement>) object);
            }

            protected void handleResponse(BaseResponse<JsonElement> response) {
                Gson gson = new Gson();
                List<ReportBean> data = gson.fromJson(response.getData(), new TypeToken<List<ReportBean>>() {}.getType());
                presenter.showReports(data);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                presenter.showReports(null);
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
    public void showCallDialog(final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("拨打:" + phone + "?");
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The intent is built up front but used only if the call permission has already
                // been granted. This method never asks for it.
                final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                if (ActivityCompat.checkSelfPermission(ReportDispatchSingleActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Without permission the number is copied to the clipboard and a message is
                    // shown. The dialog is not dismissed in that branch.
                    ClipboardManager cmb = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("报事联系电话", phone));
                    showMsg("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打");
                } else {
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    @Override
    public void setNoContentVisible(int visibility) {
        noContentLayout.setVisibility(visibility);
    }


    /**
     * Assigned at construction, before onCreate, but it reads presenter only when a gesture fires.
     * Pull-down calls clearList, and load-more calls refresh.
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
    public void setReportList(List<ReportBean> reports) {
        reportAdapter.setReports(reports);
    }

    @Override
    public void addReportList(List<ReportBean> reports) {
        reportAdapter.addReports(reports);
    }

    @Override
    public void setCanLoadMore(boolean canLoad) {
        refreshLayout.setLoadMore(canLoad);
    }

    @Override
    public void setMyDispatchBg(@ColorInt int bg) {
        myDispatchButton.setBackgroundColor(bg);
    }

    @Override
    public void toDispatchSingleDetailActivity(String pager ,ReportBean report, boolean MySend) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ReportDispatchSingleDetailActivity.class);
        intent.putExtra("MySend", MySend);
        intent.putExtra("IncidentID", report.getIncidentID());
        intent.putExtra("CommID", pager);
        startActivity(intent);
    }



    @Override
    public void click(View view) {
        // Each row's tag must hold its adapter position as text. A tag that is null or not numeric
        // throws here, before the adapter lookup.
        int index = Integer.parseInt(view.getTag().toString());
        ReportBean report = reportAdapter.getReport(index);
        // The same handler serves the row body and its contact icon, and picks the presenter
        // action by the clicked view's id.
        switch (view.getId()){
            case R.id.main_content:
                presenter.addReport(report);
                break;
            case R.id.iv_contact:
                presenter.showReport(report);
                break;
        }
    }


    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setMyBg(int bg) {
        myButton.setBackgroundColor(bg);
    }

    @Override
    public void setAllBg(int bg) {
        allButton.setBackgroundColor(bg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            // The toolbar's up arrow, set in initActionBar, closes this screen instead of
            // navigating to a parent.
            case android.R.id.home:
                exit();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }


    /**
     * onStart, onPause, onStop, onRestart and onDestroy only delegate to the superclass; every
     * reload goes through onResume.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including coming back from the detail screen,
        // and makes the same presenter call as pull-to-refresh.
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
