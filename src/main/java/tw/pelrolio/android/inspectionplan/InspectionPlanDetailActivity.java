/*
 * Shows one inspection plan: two counters for must-check and other points, each with its own text
 * colour, and two tabs for pending and completed points. The toolbar's right-hand "巡查轨迹" action
 * opens the track page. onCreate binds the layout, builds a PlanDetailPresenter and passes it the
 * intent. The presenter calls back through initActionBar, initTabLayoutBar, the counter setters,
 * delayExit and toInspectionTrackActivity. Each onResume calls refreshPlanView, and fragments read
 * the plan through getInspectionPlanBean.
 */
package tw.pelrolio.android.inspectionplan;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;

import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.inspectionplan.databinding.InspectionPlanTabTextBinding;
import tw.pelrolio.android.inspectionplan.fragment.CompletePointFragment;
import tw.pelrolio.android.inspectionplan.fragment.UnCompletePointFragment;
import tw.pelrolio.android.inspectionplan.view.PlanDetailView;
import tw.pelrolio.android.inspectionplan.presenter.PlanDetailPresenter;
import tw.pelrolio.android.inspectionplan.view2.InspectionPlanDetailView;
import tw.pelrolio.android.utils.DensityUtils;

/**
 * 功能：巡检计划详情标签页页面
 * 描述：巡检计划详情标签页页面
 */
public class InspectionPlanDetailActivity extends BaseActivity implements InspectionPlanDetailView {
    /**
     * Extra key with the same string value as InspectionObjectActivity's task id key. This page
     * both receives the id under it and passes the id on to the track page under it.
     */
    public static String param_inspection_plan_task_id = "param_inspection_plan_task_id";//从上个页面传过来的计划id参数名

    private PlanDetailView presenter;//数据处理类
    private InspectionPlanTabTextBinding binding;//布局类

    private Fragment completedFragment;//已完成巡查点列表
    private Fragment pendingFragment;//未完成巡查点列表
    private TabPagerAdapter pagerAdapter;//tab适配器

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inspection_plan_detail);

        presenter = new PlanDetailPresenter(this);
        presenter.initFromIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.titleBar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("巡查计划详情");

        binding.titleBar.tvRight.setText("巡查轨迹");
        // setTextSize(float) uses sp, so this is 14sp.
        binding.titleBar.tvRight.setTextSize(14);

        binding.titleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //巡查轨迹
                presenter.openTrackPage();
            }
        });
    }

    @Override
    public void initTabLayoutBar() {
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this,R.color.text_blue));
        binding.tabLayout.setSelectedTabIndicatorHeight(DensityUtils.dp2px(this,2.0F));
        binding.tabLayout.setTabTextColors(ContextCompat.getColor(this,R.color.text_color),ContextCompat.getColor(this,R.color.text_blue));

        List<TabPagerAdapter.TabItem> tabs = new ArrayList<>();
        pendingFragment = UnCompletePointFragment.newInstance();
        completedFragment = CompletePointFragment.newInstance();
        // Pending points are added first, so they are tab 0 and show first.
        tabs.add(new TabPagerAdapter.TabItem("未完成点位", pendingFragment));
        tabs.add(new TabPagerAdapter.TabItem("已完成点位", completedFragment));

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), binding.viewPager, tabs);
        // setupWithViewPager takes the titles "未完成点位" and "已完成点位" from the pager's adapter, which
        // is built on the line before.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void delayExit(int delayMillis) {
        // Closes the page delayMillis ms later. For example, 2000 finishes it 2 s after the call.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, delayMillis);
    }

    @Override
    public void setTvMustCheckPointText(String tvMustCheckPoint) {
        binding.tvMustCheckPoint.setText(tvMustCheckPoint);
    }

    @Override
    public void setTvOtherCheckPointText(String tvOtherCheckPoint) {
        binding.tvOtherCheckPoint.setText(tvOtherCheckPoint);
    }

    @Override
    public void setTvMustCheckPointTextColor(int color) {
        // color must be a colour resource id, because it is resolved through
        // ContextCompat.getColor. A raw ARGB value would not resolve.
        binding.tvMustCheckPoint.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvOtherCheckPointTextColor(int color) {
        // Same rule as the must-check colour: the presenter passes an R.color id.
        binding.tvOtherCheckPoint.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void toInspectionTrackActivity(String taskId) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The track page gets the id under this page's own key.
        intent.putExtra(param_inspection_plan_task_id, taskId);
        intent.setClass(InspectionPlanDetailActivity.this, InspectionTrackActivity.class);
        startActivity(intent);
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
    public void onResume() {
        super.onResume();
        // The plan view refreshes on every resume, so the counters and tabs update after returning
        // from a point's page.
        presenter.refreshPlanView();
    }
    public InspectionPlanBean getInspectionPlanBean() {
        // Returns null if called before onCreate has created the presenter.
        return presenter == null ? null : presenter.getPlan();
    }
}
