/*
 * Contract ReformListPresenter fulfils: status filter, paging with reload and loadNextPage, and
 * the JSON reply callback.
 */
package tw.pelrolio.android.inspectionplan.view;

import tw.pelrolio.android.inspectionplan.bean.InspectionReformBean;

public interface ReformListView {

    void initView();

    void loadReforms();

    void onReformListLoaded(String result,int code);

    void openReformDetail(InspectionReformBean reform);

    void setStatusFilter(int pos);

    void reload();
    void loadNextPage();
}
