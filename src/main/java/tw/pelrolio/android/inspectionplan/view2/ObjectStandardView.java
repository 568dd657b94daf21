/*
 * Declares the controls of a paged standard list screen: the count, list delivery, the empty view,
 * error text and refresh state.
 */
package tw.pelrolio.android.inspectionplan.view2;

import com.taltarix.android.base.activity.view.ActivityContract;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;

/**
 * 页面实现接口
 */

public interface ObjectStandardView extends ActivityContract {

    void setStandardCount(int standardCount);

    /**
     * The isOnLoadMore flag lets one method serve both a first page and a following page, so the
     * caller tells the screen which case each list belongs to.
     */
    void addStandardList(List<InspectionPlanObjectStandardBean> list, boolean isOnLoadMore);

    void showEmptyView();

    void hideEmptyView();

    void showError(String errorMsg);

    void setRefreshEnabled(boolean isEnable);

    void stopRefresh();

}
