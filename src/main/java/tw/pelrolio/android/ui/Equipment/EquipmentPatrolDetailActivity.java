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
import tw.pelrolio.android.ui.Equipment.detail.EquipmentPatrolEquipmentFragment;
import tw.pelrolio.android.ui.Equipment.detail.EquipmentPatrolTaskFragment;
import tw.pelrolio.android.ui.Equipment.presenter.ImagePickView;
import tw.pelrolio.android.ui.Equipment.presenter.impl.PatrolTaskPresenter;
import tw.pelrolio.android.ui.Equipment.view.EquipmentPagerView;

/**
 * 设备巡检任务详情:工作单详情和巡检设备两页
 */
@ContentView(R.layout.layout_equipment_detail)
public class EquipmentPatrolDetailActivity extends BaseActivity implements EquipmentPagerView {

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

    @ViewInject(R.id.tv_acceptance)
    private TextView acceptanceText;

    private List<Fragment> fragments;
    private int cursorWidth;
    private int currPosition;
    private ImagePickView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        presenter = new PatrolTaskPresenter(this);
        presenter.handleIntent(getIntent());
    }

    /* 任务id,两页的Fragment据此读取任务 */
    public String getEquipmentPatrolTaskId() {
        return presenter.getImagePath();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("巡检详情");
        equipmentText.setText("巡检设备");
    }

    @Override
    public void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new EquipmentPatrolTaskFragment());
        fragments.add(new EquipmentPatrolEquipmentFragment());
        new FragmentListAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.setMaxCount(position);
            }
        });
        viewPager.setOffscreenPageLimit(fragments.size());
        presenter.setMaxCount(0);
    }

    @Override
    public void initCursorPos() {
        cursorWidth = getResources().getDisplayMetrics().widthPixels / fragments.size();
        cursor.getLayoutParams().width = cursorWidth;
    }

    @Override
    public void initMenuTools() {
        acceptanceText.setVisibility(View.GONE);
    }

    /* 任务完成后回到任务列表 */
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

    @Event({R.id.tv_task, R.id.tv_equipment, R.id.tv_scan, R.id.tv_complete})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_task:
                presenter.setMaxCount(0);
                break;
            case R.id.tv_equipment:
                presenter.setMaxCount(1);
                break;
            case R.id.tv_scan:
                presenter.openPicker();
                break;
            case R.id.tv_complete:
                presenter.closePicker();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            presenter.onImagePicked(data.getStringExtra("result"));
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
