/*
 * Shows the daily-work home screen as a four-column grid of function tiles and turns tile taps
 * into screen changes. DailyWorkMainPresenterImpl holds the logic: onCreate hands it the launching
 * intent, onResume asks it to load the tiles, which arrive through setDailyWorkEntity, and tile
 * taps go to onFunctionClick. The to...Activity methods are the navigation targets it can reach
 * through DailyWorkView. Each of them starts its target with FLAG_ACTIVITY_SINGLE_TOP. Back and
 * the toolbar home arrow both close the screen.
 */
package tw.pelrolio.android.ui.DailyWork;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import com.taltarix.android.base.adapter.GridDividerDecoration;
import com.taltarix.android.base.adapter.GridSpanSizeLookup;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.MainAdapter;
import tw.pelrolio.android.bean.Main.MainBean;
import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.ui.DailyWork.presenter.DailyWorkMainPresenter;
import tw.pelrolio.android.ui.DailyWork.presenter.impl.DailyWorkMainPresenterImpl;
import tw.pelrolio.android.ui.DailyWork.view.DailyWorkView;
import tw.pelrolio.android.ui.MeterReader.MeterAreaActivity;
import tw.pelrolio.android.ui.MeterReader.MeterReaderRoomActivity;
import tw.pelrolio.android.ui.Report.ReportIndoorActivity;
import tw.pelrolio.android.ui.Report.ReportPublicActivity;
import tw.pelrolio.android.ui.Search.CommunicationSearchActivity;
import tw.pelrolio.android.ui.Search.CustomerSearchActivity;
import tw.pelrolio.android.ui.Search.EquipmentSearchActivity;
import tw.pelrolio.android.ui.Search.MaterialSearchActivity;
import tw.pelrolio.android.ui.Search.ParkSearchActivity;
import tw.pelrolio.android.ui.Search.PointSearchActivity;
import tw.pelrolio.android.ui.Search.ReportSearchActivity;
import tw.pelrolio.android.ui.Web.MyWebViewActivity;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 日常工作主界面
 */

@ContentView(R.layout.layout_daily_work)
public class DailyWorkActivity extends BaseActivity implements MainAdapter.ItemClickListener,DailyWorkView{

    /**主界面RecyclerView*/
    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;

    /**主界面Adapter*/
    private MainAdapter adapter;

    /**标题栏*/

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    /** 标题*/
    @ViewInject(R.id.toolbar_title)
    private TextView titleText;


    /**
     * Created in onCreate after view injection; onResume calls it, so it must exist by then.
     */
    private DailyWorkMainPresenter presenter;



    /**
     * Activity被创建时调用
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // xUtils injection applies the @ContentView layout and fills the @ViewInject fields. It
        // has to come before the presenter is created so that any view callback finds its widgets.
        x.view().inject(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new DailyWorkMainPresenterImpl(this);
        // The launching intent reaches the presenter once, at creation; later intents are not
        // passed on.
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        // The built-in title is blanked because the toolbar_title TextView shows the title
        // instead.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        // When CommonUtils.isStringEmpty reports the dailyType extra as empty, the
        // information-query title is used; any other value gives the internal-management title.
        if (CommonUtils.isStringEmpty(getIntent().getStringExtra("dailyType"))) {
            titleText.setText("信息查询");
        }else {
            titleText.setText("内部管理");
        }

    }

    @Override
    public void initRecyclerView() {
        // The adapter is made first because the span lookup below needs it; the second argument is
        // the listener that receives tile clicks.
        adapter = new MainAdapter(this, this);

        // Four columns; GridSpanSizeLookup, given the adapter and manager, decides for each item
        // how many of those columns it spans.
        final GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridSpanSizeLookup(adapter, manager));
        recyclerView.setLayoutManager(manager);
        // setHasFixedSize tells RecyclerView that content changes do not alter the view's own
        // size, so updates skip relayout of the parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setDailyWorkEntity(List<MainBean> list) {
        // Needs initRecyclerView to have run first, since the adapter is created there.
        adapter.setItems(list);
    }

    /**
     * 转到室内报事报修界面
     */
    @Override
    public void toReportIndoorActivity() {
        Intent it = new Intent();
        // setFlags replaces any flags already on the intent. SINGLE_TOP reuses the target instead
        // of stacking a copy when it is already on top of the task. Every navigation method below
        // follows the same pattern.
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.setClass(this,ReportIndoorActivity.class);
        startActivity(it);
    }

