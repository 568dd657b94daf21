/*
 * Shows the details of one incident and lets the user grab it, acting as the passive view for
 * RobSingleDetailPresenter. onCreate injects the views and hands the launch intent, which carries
 * the IncidentID and CommID extras, to presenter.openIntent. From there the presenter drives the
 * screen. It starts the network calls implemented here (detail, auditing setting, grab check,
 * dispatch number and the grab itself), and each observer forwards its result back to a presenter
 * method. The presenter then fills the screen through the many setTv… and visibility setters.
 * Category selection runs through ReportTypeSelectActivity with request code 7 and comes back to
 * presenter.showType in onActivityResult.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.FileListAdapter;
import com.taltarix.android.base.adapter.GridDividerDecoration;
import com.taltarix.android.base.adapter.GridSpanSizeLookup;
import com.taltarix.android.base.model.FileGroup;
import com.taltarix.android.picturepreview.PictureViewActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.ReportRobSingleDetailBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Report.presenter.impl.RobSingleDetailPresenter;
import tw.pelrolio.android.ui.Report.view.RobSingleView;

/**
 * 报事抢单详情Activity
 */
@ContentView(R.layout.layout_report_rob_single_detail)
public class ReportRobSingleDetailActivity extends BaseActivity implements FileListAdapter.FileActionListener, RobSingleView {

