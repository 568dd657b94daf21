/*
 * Declares a presenter and view pair for check matters. The presenter takes a keyword with a room,
 * or one CheckMatterBean. The view accepts a list of CheckMatterBean, or one to show in detail.
 */
package com.example.bht.lineroominspection.contract;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.CheckMatterBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;

public interface CheckMatterContract {
    interface CheckMatterPresenter{
        void loadData();
        /**
         * final on an interface method parameter does not bind implementers, who may declare it
         * either way.
         */
        void loadCheckMatters(String keyword,final InspectionRoomBean roomBean);
        void selectCheckMatter(CheckMatterBean checkMatter);
    }
    interface CheckMatterView{
        void showLoading();

        void setCheckMatters(List<CheckMatterBean> list);

        void showCheckMatterDetail(CheckMatterBean checkMatter);
    }
}
