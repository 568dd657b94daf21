package tw.pelrolio.android.ui.Equipment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.equipment.MaintenanceAdapter;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.ui.Equipment.presenter.TaskView;
import tw.pelrolio.android.ui.Equipment.presenter.impl.MaintenancePresenter;
import tw.pelrolio.android.ui.Equipment.view.EquipmentMaintenanceView;
import tw.pelrolio.android.ui.Utils.ScreeningActivity;

/**
 * 设备维保任务列表
 */
@ContentView(R.layout.layout_equipment_task)
public class EquipmentMaintenanceActivity extends BaseActivity implements MaintenanceAdapter.MaintenanceClickListener, EquipmentMaintenanceView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;

    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;

    @ViewInject(R.id.rl_no_content)
    private RelativeLayout noContentLayout;

    @ViewInject(R.id.pb_loading)
    private ProgressBar progressBar;

    @ViewInject(R.id.tv_day)
    private TextView dayText;

    @ViewInject(R.id.tv_week)
    private TextView weekText;

    @ViewInject(R.id.tv_month)
    private TextView monthText;

    @ViewInject(R.id.tv_all)
    private TextView allText;

    @ViewInject(R.id.et_scan_result)
    private EditText scanResultEdit;

    @ViewInject(R.id.iv_clean)
    private ImageView clearButton;

    @ViewInject(R.id.fab_type)
    private FloatingActionButton typeFab;

    private MaintenanceAdapter adapter;
    private TaskView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        presenter = new MaintenancePresenter(this);
        presenter.showLoading();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("设备维保");
    }

    @Override
    public void initRecyclerView() {
        adapter = new MaintenanceAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initEtScanResult() {
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showCheckResult("", false);
            }
        });
    }

    @Override
    public void setList(List<EquipmentMaintenance> maintenances) {
        adapter.setMaintenances(maintenances);
    }

    @Override
    public void setNoContentVisible(int visible) {
        noContentLayout.setVisibility(visible);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSpaceId(String id) {
        scanResultEdit.setText(id);
        clearButton.setVisibility(id == null || id.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // 选中的标签为白色背景,其余透明
    @Override
    public void setDayBg(int color) {
        dayText.setBackgroundColor(color);
    }

    @Override
    public void setWeekBg(int color) {
        weekText.setBackgroundColor(color);
    }

    @Override
    public void setMoreBg(int color) {
        monthText.setBackgroundColor(color);
    }

    @Override
    public void setOtherBg(int color) {
        allText.setBackgroundColor(color);
    }

    @Override
    public void setFabSrc(int resId) {
        typeFab.setImageResource(resId);
    }

    @Override
    public void initWorkCount(String dayCount, String weekCount, String monthCount, String allCount) {
        dayText.setText("今日(" + dayCount + ")");
        weekText.setText("本周(" + weekCount + ")");
        monthText.setText("本月(" + monthCount + ")");
        allText.setText("全部(" + allCount + ")");
    }

    @Override
    public void toScanView(int requestCode) {
        startActivityForResult(new Intent(this, CaptureActivity.class), requestCode);
    }

    @Override
    public void toEquipmentLineActivity(EquipmentBean bean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, EquipmentLineActivity.class);
        intent.putExtra(EquipmentLineActivity.param, bean);
        intent.putExtra(EquipmentLineActivity.type, 1);
        startActivity(intent);
    }

    @Override
    public void toEquipmentActivity(String id) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, EquipmentMaintenanceDetailActivity.class);
        intent.putExtra("TaskId", id);
        startActivity(intent);
    }

    @Override
    public void toScreeningActivity(int type, boolean isChecked) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ScreeningActivity.class);
        // 2: 按机房筛选维保任务
        intent.putExtra(ScreeningActivity.param, 2);
        intent.putExtra(ScreeningActivity.param_date, type);
        intent.putExtra(ScreeningActivity.param_state, isChecked);
        startActivityForResult(intent, 10);
    }

    @Override
    public void click(View v) {
        String taskId = adapter.getMaintenance(Integer.parseInt(v.getTag().toString())).getTaskId();
        // 未完成列表中,不在任务时段内的任务不能操作
        if (!presenter.isSubmitEnabled() && !presenter.isValid(taskId)) {
            showMsg(getString(R.string.work_time_out));
            return;
        }
        switch (v.getId()) {
            case R.id.iv_camera:
                presenter.showTitle(taskId);
                break;
            case R.id.btn_checkin:
                presenter.onSubmit(taskId);
                break;
            case R.id.btn_complete:
                presenter.showInputHint(taskId);
                break;
            case R.id.btn_acceptance:
                presenter.showResult(taskId);
                break;
            case R.id.main_content:
                presenter.showWarning(taskId);
                break;
        }
    }

    @Event({R.id.fab_type, R.id.iv_scan, R.id.tv_screening, R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.tv_all})
    private void myClick(View view) {
        switch (view.getId()) {
            case R.id.fab_type:
                presenter.clearResults();
                break;
            case R.id.iv_scan:
                presenter.setSelectedIndex(1);
                break;
            case R.id.tv_screening:
                presenter.onBack();
                break;
            case R.id.tv_day:
                presenter.setTaskStatus(1);
                break;
            case R.id.tv_week:
                presenter.setTaskStatus(2);
                break;
            case R.id.tv_month:
                presenter.setTaskStatus(3);
                break;
            case R.id.tv_all:
                presenter.setTaskStatus(4);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // 1: 一键扫描机房, 2: 扫描任务的机房, 10: 筛选机房
        switch (requestCode) {
            case 1:
                presenter.showCheckResult(data.getStringExtra("result"), true);
                break;
            case 2:
                presenter.showRemark(data.getStringExtra("result"));
                break;
            case 10:
                presenter.showCheckResult(data.getStringExtra("Id"), false);
                break;
        }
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
        presenter.hideLoading();
    }
}
