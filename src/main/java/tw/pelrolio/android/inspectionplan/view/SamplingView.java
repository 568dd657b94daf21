/*
 * Contract SamplingPresenter fulfils: set the plan, list its points, complete it.
 */
package tw.pelrolio.android.inspectionplan.view;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;

public interface SamplingView {

    void setPlan(InspectionPlanBean plan);

    void loadPoints();

    void complete();
}
