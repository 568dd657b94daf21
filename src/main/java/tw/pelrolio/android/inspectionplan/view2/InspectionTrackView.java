/*
 * Declares a track screen's setup of its action bar, tab bar and list, a delayed exit taking an
 * int, and delivery of InspectionPlanPointBean items.
 */
package tw.pelrolio.android.inspectionplan.view2;

import com.taltarix.android.base.activity.view.ActivityContract;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;

public interface InspectionTrackView extends ActivityContract {
    void initActionBar();

    void initTabLayoutBar();

    void delayExit(int times);


    void setList(List<InspectionPlanPointBean> list);

    void initRecyclerView();
}
