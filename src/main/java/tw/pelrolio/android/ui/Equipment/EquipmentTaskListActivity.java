/*
 * Base screen for the two equipment task lists, maintenance and patrol. It provides the toolbar,
 * the RecyclerView, the tabs for today, this week, this month and all, the room scan and filter,
 * and the done/undone switch. Each subclass supplies the title, the type codes and the detail
 * screen, and turns the abstract hooks into presenter calls. The presenter drives the view through
 * the public setters and to... methods. Results from the scanner and the screening page come back
 * through onActivityResult and are routed by request code. Each onResume reloads the list.
 */
package tw.pelrolio.android.ui.Equipment;

import android.app.Activity;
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

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.ui.Utils.ScreeningActivity;

/**
 * 设备巡检和设备维保任务列表共用的界面:今日/本周/本月/全部标签,机房扫描和筛选,已完成/未完成切换
 */
@ContentView(R.layout.layout_equipment_task)
public abstract class EquipmentTaskListActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;

    @ViewInject(R.id.rv_main)
    protected RecyclerView recyclerView;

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

    private final String title;
    /* 登记设备页的类型: 1 维保, 2 巡检; 筛选页的类型: 2 维保, 3 巡检 */
    private final int lineType;
    private final int screeningType;
    /**
     * Screen opened for a single task by toEquipmentActivity; the task id is passed in the
     * "TaskId" extra.
     */
    private final Class<? extends Activity> detailActivity;

    /**
     * Called only from subclass constructors. Android creates each screen through its no-argument
     * constructor, so the values are fixed there instead of being read from the intent.
     */
    protected EquipmentTaskListActivity(String title, int lineType, int screeningType, Class<? extends Activity> detailActivity) {
        this.title = title;
        this.lineType = lineType;
        this.screeningType = screeningType;
        this.detailActivity = detailActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills every @ViewInject field and binds myClick; the layout itself comes from
        // @ContentView on the class.
        x.view().inject(this);
    }

    /* 重新加载列表 */
    protected abstract void reload();

    /* 切换标签: 1 今日, 2 本周, 3 本月, 4 全部 */
    protected abstract void selectTab(int type);

    /* 切换已完成/未完成 */
    protected abstract void toggleDone();

    /* 一键扫描机房 */
    protected abstract void scanRoom();

    protected abstract void openScreening();

    /* 只看这个机房的任务; oneKey 为一键扫描时标记机房内的任务已扫描 */
    protected abstract void showRoom(String spaceId, boolean oneKey);

    /* 扫描到任务所在机房的二维码 */
    protected abstract void roomScanned(String code);

    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText(title);
    }

    /**
     * The subclasses build their own adapter and pass it in here, so the list setup is the same
     * for maintenance and patrol.
     */
    protected void initRecyclerView(RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that item changes do not resize the list view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void initEtScanResult() {
        // Only the clear button is wired here; the scan result field itself gets no listener.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an empty room id with oneKey false, the same hook that the screening and
                // scan results use.
                showRoom("", false);
            }
        });
    }

    /**
     * Takes a View visibility constant such as View.GONE, while setProgressVisible takes a
     * boolean.
     */
    public void setNoContentVisible(int visible) {
        noContentLayout.setVisibility(visible);
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSpaceId(String id) {
        scanResultEdit.setText(id);
        // Both null and "" hide the clear button, so clearing the room id also hides the button
        // that clears it.
        clearButton.setVisibility(id == null || id.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // 选中的标签为白色背景,其余透明
    public void setDayBg(int color) {
        dayText.setBackgroundColor(color);
    }

    public void setWeekBg(int color) {
        weekText.setBackgroundColor(color);
    }

    public void setMonthBg(int color) {
        monthText.setBackgroundColor(color);
    }

    public void setAllBg(int color) {
        allText.setBackgroundColor(color);
    }

    public void setFabSrc(int resId) {
        typeFab.setImageResource(resId);
    }

    /**
     * The counts are already strings; for example "3" for today shows as 今日(3).
     */
    public void initWorkCount(String dayCount, String weekCount, String monthCount, String allCount) {
        dayText.setText("今日(" + dayCount + ")");
        weekText.setText("本周(" + weekCount + ")");
        monthText.setText("本月(" + monthCount + ")");
        allText.setText("全部(" + allCount + ")");
    }

    /**
     * The request code picks the branch in onActivityResult: 1 handles the result as a one-key
     * room scan and 2 as a scan of a task's room.
     */
    public void toScanView(int requestCode) {
        startActivityForResult(new Intent(this, CaptureActivity.class), requestCode);
    }

    public void toEquipmentLineActivity(EquipmentBean bean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, EquipmentLineActivity.class);
        intent.putExtra(EquipmentLineActivity.param, bean);
        // lineType tells the equipment-line screen whether it serves maintenance (1) or patrol
        // (2).
        intent.putExtra(EquipmentLineActivity.type, lineType);
        startActivity(intent);
    }

    public void toEquipmentActivity(String id) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, detailActivity);
        intent.putExtra("TaskId", id);
        startActivity(intent);
    }

    /**
     * type carries the selected date tab and isChecked the done state. screeningType tells the
     * screening page which task kind to filter. Its result returns under request code 10.
     */
    public void toScreeningActivity(int type, boolean isChecked) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ScreeningActivity.class);
        intent.putExtra(ScreeningActivity.param, screeningType);
        intent.putExtra(ScreeningActivity.param_date, type);
        intent.putExtra(ScreeningActivity.param_state, isChecked);
        startActivityForResult(intent, 10);
    }

    @Event({R.id.fab_type, R.id.iv_scan, R.id.tv_screening, R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.tv_all})
    private void myClick(View view) {
        switch (view.getId()) {
            case R.id.fab_type:
                toggleDone();
                break;
            case R.id.iv_scan:
                scanRoom();
                break;
            case R.id.tv_screening:
                openScreening();
                break;
            case R.id.tv_day:
                selectTab(1);
                break;
            case R.id.tv_week:
                selectTab(2);
                break;
            case R.id.tv_month:
                selectTab(3);
                break;
            case R.id.tv_all:
                selectTab(4);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan or screening that was backed out of, or that returned no data, leaves the current
        // filter unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // 1: 一键扫描机房, 2: 扫描任务的机房, 10: 筛选机房
        switch (requestCode) {
            case 1:
                // A one-key scan passes the scanned text as the room id with oneKey true.
                showRoom(data.getStringExtra("result"), true);
                break;
            case 2:
                roomScanned(data.getStringExtra("result"));
                break;
            case 10:
                // The screening page returns the chosen room under "Id", not "result", and this is
                // not a one-key scan.
                showRoom(data.getStringExtra("Id"), false);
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
        // Android delivers onActivityResult before onResume, so a new room filter is set first and
        // this reload then runs. The reload also happens on the first start and after returning
        // from a detail screen.
        reload();
    }
}
