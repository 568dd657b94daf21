/*
 * Presenter and view pair for the rectification list. The presenter loads, refreshes, selects and
 * opens LineRoomRectificationBean items. The view sets up its action bar and list, shows messages,
 * and navigates to a batch screen for one rectification.
 */
package com.example.bht.lineroominspection.contract;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;

public interface RectificationListContract {
    interface RectificationListPresenter{
        void loadData();

        void refresh();

        void selectRectification(LineRoomRectificationBean rectification);

        void openRectification(LineRoomRectificationBean rectification);
    }
    interface RectificationListView{
        void initActionBar();

        void initRecycleView();

        void setList(List<LineRoomRectificationBean> list);

        void showMsg(String msg);

        /**
         * This takes a rectification bean, where InspectionListContract's method of the same name
         * takes an inspection bean.
         */
        void toInspectionBatchActivity(LineRoomRectificationBean rectification);
    }
}
