/*
 * Shows one quality-check task as four tab pages (summary, points, check-in records, files) and a
 * tool bar of sync, scan, camera, video, check-in and complete buttons. The activity is the view
 * of three presenters: the main one reads the intent, switches tabs and handles the tools, the
 * summary one fills the task fields, and the record one loads check-ins. The main presenter's task
 * id is passed to the other two in initViewPager, and initTask reloads every page from
 * QualityRepository and the presenters on each resume. Camera, editor, video and scan results come
 * back through onActivityResult by request code and go to the main presenter.
 */
package tw.pelrolio.android.ui.Quality;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter3.QualityPointAdapter;
import tw.pelrolio.android.adapter3.QualityRecordAdapter;
import tw.pelrolio.android.dao.impl.QualityRepository;
import tw.pelrolio.android.entity.bean.quality.QualityCheckIn;
import tw.pelrolio.android.ui.Quality.contract.QualityCheckInView;
import tw.pelrolio.android.ui.Quality.contract.QualityCheckSummaryView;
import tw.pelrolio.android.ui.Quality.contract.QualityCheckView;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckInListPresenter;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckInListPresenterImpl;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckPresenter;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckPresenterImpl;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckSummaryPresenter;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckSummaryPresenterImpl;

/**
 * 品质核查任务详情 (extra "TaskId"): tabs for the task, its points, its check-in records and its
 * files, and the task's tools.
 */
