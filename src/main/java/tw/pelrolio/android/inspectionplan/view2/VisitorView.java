/*
 * Declares a paged visitor list screen: the visitor count, supplying or adding visitor lists, the
 * page index, hiding the empty view and refresh setup.
 */
package tw.pelrolio.android.inspectionplan.view2;

import com.taltarix.android.base.activity.view.ActivityContract;

import java.util.List;

import tw.pelrolio.android.inspectionplan.bean.PlanVisitorBean;

/**
 * 页面实现接口
 */

public interface VisitorView extends ActivityContract {

    void setVisitorCount(int visitorCount);

    /**
     * Takes a plan id followed by two ints, in the same shape as the paged list requests above.
     */
    void requestVisitors(String planID,int level,int size);

    void setVisitorList(List<PlanVisitorBean> list);

    void setPageIndex(int pageIndex);

    void addVisitorList(List<PlanVisitorBean> list);

    void hideEmptyView();

    void initMaterialRefresh();
}
