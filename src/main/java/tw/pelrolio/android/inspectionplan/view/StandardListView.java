/*
 * Operations for listing a point's standards and status, saving a pass or fail result, and
 * reporting whether the point was scanned.
 */
package tw.pelrolio.android.inspectionplan.view;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;

public interface StandardListView {

    void initView();

    void showPointStatus(InspectionPlanPointBean point);

    void showStandards(List<InspectionPlanObjectStandardBean> standards);

    void saveCheckedResult(boolean isOk);

    boolean isScanned();
}
