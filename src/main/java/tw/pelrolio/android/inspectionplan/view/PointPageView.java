/*
 * Operations for a page that shows one point and its title and submits it.
 */
package tw.pelrolio.android.inspectionplan.view;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;

public interface PointPageView {

    void initView();

    void showPoint(InspectionPlanPointBean point);

    void submit();

    void showTitle(String msg);
}
