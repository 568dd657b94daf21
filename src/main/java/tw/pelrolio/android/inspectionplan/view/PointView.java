/*
 * Operations for entering one point's result: show it, set the remark, result id, photo path and
 * incident number, warn, and submit.
 */
package tw.pelrolio.android.inspectionplan.view;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;

public interface PointView {

    void initView();

    void showPoint(InspectionPlanPointBean point);

    void showWarning(String msg);

    void submitPoint();

    void setRemark(String remark);

    void setResult(int id);

    void setPhoto(String path);

    void setIncidentNum(String incidentNum);
}
