/*
 * Loads one inspection plan by the task id in the launching intent and shows its progress: checked
 * against total for must-check points, and checked, required and total for sampled points, each
 * coloured by whether it meets its target. The action bar and tabs are set up before the lookup,
 * so they exist even when no plan is found; in that case a message shows and the screen exits
 * after 1000 ms. The plan is cached for getPlan and for later refreshPlanView calls.
 */
package tw.pelrolio.android.inspectionplan.presenter;

import android.content.Intent;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.source.InspectionPlanDao;
import tw.pelrolio.android.entity.source.impl.InspectionPlanDaoImpl;
import tw.pelrolio.android.inspectionplan.InspectionPlanDetailActivity;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.view.PlanDetailView;
import tw.pelrolio.android.inspectionplan.view2.InspectionPlanDetailView;

public class PlanDetailPresenter implements PlanDetailView {
    private InspectionPlanDetailView view;
    private InspectionPlanDao dao;
    private String taskId;
    private InspectionPlanBean plan;

    public PlanDetailPresenter(InspectionPlanDetailView view) {
        this.view = view;
        dao = InspectionPlanDaoImpl.getInstance();
    }

    @Override
    public void initFromIntent(Intent intent) {
        view.initActionBar();
        view.initTabLayoutBar();
        taskId = intent.
                getStringExtra(InspectionPlanDetailActivity.param_inspection_plan_task_id);
        plan = dao.findPlan(taskId);
        if (plan == null) {
            view.showMsg("\u6ca1\u6709\u627e\u5230\u8be5\u4efb\u52a1");
            view.delayExit(1000);
        } else {
            refreshPlanView();
        }
    }

    @Override
    public void refreshPlanView() {
        if (plan != null) {
            view.setTvMustCheckPointText("\u5fc5\u67e5 (\u5df2\u67e5" + plan.getCompleteMustCheckPointCount() + "/\u603b\u6570" + plan.getMustCheckPointCount() + ")");
            // The required sampled count is the rounded sampled total times the percentage,
            // rounded up when fractional: 7 points at 50% gives 3.5, so 4; 8 points at 50% gives
            // exactly 4.
            int otherCount = (Math.round(plan.selective())) * (plan.getOtherPointPercentage() / 100.0F) % 1.0F == 0.0F ?
                    (int) ((Math.round(plan.selective())) * (plan.getOtherPointPercentage() / 100.0F)) :
                    (int) ((Math.round(plan.selective())) * (plan.getOtherPointPercentage() / 100.0F)) + 1;//取余为0时直接按百分比计算，否则取整后进1

            view.setTvOtherCheckPointText("\u62bd\u67e5 (\u5df2\u67e5" + plan.getCompleteOtherCheckPointCount() + "/\u5e94\u67e5" + otherCount + "/\u603b\u6570" + Math.round(plan.selective()) + ")");
            if (plan.getCompleteMustCheckPointCount() < plan.getMustCheckPointCount()) {
                view.setTvMustCheckPointTextColor(R.color.text_fail);
            } else {
                view.setTvMustCheckPointTextColor(R.color.text_success);

            }
            // The colour target is computed from getPointCount and rounded to nearest, not from
            // the displayed required count; e.g. 7 points at 50% gives round(3.5) = 4.
            if (plan.getCompleteOtherCheckPointCount() < Math.round(plan.getPointCount() * plan.getOtherPointPercentage() / 100.0F)) {
                view.setTvOtherCheckPointTextColor(R.color.text_fail);
            } else {
                view.setTvOtherCheckPointTextColor(R.color.text_success);
            }
        }
    }

    @Override
    public InspectionPlanBean getPlan() {
        return plan;
    }

    @Override
    public void openTrackPage() {
        view.toInspectionTrackActivity(taskId);
    }
}
