/*
 * Contract PlanListPresenter fulfils: set up the list, fill it, and open a chosen plan.
 */
package tw.pelrolio.android.inspectionplan.view;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;

public interface PlanListView {

    void initView();

    void loadPlans();

    void openPlanDetail(InspectionPlanBean plan);

}