@ContentView(R.layout.layout_quality_check_detail)
public class QualityCheckDetailActivity extends BaseActivity
        implements QualityCheckView, QualityCheckSummaryView, QualityCheckInView, QualityRecordAdapter.RecordClickListener {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.tv_task)
    private TextView taskTab;
    @ViewInject(R.id.tv_position)
    private TextView positionTab;
    @ViewInject(R.id.tv_record)
    private TextView recordTab;
    @ViewInject(R.id.tv_file)
    private TextView fileTab;
    @ViewInject(R.id.ll_task)
    private LinearLayout taskPage;
    @ViewInject(R.id.rv_points)
    private RecyclerView pointPage;
    @ViewInject(R.id.rv_records)
    private RecyclerView recordPage;
    @ViewInject(R.id.tv_files)
    private TextView filePage;
    @ViewInject(R.id.ll_tools)
    private LinearLayout tools;

    private QualityCheckPresenter presenter;
    private QualityCheckSummaryPresenter summaryPresenter;
    private QualityCheckInListPresenter recordPresenter;
    private QualityPointAdapter pointAdapter;
    private QualityRecordAdapter recordAdapter;
    /**
     * Path that toRecordView gave the video camera as its output file. The video result does not
     * bring a path back, so request 5 in onActivityResult reads it from here.
     */
    private String recordFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Both helper presenters are created before the main presenter's calls start, because
        // initViewPager passes them the task id and would otherwise dereference null fields.
        summaryPresenter = new QualityCheckSummaryPresenterImpl(this);
        recordPresenter = new QualityCheckInListPresenterImpl(this);
        presenter = new QualityCheckPresenterImpl(this);
        presenter.handleIntent(getIntent());
        // The tools start hidden through initMenuTools and are shown only when the presenter calls
        // showTools.
        presenter.showToolsIfEditable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so records added on the check-in screen
        // appear on return. It relies on initViewPager having already created pointAdapter.
        initTask();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("任务详情");
    }

    @Override
    public void initViewPager() {
        pointAdapter = new QualityPointAdapter(this);
        pointPage.setLayoutManager(new LinearLayoutManager(this));
        pointPage.setAdapter(pointAdapter);
        recordAdapter = new QualityRecordAdapter(this, this);
        recordPage.setLayoutManager(new LinearLayoutManager(this));
        recordPage.setAdapter(recordAdapter);
        // Both helpers take the id from the main presenter, so it must already have read the
        // "TaskId" extra in handleIntent.
        summaryPresenter.setTaskId(presenter.getTaskId());
        recordPresenter.setTaskId(presenter.getTaskId());
    }

    @Override
    public void initCursorPos() {
        presenter.switchTab(0);
    }

    @Override
    public void initMenuTools() {
        tools.setVisibility(View.GONE);
    }

    @Event({R.id.tv_task, R.id.tv_position, R.id.tv_record, R.id.tv_file})
    private void onTabClick(View view) {
        // The list order must match the pages array in switchView. For example, tapping tv_record
        // gives index 2, and switchView(2) then shows recordPage.
        presenter.switchTab(Arrays.asList(R.id.tv_task, R.id.tv_position, R.id.tv_record, R.id.tv_file).indexOf(view.getId()));
    }

    @Event({R.id.btn_sync, R.id.btn_scan, R.id.btn_camera, R.id.btn_record, R.id.btn_check_in, R.id.btn_complete})
    private void onToolClick(View view) {
        // The request codes 1, 3 and 5 are the cases onActivityResult handles. Code 4 is used by
        // QualityMedia.toEditor for the picture editor.
        switch (view.getId()) {
            case R.id.btn_sync:
                presenter.syncPoints();
                break;
            case R.id.btn_scan:
                presenter.openScan(1);
                break;
            case R.id.btn_camera:
                presenter.openCamera(3);
                break;
            case R.id.btn_record:
                presenter.openRecord(5);
                break;
            case R.id.btn_check_in:
                presenter.toCheckIn();
                break;
            case R.id.btn_complete:
                presenter.confirmComplete();
                break;
        }
    }

    @Override
    public void setTvTaskTextColor(int colorId) {
        taskTab.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void setTvPositionTextColor(int colorId) {
        positionTab.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void setTvRecordTextColor(int colorId) {
        recordTab.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void setTvFileTextColor(int colorId) {
        fileTab.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void switchView(int position) {
        // The array order is the tab order from onTabClick. A position outside 0–3 hides all four
        // pages.
        View[] pages = {taskPage, pointPage, recordPage, filePage};
        for (int i = 0; i < pages.length; i++) {
            pages[i].setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showTools() {
        tools.setVisibility(View.VISIBLE);
    }

    @Override
    public void initTask() {
        // Rebuilds all four pages. Points and file paths come straight from QualityRepository by
        // task id, and the file page shows one path per line.
        summaryPresenter.buildSummary();
        pointAdapter.setPoints(QualityRepository.getInstance().findDetailPoints(presenter.getTaskId()));
        recordPresenter.loadCheckIns();
        // An empty path list leaves the file page blank.
        filePage.setText(TextUtils.join("\n", QualityRepository.getInstance().getFilePaths(presenter.getTaskId())));
    }

    @Override
    public void toCheckInActivity(String taskId) {
        Intent intent = new Intent(this, QualityCheckInActivity.class);
        intent.putExtra("TaskId", taskId);
        startActivity(intent);
    }

    @Override
    public void showConfirmComplete() {
        // The dialog can't be dismissed by back or outside taps. Only the OK button reaches
        // finishTask; cancel just closes it.
        new AlertDialog.Builder(this).setTitle("注意").setMessage("任务标记完成之后，将无法继续进行操作，是否确认完成?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.finishTask();
                    }
                }).setCancelable(false).show();
    }

    @Override
    public void toCameraView(int requestCode) {
        QualityMedia.toCamera(this, requestCode);
    }

    @Override
    public void toPictureEditerView(String path) {
        QualityMedia.toEditor(this, path);
    }

    @Override
    public void toRecordView(int requestCode) {
        recordFilePath = QualityMedia.toRecord(this, requestCode);
    }

    @Override
    public void toScanView(int requestCode) {
        startActivityForResult(new Intent(this, CaptureActivity.class), requestCode);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed camera, scan or editor result stops here, so none of the cases
        // below see it.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // The scan screen returns the code under the "result" extra. A missing intent
                // passes null on to the presenter.
                presenter.scanPointByCode(data == null ? null : data.getStringExtra("result"));
                break;
            case 3:
                // The camera wrote to a fixed file, which is copied to a new named picture before
                // opening the editor. Null reaches the editor step when saving fails.
                presenter.openPictureEditor(QualityMedia.savePhoto());
                break;
            case 4:
                // The edited picture's path comes from the editor's answer, or null without data.
                presenter.addPicture(QualityMedia.editedPath(data));
                break;
            case 5:
                // Uses the path chosen before the video camera started. The video is handed to
                // addPicture like a picture.
                presenter.addPicture(recordFilePath);
                break;
        }
    }

    /**
     * The summary setters look up their TextView on each call instead of through an injected
     * field, and only set its text.
     */
    @Override
    public void setTaskNo(String text) {
        ((TextView) findViewById(R.id.tv_task_no)).setText(text);
    }

    @Override
    public void setTaskStatus(String text) {
        ((TextView) findViewById(R.id.tv_task_status)).setText(text);
    }

    @Override
    public void setTaskType(String text) {
        ((TextView) findViewById(R.id.tv_task_type)).setText(text);
    }

    @Override
    public void setTaskLevel(String text) {
        ((TextView) findViewById(R.id.tv_task_level)).setText(text);
    }

    @Override
    public void setCheckWay(String text) {
        ((TextView) findViewById(R.id.tv_check_way)).setText(text);
    }

    @Override
    public void setCheckStandard(String text) {
        ((TextView) findViewById(R.id.tv_check_standard)).setText(text);
    }

    @Override
    public void setPointScore(String text) {
        ((TextView) findViewById(R.id.tv_point_score)).setText(text);
    }

    @Override
    public void setTaskTime(String text) {
        ((TextView) findViewById(R.id.tv_task_time)).setText(text);
    }

    @Override
    public void setRespPoints(String text) {
        ((TextView) findViewById(R.id.tv_resp_points)).setText(text);
    }

    @Override
    public void setCheckedPoints(String text) {
        ((TextView) findViewById(R.id.tv_checked_points)).setText(text);
    }

    @Override
    public void setRequiredCoverage(String text) {
        ((TextView) findViewById(R.id.tv_required_coverage)).setText(text);
    }

    @Override
    public void setActualCoverage(String text) {
        ((TextView) findViewById(R.id.tv_actual_coverage)).setText(text);
    }

    @Override
    public void clearCheckIns() {
        // Passes null to the adapter rather than an empty list.
        recordAdapter.setRecords(null);
    }

    @Override
    public void setCheckInList(List<QualityCheckIn> list) {
        recordAdapter.setRecords(list);
    }

    @Override
    public void showCheckInDetail(QualityCheckIn qualityCheckIn) {
        Intent intent = new Intent(this, QualityCheckInDetailActivity.class);
        // The record travels as an intent extra, so its type must be one that putExtra accepts,
        // Parcelable or Serializable.
        intent.putExtra(QualityCheckInDetailActivity.param, qualityCheckIn);
        startActivity(intent);
    }

    @Override
    public void onRecordClick(QualityCheckIn record) {
        // Record taps go through the record presenter rather than straight to showCheckInDetail.
        recordPresenter.showCheckIn(record);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow set in initActionBar closes this screen; other items fall through to the
        // base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
