/*
 * Base screen for a task's details, with a task page and an equipment page in a ViewPager and a
 * cursor under the two tab labels. Subclasses pass the titles, supply the two fragments and turn
 * page, scan, complete and accept events into presenter calls. The presenter calls back the public
 * methods in this order: initActionBar, initViewPager and then initCursorPos, because the cursor
 * width depends on the page list. switchView moves both the cursor and the pager, and scan results
 * come back through onActivityResult.
 */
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

import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;

/**
 * 设备巡检和设备维保任务详情共用的界面:工作单详情和设备两页,扫描机房、完成任务和验收
 */
@ContentView(R.layout.layout_equipment_detail)
public abstract class EquipmentTaskDetailActivity extends BaseActivity {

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
    protected TextView completeText;

    @ViewInject(R.id.tv_acceptance)
    protected TextView acceptanceText;

    private final String title;
    private final String equipmentTitle;
    private List<Fragment> fragments;
    /**
     * Width of one tab slot in pixels; the cursor is moved by multiples of this width.
     */
    private int cursorWidth;
    /**
     * Index of the page the cursor currently sits under; it starts at 0, the same page as
     * initViewPager selects.
     */
    private int currPosition;

    /**
     * Subclasses call this from their own no-argument constructors, which are the ones Android
     * uses.
     */
    protected EquipmentTaskDetailActivity(String title, String equipmentTitle) {
        this.title = title;
        this.equipmentTitle = equipmentTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields and binds the @Event click handler; it must run before
        // anything touches completeText or the other views.
        x.view().inject(this);
    }

    /* 工作单详情页和设备页 */
    protected abstract Fragment[] createFragments();

    /* 切到第 index 页 */
    protected abstract void selectPage(int index);

    protected abstract void scanRoom();

    protected abstract void complete();

    protected abstract void accept();

    protected abstract void roomScanned(String code);

    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText(title);
        equipmentText.setText(equipmentTitle);
    }

    public void initViewPager() {
        // Arrays.asList keeps the order of createFragments, so index 0 is the task page and 1 the
        // equipment page, matching the ids used in click.
        fragments = Arrays.asList(createFragments());
        new FragmentListAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
        // With the limit set to the page count, every page stays alive, so swiping does not
        // rebuild a page or lose its input.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Starts on the task page, the one the cursor's starting position assumes.
        selectPage(0);
    }

    public void initCursorPos() {
        // Requires initViewPager to have run first, since fragments is only set there; for example
        // two pages on a screen 1080 px wide give 540.
        cursorWidth = getResources().getDisplayMetrics().widthPixels / fragments.size();
        cursor.getLayoutParams().width = cursorWidth;
    }

    /* 任务完成或验收后回到任务列表 */
    public void backToTaskList() {
        finish();
    }

    public void switchView(int position) {
        if (position != currPosition) {
            // For example, going from page 0 to page 1 with a width of 540 slides the cursor from
            // x 0 to x 540. currPosition is updated before setCurrentItem, so if the page-change
            // listener leads back here with the same position, the guard stops it.
            Animation animation = new TranslateAnimation(cursorWidth * currPosition, cursorWidth * position, 0, 0);
            currPosition = position;
            // A view animation does not move the view's layout, so fill-after is what keeps the
            // cursor drawn at the new slot.
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursor.startAnimation(animation);
            viewPager.setCurrentItem(position, true);
        }
    }

    public void setTvTaskTextColor(int color) {
        taskText.setTextColor(ContextCompat.getColor(this, color));
    }

    public void setTvEquipmentTextColor(int color) {
        equipmentText.setTextColor(ContextCompat.getColor(this, color));
    }

    public void toScanView(int requestCode) {
        startActivityForResult(new Intent(this, CaptureActivity.class), requestCode);
    }

    @Event({R.id.tv_task, R.id.tv_equipment, R.id.tv_scan, R.id.tv_complete, R.id.tv_acceptance})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_task:
                selectPage(0);
                break;
            case R.id.tv_equipment:
                selectPage(1);
                break;
            case R.id.tv_scan:
                scanRoom();
                break;
            case R.id.tv_complete:
                complete();
                break;
            case R.id.tv_acceptance:
                accept();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled here. Cancelled scans and results without data are
        // dropped, and the "result" extra carries the scanned text.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            roomScanned(data.getStringExtra("result"));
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
