/*
 * Contract PlanDetailPresenter fulfils: initFromIntent loads the plan, getPlan returns it and
 * refreshPlanView redraws it.
 */
package tw.pelrolio.android.inspectionplan.view;

import android.content.Intent;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;

public interface PlanDetailView {

    void initFromIntent(Intent intent);

    InspectionPlanBean getPlan();

    void refreshPlanView();

    void openTrackPage();
}
