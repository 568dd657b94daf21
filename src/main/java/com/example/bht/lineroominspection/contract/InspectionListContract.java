/*
 * Presenter and view pair for the inspection list. The presenter loads, refreshes, selects and
 * opens LineRoomInspectionBean items. The view sets up its action bar and list and can navigate to
 * a batch screen for one inspection.
 */
package com.example.bht.lineroominspection.contract;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;

public interface InspectionListContract {
    interface InspectionListPresenter{
        void loadData();
        void selectInspection(LineRoomInspectionBean inspection);
        void refresh();

        void openInspection(LineRoomInspectionBean inspection);
    }
    interface InspectionListView{
        void initActionBar();

        void initRecycleView();

        /**
         * The method is named seList as written and takes the whole list to display.
         */
        void seList(List<LineRoomInspectionBean> list);

        void showMsg(String msg);

        /**
         * Navigation takes the full bean rather than an id.
         */
        void toInspectionBatchActivity(LineRoomInspectionBean inspection);
    }
}
