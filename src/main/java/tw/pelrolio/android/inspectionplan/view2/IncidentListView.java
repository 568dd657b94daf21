/*
 * Declares what an incident list screen offers its caller: it receives incident and standard lists
 * and an incident count, sets up its list and report button, and opens an incident form for a
 * given category, action, plan id and plan point id.
 */
package tw.pelrolio.android.inspectionplan.view2;

import com.taltarix.android.base.activity.view.ActivityContract;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanIncidentBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;

/**
 * 页面实现接口
 */

public interface IncidentListView extends ActivityContract {
    void setIncidentList(List<InspectionPlanIncidentBean> list);

    void setStandardList(List<InspectionPlanObjectStandardBean> list);

    void setIncidentCount(int count);

    void initRecyclerView();

    void initReportButton();

    void showIncidentForm(String category, String action, String planID, String planPointID);
}
