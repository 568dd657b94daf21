/*
 * Contract PointPresenter fulfils: load a point from the intent, validate it in checkBeforeFinish,
 * then mark it done with completePoint.
 */
package tw.pelrolio.android.inspectionplan.view;

import android.content.Intent;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;

public interface PointDetailView {

    void initFromIntent(Intent intent);

    InspectionPlanPointBean getPoint();

    void verifyPoint();

    void checkBeforeFinish();

    void completePoint();
}
