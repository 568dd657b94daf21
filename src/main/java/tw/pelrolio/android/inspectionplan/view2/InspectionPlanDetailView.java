/*
 * Declares a plan detail screen's side: setup of its bars, the texts and colors of the must-check
 * and other check point labels, opening a track screen by plan id, and a delayed exit.
 */
package tw.pelrolio.android.inspectionplan.view2;

import android.support.annotation.ColorRes;

import com.taltarix.android.base.activity.view.ActivityContract;

public interface InspectionPlanDetailView extends ActivityContract {

    void initActionBar();

    void initTabLayoutBar();

    void setTvOtherCheckPointText(String s);

    void setTvMustCheckPointText(String s);

    void setTvOtherCheckPointTextColor(@ColorRes int color);

    void setTvMustCheckPointTextColor(@ColorRes int color);

    void toInspectionTrackActivity(String inspectionPlanID);

    void delayExit(int times);
}
