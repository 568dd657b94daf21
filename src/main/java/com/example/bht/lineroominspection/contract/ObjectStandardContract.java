/*
 * Presenter and view pair for object standards. The presenter loads by keyword for a room and
 * handles the selection of one RectificationObjectStandardBean. The view shows loading, receives
 * the list, and navigates to a rectify detail with a uid, the room and the chosen standard.
 */
package com.example.bht.lineroominspection.contract;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.RectificationObjectStandardBean;

public interface ObjectStandardContract {
    interface ObjectStandardPresenter{
        void loadData();
        /**
         * final here does not bind implementers.
         */
        void loadObjectStandards(String keyword,final InspectionRoomBean roomBean);
        void selectObjectStandard(RectificationObjectStandardBean standard);
    }
    interface ObjectStandardView{
        void showLoading();
        void setRectifyObjectStandards(List<RectificationObjectStandardBean> list);
        /**
         * RectifyObjectStandardContract declares the same shape, with its first parameter named
         * from instead of uid.
         */
        void toRectifyDetail(String uid,InspectionRoomBean roomBean,RectificationObjectStandardBean objectStandard);
    }
}
