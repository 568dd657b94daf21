/*
 * Shows the decision support entries as a four-column grid menu and opens the report the user
 * picks. onCreate injects the views, then creates a DecisionSupportPresenterImpl and asks it to
 * initView. On every onResume the presenter is asked to reload the entries, which arrive through
 * setDecisionSupportEntity. A tapped grid item is handed to presenter.navigate. The charge,
 * supplies and cost navigation methods open native chart activities. The resource, service,
 * personnel, equipment and quality methods open bundled HTML pages through MyWebViewActivity.
 */
package tw.pelrolio.android.ui.DecisionSupport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.GridDividerDecoration;
import com.taltarix.android.base.adapter.GridSpanSizeLookup;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.MainAdapter;
import tw.pelrolio.android.bean.Main.MainBean;
import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.ui.DecisionSupport.presenter.DecisionSupportPresenter;
import tw.pelrolio.android.ui.DecisionSupport.presenter.impl.DecisionSupportPresenterImpl;
import tw.pelrolio.android.ui.DecisionSupport.view.DecisionSupportView;
import tw.pelrolio.android.ui.Web.MyWebViewActivity;

@ContentView(R.layout.layout_decision_support)
public class DecisionSupportActivity extends BaseActivity implements
        MainAdapter.ItemClickListener, DecisionSupportView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView titleView;
    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;

    private DecisionSupportPresenter presenter;
    /**
     * Assigned only in initRecyclerView, so that method must run before setDecisionSupportEntity,
     * which uses this field.
     */
    private MainAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new DecisionSupportPresenterImpl(this);
        presenter.initView();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        // The title depends on the VERSION_TYPE string resource: either of two build values gives
        // 工作报表, and any other value gives 决策支撑. Because equals is called on the literal, a null
        // resource takes the else branch.
        if ("hongkun".equals(x.app().getString(R.string.VERSION_TYPE)) ||
                "hongkun_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
            titleView.setText("工作报表");
        } else {
            titleView.setText("决策支撑");
        }


    }

    @Override
    public void initRecyclerView() {
        // The activity acts as the adapter's item click listener, so taps on grid items arrive in
        // onClick below.
        adapter = new MainAdapter(this, this);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // Items lay out in four spans, and each item's span count comes from GridSpanSizeLookup,
        // built on this adapter and manager.
        manager.setSpanSizeLookup(new GridSpanSizeLookup(adapter, manager));
        recyclerView.setLayoutManager(manager);
        // Tells the RecyclerView that its own size does not change with the adapter's contents, so
        // changes to the item list do not force the list itself to be measured again.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridDividerDecoration(this,
                R.drawable.main_recyclerview_divider));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setDecisionSupportEntity(List<MainBean> items) {
        adapter.setItems(items);
    }

    @Override
    public void toResourceDynamicActivity() {
        // Bundled asset pages are opened through toMyWebViewActivity as file URLs.
        toMyWebViewActivity("file:///android_asset/resource_dynamic.html");
    }

    @Override
    public void toChargeDynamicActivity() {
        Intent intent = new Intent();
        // With SINGLE_TOP, a repeated tap while the chart screen is already on top reuses that
        // instance instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ChargeDynamicActivity.class);
        startActivity(intent);
    }

    @Override
    public void toServiceDynamicActivity() {
        toMyWebViewActivity("file:///android_asset/service_dynamic.html");
    }

    @Override
    public void toPersonnelDynamicActivity() {
        toMyWebViewActivity("file:///android_asset/personnel_dynamic.html");
    }

    @Override
    public void toSuppliesDynamicActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, SuppliesDynamicActivity.class);
        startActivity(intent);
    }

    @Override
    public void toEquipmentDynamicActivity() {
        toMyWebViewActivity("file:///android_asset/equipment_dynamic.html");
    }

    @Override
    public void toQualityDynamicActivity() {
        toMyWebViewActivity("file:///android_asset/quality_dynamic.html");
    }

    @Override
    public void toCostDynamicActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, CostDynamicActivity.class);
        startActivity(intent);
    }

    /**
     * Passes the URL under the extra key "dynamic", so the receiving activity has to read that
     * same key.
     */
    @Override
    public void toMyWebViewActivity(String action) {
        // Logs each URL opened at error level under the tag 查看Url.
        Log.e("查看Url", action);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        intent.putExtra("dynamic", action);
        startActivity(intent);
    }

    @Override
    public void onClick(MainInfoBean entity) {
        // Routing is left entirely to the presenter.
        presenter.navigate(entity);
    }

    public void exit() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen through exit.
            exit();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the entries on every resume: on first display and each time the user returns
        // from a report screen.
        presenter.loadEntity();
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
