package tw.pelrolio.android.ui.Equipment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.FragmentListAdapter;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.ui.Equipment.detail.EquipmentMaintenanceEquipmentFragment;
import tw.pelrolio.android.ui.Equipment.detail.EquipmentMaintenanceTaskFragment;
import tw.pelrolio.android.ui.Equipment.presenter.ScanView;
import tw.pelrolio.android.ui.Equipment.presenter.impl.TaskPresenterImpl;
import tw.pelrolio.android.ui.Equipment.view.EquipmentTaskView;

/**
 * 设备维保任务详情:工作单详情和维保设备两页,已完成的任务在此验收
 */
@ContentView(R.layout.layout_equipment_detail)
public class EquipmentMaintenanceDetailActivity extends BaseActivity implements EquipmentTaskView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;

    @ViewInject(R.id.tv_task)
    private TextView taskText;

    @ViewInject(R.id.tv_equipment)
    private TextView equipmentText;

    @ViewInject(R.id.iv_cursor)
    private ImageView cursor;

    @ViewInject(R.id.vp_main)
    private ViewPager viewPager;

    @ViewInject(R.id.tv_complete)
    private TextView completeText;

    @ViewInject(R.id.tv_acceptance)
    private TextView acceptanceText;

    private List<Fragment> fragments;
    private int cursorWidth;
    private int currPosition;
    private EquipmentMaintenanceTaskFragment taskFragment;
    private ScanView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        presenter = new TaskPresenterImpl(this);
        presenter.handleIntent(getIntent());
    }

    /* 任务id,两页的Fragment据此读取任务 */
    public String getEquipmentMaintenanceTaskId() {
        return presenter.getScanCode();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("维保详情");
        equipmentText.setText("维保设备");
    }

    @Override
    public void initViewPager() {
        fragments = new ArrayList<>();
        taskFragment = new EquipmentMaintenanceTaskFragment();
        fragments.add(taskFragment);
        fragments.add(new EquipmentMaintenanceEquipmentFragment());
        new FragmentListAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.setResultCode(position);
            }
        });
        viewPager.setOffscreenPageLimit(fragments.size());
        presenter.setResultCode(0);
    }

    @Override
    public void initCursorPos() {
        cursorWidth = getResources().getDisplayMetrics().widthPixels / fragments.size();
        cursor.getLayoutParams().width = cursorWidth;
    }

    @Override
    public void initMenuTools(boolean open) {
        // 已完成的任务只能验收
        completeText.setVisibility(open ? View.GONE : View.VISIBLE);
        acceptanceText.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /* 任务完成或验收后回到任务列表 */
    @Override
    public void initTask() {
        finish();
    }

    @Override
    public void switchView(int position) {
        if (position != currPosition) {
            Animation animation = new TranslateAnimation(cursorWidth * currPosition, cursorWidth * position, 0, 0);
            currPosition = position;
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursor.startAnimation(animation);
            viewPager.setCurrentItem(position, true);
        }
    }

    @Override
    public void setTvTaskTextColor(int color) {
        taskText.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvEquipmentTextColor(int color) {
        equipmentText.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void toScanView(int requestCode) {
        startActivityForResult(new Intent(this, CaptureActivity.class), requestCode);
    }

    @Event({R.id.tv_task, R.id.tv_equipment, R.id.tv_scan, R.id.tv_complete, R.id.tv_acceptance})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_task:
                presenter.setResultCode(0);
                break;
            case R.id.tv_equipment:
                presenter.setResultCode(1);
                break;
            case R.id.tv_scan:
                presenter.startScan();
                break;
            case R.id.tv_complete:
                presenter.stopScan();
                break;
            case R.id.tv_acceptance:
                presenter.saveResult(taskFragment.getOpinion(), taskFragment.getConclusion());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            presenter.onScanned(data.getStringExtra("result"));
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
}
