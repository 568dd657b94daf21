/*
 * Presenter and view pair for choosing a rectification object standard. The presenter loads
 * standards by keyword for a room and handles one selection. The view shows loading, receives the
 * list, and opens a rectify detail.
 */
package com.example.bht.lineroominspection.contract;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.RectificationObjectStandardBean;

public interface RectifyObjectStandardContract {
    interface RectifyObjectStandardPresenter{
        void loadData();
        /**
         * Unlike ObjectStandardContract, the room parameter is not declared final. This makes no
         * difference to implementers.
         */
        void loadObjectStandards(String keyword,InspectionRoomBean roomBean);
        void selectObjectStandard(RectificationObjectStandardBean objectStandard);
    }
    interface RectifyObjectStandardView{
        void showLoading();
        void setRectifyObjectStandards(List<RectificationObjectStandardBean> list);
        /**
         * The first argument is a from string that travels along with the room and the chosen
         * standard.
         */
        void toRectifyDetail(String from,InspectionRoomBean roomBean,RectificationObjectStandardBean objectStandard);
    }
}
