/*
 * Operations for a point-handling screen: show the plan, point, incident, check results and
 * attachments; report messages and warnings; switch tabs by position; set boolean flags keyed by a
 * string tag; and fill the remark and incident number fields.
 */
package tw.pelrolio.android.inspectionplan.view;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanIncidentBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;

public interface PointOperationView {

    void initView();

    void showMessage(String msg);

    void showWarning(String msg);

    void showDetail(InspectionPlanPointBean point);

    void setTab(int pos);

    void setFlag(String tag, boolean flag);

    void showPlan(InspectionPlanBean plan);

    void showPoint(InspectionPlanPointBean point);

    void showIncident(InspectionPlanIncidentBean incident);

    void showCheckResult(InspectionPlanPointBean point);

    void showAttachments(InspectionPlanPointBean point);

    void markPointDone(InspectionPlanPointBean point);

    void setRemark(String content);

    void setIncidentNum(String incidentNum);
}
