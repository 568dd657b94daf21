/*
 * Declares a paged reform list screen: setup of its action bar, list, tabs and refresh, two entry
 * points for InspectionReformBean lists (setList and addList), and opening a detail with a status
 * and a bean.
 */
package tw.pelrolio.android.inspectionplan.view2;

import java.util.List;

import tw.pelrolio.android.inspectionplan.bean.InspectionReformBean;

public interface InspectionReformView2 {

    void initActionBar();

    void initRecycleView();

    void setList(List<InspectionReformBean> list);

    void initTablayout();

    void initRefresh();

    void addList(List<InspectionReformBean> list);

    /**
     * The status, page index and page size follow the parameter order of
     * RectificationApi.getRectificationList.
     */
    void rectificationList(int status,int pageIndex,int pageSize);

    void toInspectionReformDetailActivity(int status,InspectionReformBean inspectionReformBean);
}
