/*
 * Declares the map screen side of a plan route: progress display, clearing and setting
 * InspectionPlanPointBean points, messages, and a runDelayed hook that takes a Runnable and a long
 * delay.
 */
package tw.pelrolio.android.inspectionplan.view2;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;

/**
 * 描述:巡检路线Map页面相应的View
 */

public interface PlanPointView {

    void runDelayed(Runnable r, long time);

    /**
     * 显示系统对话框
     */
    void showProgress();

    /**
     * 隐藏系统对话框
     */
    void hideProgress();

    /**
     * 刷新页面
     */
    void clearPoints();


    void setPoints(List<InspectionPlanPointBean> points);

    void showMsg(String msg);
}
