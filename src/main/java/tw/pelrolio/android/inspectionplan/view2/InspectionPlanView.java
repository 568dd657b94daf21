/*
 * Declares the plan list screen's side: action bar and list setup, supplying the plans to show,
 * setting the no-content area's visibility as an int, and opening a plan's detail by its id.
 */
package tw.pelrolio.android.inspectionplan.view2;

import com.taltarix.android.base.activity.view.ActivityContract;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;

public interface InspectionPlanView extends ActivityContract {

    void initActionBar();

    void setInspectionPlanList(List<InspectionPlanBean> mList);

    void setRlNoContentVisible(int visible);

    void toInspectionPlanDetail(String inspectionPlanID);

    void initRecyclerView();
}
