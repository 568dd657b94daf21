/*
 * Presenter and view pair for standards. The presenter searches and loads standards, selects one,
 * toggles edit mode and select-all, and saves or removes lists of ObjectStandardGroupBean. The
 * view shows loading, receives the grouped list, shows one standard's detail, reports messages,
 * and reflects the selection count, the check-all state and save completion.
 */
package com.example.bht.lineroominspection.contract;

import java.util.List;

import com.example.bht.lineroominspection.bean.ObjectStandardGroupBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.StandardBean;

public interface StandardContract {
    interface StandardPresenter{
        void searchStandard(String keyword);
        void loadData();
        /**
         * type is a String here, and final on the parameter does not bind implementers.
         */
        void loadStandards(String type,final InspectionRoomBean roomBean);
        void selectStandard(StandardBean standard);

        void setEditable(boolean editable);

        void selectAll(boolean isChecked);

        /**
         * Save and remove both take whole group lists rather than single standards.
         */
        void saveStandards(List<ObjectStandardGroupBean> list);

        void removeStandards(List<ObjectStandardGroupBean> objectStandards);
    }
    interface StandardView{
        void showLoading();
        void hideLoading();

        void setStandards(List<ObjectStandardGroupBean> list);

        void showStandardDetail(StandardBean standard);

        void showMsg(String msg);

        void onSaveFinished();

        /**
         * The view receives the count as an int, so the presenter tracks the selection.
         */
        void showSelectedCount(int count);

        /**
         * This lets the presenter set the check-all control without a listener firing back into
         * selectAll, provided implementations keep it that way.
         */
        void setCheckAllState(boolean checked);
    }
}
