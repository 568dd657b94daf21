/*
 * Shows a paged list of incidents open for grabbing, with "my" and "all" tabs, and acts as the
 * passive view for RobSingleListPresenter. The presenter is created and initialised in onCreate,
 * after view injection. From then on it drives the screen through the RobSingleListView callbacks
 * implemented here. Data goes one way: getRobSingleMyList or getRobSingleAllList fetches a page,
 * its observer hands the result to presenter.showReports, and the adapter, load-more flag and
 * empty-state layout are then set through setReportList, addReportList, setCanLoadMore and
 * setNoContentVisible. The presenter field is read by the refresh listener, the tab clicks, the
 * row clicks and onResume, so it must be set before any of them fire.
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
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import tw.pelrolio.android.adapter4.ReportListAdapter;
import tw.pelrolio.android.bean.Report.ReportBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Report.presenter.ReportListView;
import tw.pelrolio.android.ui.Report.presenter.impl.RobSingleListPresenter;
import tw.pelrolio.android.ui.Report.view.RobSingleListView;

/**
 * 报事抢单Activity
 */

@ContentView(R.layout.layout_report_rob_single)
public class ReportRobSingleActivity extends BaseActivity implements ReportListAdapter.ReportListClickListener, RobSingleListView {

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
     * Created in initRecyclerView. setReportList, addReportList and click all dereference it, so
     * they must not run before that call.
     */
    private ReportListAdapter reportAdapter;
    /**
     * Declared as the ReportListView presenter interface but built as RobSingleListPresenter.
     * Every user action and every network result on this screen is forwarded to it.
     */
    private ReportListView presenter;

    /**
     * Pull-down calls presenter.clearList() and pull-up calls presenter.refresh(). Neither
     * callback stops its own animation. That is done in the request observers' onFinish, which
     * calls both finishRefresh and finishRefreshLoadMore.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are injected before the presenter is constructed and initialised, so the
        // @ViewInject fields are already set when any view callback reaches them.
        x.view().inject(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new RobSingleListPresenter(this);
        presenter.init();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        // The built-in title is blanked so that only the custom toolbarTitle text appears in the
        // toolbar.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("报事抢单");
    }

    @Override
    public void initRecyclerView() {
        reportAdapter = new ReportListAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(reportAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Both tabs pass a fixed key, "all" or "my", to presenter.showMessage. Any other view id is
     * ignored.
     */
    @Event(value = {R.id.tv_all, R.id.tv_my})
    private void myClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                presenter.showMessage("all");
                break;
            case R.id.tv_my:
                presenter.showMessage("my");
                break;
        }
    }

    @Override
    public void setReportList(List<ReportBean> reports) {
        reportAdapter.setReports(reports);
    }

    @Override
    public void setMyBg(int rid) {
        myTab.setBackgroundColor(rid);
    }

    @Override
    public void setAllBg(int rid) {
        allTab.setBackgroundColor(rid);
    }

    @Override
    public void showCallDialog(final String phone) {
        // Confirms before dialling. When CALL_PHONE is missing, the number is placed on the
        // clipboard instead of starting a call.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("拨打:" + phone + "?");
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                // ACTION_CALL dials directly and needs the CALL_PHONE runtime permission. The
                // check happens when the user taps the button, and there is no permission request.
                if (ActivityCompat.checkSelfPermission(ReportRobSingleActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    manager.setPrimaryClip(ClipData.newPlainText("报事联系电话", phone));
                    showMsg("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打");
                } else {
                    startActivity(intent);
                    dialogInterface.dismiss();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void toRobSingleDetailActivity(String commId, ReportBean bean) {
        Intent intent = new Intent();
        // Both extras use the key constants declared by the detail activity, which reads them from
        // its launch intent. The incident id comes from the bean, while the community id is passed
        // in separately.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ReportRobSingleDetailActivity.class);
        intent.putExtra(ReportRobSingleDetailActivity.IncidentID, bean.getIncidentID());
        intent.putExtra(ReportRobSingleDetailActivity.CommID, commId);
        startActivity(intent);
    }

    @Override
    public void initMaterialRefresh() {
        refreshLayout.setSunStyle(true);
        refreshLayout.setMaterialRefreshListener(refreshListener);
    }

    @Override
    public void getRobSingleMyList(int pageIndex) {
        // Loads one page of the "my" list. On failure showReports receives null rather than an
        // empty list, and no message is shown on this path.
        addRequest(ServiceRequests.getUntreatedRobWorkOrders(pageIndex), new BaseObserver<BaseResponse<List<ReportBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<ReportBean>> response) {
                presenter.showReports(response.getData());
            }

            @Override
            protected void onFailure(Throwable throwable, boolean isNetWorkError, String msg) {
                presenter.showReports(null);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            // A single observer serves both the pull-down and the load-more gestures, so both
            // animations are stopped whichever one started the request.
            @Override
            protected void onFinish() {
                setProgressVisible(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void getRobSingleAllList(int pageIndex) {
        // The "all" list asks for untreated incidents with the fixed key "robsingle", 0, and the
        // page index. The payload arrives as a raw JsonElement and is decoded here.
        addRequest(ServiceRequests.getUntreatedIncidents("robsingle", 0, pageIndex), new BaseObserver<BaseResponse<JsonElement>>() {
            @Override
            protected void onSuccess(BaseResponse<JsonElement> response) {
                Gson gson = new Gson();
                // A TypeToken is needed because List<ReportBean> loses its element type at
                // runtime, and Gson could not build ReportBean items from a plain List.class.
                List<ReportBean> datas = gson.fromJson(response.getData(), new TypeToken<List<ReportBean>>() {
                }.getType());
                presenter.showReports(datas);
            }

            @Override
            protected void onFailure(Throwable throwable, boolean isNetWorkError, String msg) {
                // Unlike the "my" list, a failure here also shows the server or network message
                // and logs the throwable's localized message.
                presenter.showReports(null);
                showMsg(msg);
                Log.e("e", throwable.getLocalizedMessage());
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
    public void addReportList(List<ReportBean> datas) {
        reportAdapter.addReports(datas);
    }

    @Override
    public void setCanLoadMore(boolean flag) {
        refreshLayout.setLoadMore(flag);
    }

    @Override
    public void setNoContentVisible(int visibility) {
        noContentLayout.setVisibility(visibility);
    }

    @Override
    public void click(final View view) {
        // The row position is read from the clicked view's tag, which must hold a decimal integer
        // string. Any other tag makes parseInt throw.
        int position = Integer.parseInt(view.getTag().toString());
        final ReportBean bean = reportAdapter.getReport(position);
        // Tapping the contact icon calls presenter.showReport, and tapping the row body calls
        // presenter.addReport. Other ids fetch the bean but do nothing else.
        switch (view.getId()) {
            case R.id.iv_contact:
                presenter.showReport(bean);
                break;
            case R.id.main_content:
                presenter.addReport(bean);
                break;
        }
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        // The toolbar up arrow closes the screen through exit(). Other items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            exit();
            flag = true;
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, including the first start right after
        // onCreate. It makes the same presenter.clearList() call as a pull-down refresh.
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