    /**
     * 转到公区报修界面
     */
    @Override
    public void toReportPublicActivity() {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.setClass(this,ReportPublicActivity.class);
        startActivity(it);
    }

    /**
     * 打开webView
     * @param urlStr 打开的链接
     */
    public void toWebView(String urlStr) {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.setClass(this, MyWebViewActivity.class);
        // The address travels in the extra named Url.
        it.putExtra("Url", urlStr);
        startActivity(it);
    }

    /**
     * 转到车位搜索界面
     */
    @Override
    public void toParkSearchActivity() {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.setClass(this,ParkSearchActivity.class);
        startActivity(it);
    }

    /**
     * 转到物资出入搜索界面
     */
    @Override
    public void toMaterialSearchActivity() {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.setClass(this,MaterialSearchActivity.class);
        startActivity(it);
    }

    /**
     * 转到打卡点搜索界面
     */
    @Override
    public void toPointSearchActivity() {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.setClass(this,PointSearchActivity.class);
        startActivity(it);
    }

    /**
     * 转到客户查询界面
     */
    @Override
    public void toCustomerSearchActivity() {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.setClass(this,CustomerSearchActivity.class);
        startActivity(it);
    }

    /**
     * 转到报事报修搜索界面
     * @param isComplaints 是否为投诉
     */
    @Override
    public void toReportSearchActivity(boolean isComplaints) {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.setClass(this,ReportSearchActivity.class);
        // The complaint choice travels as the boolean extra isComplaints.
        it.putExtra("isComplaints",isComplaints);
        startActivity(it);
    }

    /**
     * 转到设备搜索界面
     */
    @Override
    public void toEquipmentSearchActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, EquipmentSearchActivity.class);
        startActivity(intent);
    }

    /**
     * 转到oa办公界面
     */
    @Override
    public void toOaWorkActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, OaWorkActivity.class);
        startActivity(intent);
    }

    /**
     * 转到抄表房间选择界面
     * @param typeValue 当前所需抄表类型
     */
    @Override
    public void toMeterReaderRoomActivity(boolean typeValue) {

            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(this, MeterReaderRoomActivity.class);
            // The meter type travels as the boolean extra type.
            intent.putExtra("type",typeValue);
            startActivity(intent);
    }

    @Override
    public void toMeterAreaActivity() {

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MeterAreaActivity.class);
        startActivity(intent);
    }

    /**
     * 转到二维码界面
     */
    @Override
    public void toQRCodeActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, QRCodeActivity.class);
        startActivity(intent);
    }

    /**
     * 转到工作日志界面
     */
    @Override
    public void toJobLogActivity() {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.setClass(this,JobLogActivity.class);
        startActivity(it);
    }

    /**
     * 转到通讯查询界面
     */
    @Override
    public void toCommunicationSearchActivity() {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.setClass(this, CommunicationSearchActivity.class);
        startActivity(it);
    }


    /**
     * recyclerView子项点击监听
     * @param homeEntity 主界面子项实体类
     */
    @Override
    public void onClick(MainInfoBean homeEntity) {
        // The presenter, not the activity, decides which screen a tile opens.
        presenter.onFunctionClick(homeEntity);
    }

    /**关闭当前Activity*/
    public void exit() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow finishes this screen directly rather than using up-navigation.
        if (item.getItemId() == android.R.id.home) {
            exit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 监听返回键--关闭当前界面
     * @param keyCode keyCode
     * @param event event
     * @return 是否已处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on the key-down event and consumed by finishing; other keys and actions
        // fall through to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                exit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        // This and the other lifecycle overrides except onResume only call the superclass and add
        // no behaviour.
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tiles are reloaded on every resume, including the return from any screen opened here, so
        // the grid shows the presenter's latest data each time.
        presenter.loadDailyWork();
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
