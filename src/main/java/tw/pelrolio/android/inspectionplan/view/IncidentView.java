/*
 * Operations for showing a point, the object standards checked on it and one incident record, plus
 * a submit action.
 */
package tw.pelrolio.android.inspectionplan.view;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanIncidentBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;

public interface IncidentView {

    void initView();

    void showPoint(InspectionPlanPointBean point);

    void showStandards(List<InspectionPlanObjectStandardBean> standards);

    void showIncident(InspectionPlanIncidentBean incident);

    /**
     * Takes no arguments, so the data to submit must already be held by the implementer.
     */
    void submit();
}
