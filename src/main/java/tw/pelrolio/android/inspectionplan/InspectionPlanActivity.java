/*
 * Lists inspection plans in a vertical RecyclerView, with a no-content layout whose visibility the
 * presenter sets. onCreate binds the layout, builds a PlanListPresenter and calls initView. Each
 * onResume calls loadPlans, and the presenter pushes results through setInspectionPlanList and
 * setRlNoContentVisible. A tapped row is handed to presenter.openPlanDetail, and
 * toInspectionPlanDetail is the view callback that opens the detail page for a task id.
 */
package tw.pelrolio.android.inspectionplan;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.inspectionplan.adapter.InspectionPlanAdapter;
import tw.pelrolio.android.inspectionplan.databinding.InspectionPlanRecyclerBinding;
import tw.pelrolio.android.inspectionplan.view.PlanListView;
import tw.pelrolio.android.inspectionplan.presenter.PlanListPresenter;
import tw.pelrolio.android.inspectionplan.view2.InspectionPlanView;

/**
 * 功能：巡检计划列表页面
 * 描述：巡检计划列表页面
 */
public class InspectionPlanActivity extends BaseActivity implements InspectionPlanAdapter.ItemClickListener , InspectionPlanView {
    private PlanListView presenter;//数据处理类
    private InspectionPlanRecyclerBinding binding;//布局类
    private InspectionPlanAdapter adapter;//巡查计划列表适配器

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inspection_plan);

        presenter = new PlanListPresenter(this);
        presenter.initView();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.titleBar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("巡查计划");
    }

    @Override
    public void initRecyclerView() {
        adapter = new InspectionPlanAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setRlNoContentVisible(int visible) {
        // visible is a View visibility constant such as View.VISIBLE or View.GONE, applied to the
        // empty-state layout.
        binding.noContent.layoutNoContent.setVisibility(visible);
    }

    @Override
    public void setInspectionPlanList(List<InspectionPlanBean> list) {
        // Replaces the adapter's rows with the presenter's list.
        adapter.setPlans(list);
    }

    @Override
    public void toInspectionPlanDetail(String taskId) {
        Intent intent = new Intent();
        // With FLAG_ACTIVITY_SINGLE_TOP, a detail page already on top of the stack is reused
        // instead of being stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The detail page's own key is used here, so both pages agree on the extra name.
        intent.putExtra(InspectionPlanDetailActivity.param_inspection_plan_task_id, taskId);
        intent.setClass(this, InspectionPlanDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(InspectionPlanBean item) {
        // The click goes through the presenter instead of starting the detail page directly, so
        // any handling of the row stays in one place.
        presenter.openPlanDetail(item);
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
        // Plans reload on every resume, including the first one, so the list is fresh after
        // returning from a plan's detail page.
        presenter.loadPlans();
    }
}