    /**
     * The list screen uses these as extra keys when it launches this screen.
     */
    public static final String IncidentID = "IncidentID";
    public static final String CommID = "CommID";
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.tv_commname)
    private TextView commNameText;
    @ViewInject(R.id.tv_report_num)
    private TextView reportNumText;
    @ViewInject(R.id.tv_report_username)
    private TextView reportUserNameText;
    @ViewInject(R.id.tv_report_name)
    private TextView reportNameText;
    @ViewInject(R.id.tv_report_room_sign)
    private TextView roomSignText;
    @ViewInject(R.id.tv_report_mode)
    private TextView modeText;
    @ViewInject(R.id.tv_report_time)
    private TextView timeText;
    @ViewInject(R.id.tv_report_category)
    private TextView categoryText;
    @ViewInject(R.id.tv_deal_limit)
    private TextView dealLimitText;
    @ViewInject(R.id.et_report_content)
    private EditText contentEdit;
    @ViewInject(R.id.tv_reserve_time)
    private TextView reserveTimeText;
    @ViewInject(R.id.tv_report_contact)
    private TextView contactText;
    @ViewInject(R.id.tv_report_emergency_degree)
    private TextView emergencyDegreeText;
    @ViewInject(R.id.rb_conclusion_true)
    private RadioButton conclusionTrueRadio;
    @ViewInject(R.id.rb_conclusion_false)
    private RadioButton conclusionFalseRadio;
    @ViewInject(R.id.ll_type)
    private LinearLayout typeLayout;
    @ViewInject(R.id.tv_dispatch_num)
    private TextView dispatchNumText;
    @ViewInject(R.id.ll_rob_single)
    private LinearLayout robSingleLayout;
    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;
    /**
     * Created in initRecyclerView. setFileList writes file groups into it, so that call must come
     * after initRecyclerView.
     */
    private FileListAdapter pictureAdapter;
    @ViewInject(R.id.tv_report_seat)
    private TextView seatText;
    @ViewInject(R.id.tv_report_object)
    private TextView objectText;
    /**
     * This is the presenter-side RobSingleView from the presenter package, not the view interface
     * of the same name that this activity implements. It is fully qualified because of that name
     * clash.
     */
    private tw.pelrolio.android.ui.Report.presenter.RobSingleView presenter;

    /**
     * Shared by getDispatchNum_P and getDispatchNum_X, so both lookups send their outcome to
     * presenter.setTitle. On success the server string goes through. On failure a fixed prompt
     * text goes through, and tapping the dispatch-number view calls presenter.refresh().
     */
    BaseObserver<BaseResponse<String>> dispatchNumObserver = new BaseObserver<BaseResponse<String>>() {
        @Override
        protected void onSuccess(BaseResponse<String> response) {
            presenter.setTitle(response.getData());
        }

        @Override
        protected void onFailure(Throwable throwable, boolean isNetWorkError, String msg) {
            presenter.setTitle("生成派工单号失败,点击重试");
        }

        // Left empty, so these lookups run without the progress indicator.
        @Override
        protected void onStart() {

        }

        @Override
        protected void onFinish() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new RobSingleDetailPresenter(this);
        // The presenter reads the launch intent through openIntent. Construction and this call
        // happen in onCreate, after injection.
        presenter.openIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("报事抢单详情");
    }

    @Override
    public void initRecyclerView() {
        pictureAdapter = new FileListAdapter(this, this);
        // Delete controls are hidden, so the adapter's delete callback and add-picture callback
        // below are left empty.
        pictureAdapter.setDeleteVisible(false);
        // The images are laid out three per row. GridSpanSizeLookup takes the adapter so that span
        // sizes can depend on the item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(pictureAdapter, gridLayoutManager));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off, so this grid does not take part in nested scroll
        // handling with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        recyclerView.setAdapter(pictureAdapter);
    }

    /**
     * A tapped file's path is passed to presenter.setCode, and any follow-up such as toPictureView
     * is the presenter's choice.
     */
    @Override
    public void onClick(final String path) {
        presenter.setCode(path);
    }

    @Override
    public void onDelClick(String path) {

    }

    @Override
    public void addPicture(List<String> list, int stuatus) {

    }

    /**
     * Each clickable view maps to exactly one presenter call: iv_call → init(), tv_dispatch_num →
     * refresh(), tv_report_category → submit(), btn_ok → loadDetail(...).
     */
    @Event(value = {R.id.iv_call, R.id.tv_dispatch_num, R.id.tv_report_category, R.id.btn_ok})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_call:
                presenter.init();
                break;
            case R.id.tv_dispatch_num:
                presenter.refresh();
                break;
            case R.id.tv_report_category:
                presenter.submit();
                break;
            case R.id.btn_ok:
                // The confirm button sends the category text currently shown and the free-text
                // content, exactly as the user edited them.
                presenter.loadDetail(categoryText.getText().toString(), contentEdit.getText().toString());
                break;
        }
    }

    @Event(value = {R.id.rg_conclusion}, type = RadioGroup.OnCheckedChangeListener.class)
    private void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked radio becomes a code: the "true" button gives 1, the "false" button gives 2,
        // and anything else gives 0. For example, a cleared group reports checkedId -1, which
        // matches neither id and yields 0.
        if (conclusionTrueRadio.getId() == checkedId) {
            presenter.setVisibility(1);
        } else if (conclusionFalseRadio.getId() == checkedId) {
            presenter.setVisibility(2);
        } else {
            presenter.setVisibility(0);
        }
    }

    @Override
    public void getReportDetail(String commId, String incidentId) {
        addRequest(ServiceRequests.getUntreatedIncidentView(commId, incidentId), new BaseObserver<BaseResponse<List<ReportRobSingleDetailBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<ReportRobSingleDetailBean>> response) {
                // The detail list is passed as received. On failure the screen cannot be filled,
                // so the message is shown and the activity finishes 1000 ms later.
                presenter.showDetails(response.getData());
            }

            @Override
            protected void onFailure(Throwable throwable, boolean isNetWorkError, String msg) {
                showMsg(msg);
                // The finish is delayed rather than immediate, which leaves the message on screen
                // for about a second before the activity closes.
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exit();
                    }
                }, 1000);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setTvCommNameText(String text) {
        commNameText.setText(text);
    }

    @Override
    public void setTvReportNumText(String text) {
        reportNumText.setText(text);
    }

    @Override
    public void setTvReportUserNameText(String text) {
        reportUserNameText.setText(text);
    }

    @Override
    public void setTvReportNameText(String text) {
        reportNameText.setText(text);
    }

    @Override
    public void setTvReportRoomSignVisible(int visibility) {
        roomSignText.setVisibility(visibility);
    }

    @Override
    public void setTvReportRoomSignText(String text) {
        roomSignText.setText(text);
    }

    @Override
    public void setTvReportModeText(String text) {
        modeText.setText(text);
    }

    @Override
    public void setTvReportTimeText(String text) {
        timeText.setText(text);
    }

    @Override
    public void setTvReportCategoryText(String text) {
        categoryText.setText(text);
    }

    @Override
    public void setTvDealLimitText(String text) {
        dealLimitText.setText(text);
    }

    @Override
    public void setEtReportContentText(String text) {
        contentEdit.setText(text);
    }

    @Override
    public void setTvReserveTimeText(String text) {
        reserveTimeText.setText(text);
    }

    @Override
    public void setTvReportContactText(String text) {
        contactText.setText(text);
    }

    @Override
    public void showCallDialog(final String phone) {
        // Same flow as the list screen. It dials directly when CALL_PHONE is granted, and
        // otherwise copies the number to the clipboard with a notice.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("拨打:" + phone + "?");
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                if (ActivityCompat.checkSelfPermission(ReportRobSingleDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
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
    public void setTvReportEmergencyDegreeText(String text) {
        emergencyDegreeText.setText(text);
    }


    @Override
    public void getPermission(String commId) {
        // Fetches the community's auditing setting without a progress indicator. A failure is
        // reported to the presenter as the string "0", the same shape as a server answer.
        addRequest(ServiceRequests.getHsprAuditingSet(commId), new BaseObserver<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                presenter.showMessage(response.getData());
            }

            @Override
            protected void onFailure(Throwable throwable, boolean isNetWorkError, String msg) {
                presenter.showMessage("0");
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * Submits the grab, passing every argument through to assignIncident, with a fixed trailing 1.
     */
    @Override
    public void robSingle(String incidentId, String commId, String itemType, String itemName, String remark, int jobId, int jobHandleId, String conlusion) {
        addRequest(ServiceRequests.assignIncident(incidentId, commId, itemType, itemName, remark, jobId, jobHandleId, conlusion, 1), new BaseObserver<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                // The server's data string is shown whether or not the grab succeeded. Only when
                // isResult() is true does the screen close, 1000 ms later, so the message stays
                // visible first.
                showMsg(response.getData());
                if (response.isResult()) {
                    x.task().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exit();
                        }
                    }, 1000);
                }
            }

            @Override
            protected void onFailure(Throwable throwable, boolean isNetWorkError, String msg) {
                // On a request failure the screen stays open, so the user can try again.
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setLlTypeVisible(int visibility) {
        typeLayout.setVisibility(visibility);
    }

    @Override
    public void getCanRobSinglePermission(String incidentId, String commId) {
        // Asks whether this incident can be grabbed and passes the answer to presenter.setRemark.
        // On failure the fallback string "0" is passed, and no progress indicator is shown.
        addRequest(ServiceRequests.checkCanSnatch(incidentId, commId), new BaseObserver<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                presenter.setRemark(response.getData());
            }

            @Override
            protected void onFailure(Throwable throwable, boolean isNetWorkError, String msg) {
                presenter.setRemark("0");
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void setLlRobSingleVisible(int visibility) {
        robSingleLayout.setVisibility(visibility);
    }

    @Override
    public void setTvDispatchNum(String text) {
        dispatchNumText.setText(text);
    }

    @Override
    public void getDispatchNum_P(String commId) {
        // The P and X variants differ only in the request and the id they send, community versus
        // incident. Their results arrive through the shared dispatchNumObserver.
        addRequest(ServiceRequests.getAssignedCoordinateCountP(commId), dispatchNumObserver);
    }

    @Override
    public void getDispatchNum_X(String incidentId) {
        addRequest(ServiceRequests.getAssignedCoordinateCountX(incidentId), dispatchNumObserver);
    }

    @Override
    public void toPictureView(final String path) {
        Intent intent = new Intent();
        // Opens the picture viewer for a single file path, passed under the extra key "Path".
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PictureViewActivity.class);
        intent.putExtra("Path", path);
        startActivity(intent);
    }

    @Override
    public void setFileList(List<FileGroup> list) {
        pictureAdapter.setGroups(list);
    }

    @Override
    public void toSelectReportCategory(String key, int obj, String commId) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ReportTypeSelectActivity.class);
        // The picker receives the place key, the type number and the community id. It is started
        // for a result with request code 7, which onActivityResult matches.
        intent.putExtra("place", key);
        intent.putExtra("type", obj);
        intent.putExtra("CommID", commId);
        startActivityForResult(intent, 7);
    }

    @Override
    public void setTvSeatVisible(int visibility) {
        seatText.setVisibility(visibility);
    }

    @Override
    public void setTvSeatText(String text) {
        seatText.setText(text);
    }

    @Override
    public void setTvObjeictVisible(int visibility) {
        objectText.setVisibility(visibility);
    }

    @Override
    public void setTvObjectText(String text) {
        objectText.setText(text);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 7:
                // Only a confirmed selection that carries data is applied. Cancelling, or a null
                // Intent, leaves the current category unchanged.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The picker returns the chosen ReportTypeBean as a Serializable extra
                        // under "ReportTypeBean". The cast relies on that type.
                        ReportTypeBean bean = (ReportTypeBean) data.getSerializableExtra("ReportTypeBean");
                        presenter.showType(bean);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        // The toolbar up arrow closes the screen through exit(). Other menu items get the default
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
