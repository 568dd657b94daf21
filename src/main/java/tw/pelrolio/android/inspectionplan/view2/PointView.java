/*
 * Declares a plan point screen's callbacks: a count and a total as ints, a point name, plan info
 * and detail texts, setting, clearing and refreshing the point list, a status int, and a dialog
 * message with a title string.
 */
package tw.pelrolio.android.inspectionplan.view2;

import com.taltarix.android.base.activity.view.ActivityContract;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;

/**
 * 页面实现接口
 */

public interface PointView extends ActivityContract {

    void setPointCount(int integer);

    void showPointName(String s);

    void showPointInfo(String planName, String planpointContent);

    void setPointTotal(int badgeNum);

    /**
     * Identifies the point by plan id and plan point id and passes two further texts with them.
     */
    void showPointDetail(String planID, String planPtID,String text,String text2);

    void setPointList(List<InspectionPlanPointBean> list);

    void setPointStatus(int status);

    void initRecyclerView();

    void refreshPoints();

    void showDialogMessage(String string, String message);

    public void clearPointList();
}
