/*
 * Presenter and view pair for the room list. It covers both inspection and rectification modes:
 * the view is told which mode through setIsInspection, and it can show or hide the inspection and
 * reform sections. The presenter reads an Intent, searches rooms by number, and selects or
 * inspects one room. The view gets a list of InspectionBatchBean groups, a text setter for each
 * status counter, a progress flag, and navigation to the inspection or reform detail screens.
 */
package com.example.bht.lineroominspection.contract;

import android.content.Intent;

import java.util.List;

import com.example.bht.lineroominspection.bean.InspectionBatchBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;

public interface RoomListContract {
    interface RoomListPresenter{
        void loadData();
        void handleIntent(Intent intent);
        void searchRooms(String number);

        void selectRoom(InspectionRoomBean room);

        void inspectRoom(InspectionRoomBean room);
    }
    interface RoomListView{
        void initActionBar(String tvTitleText);

        void exit();

        void showMsg(String msg);

        void setIsInspection(boolean is);

        void initRecycleView();

        /**
         * Rooms arrive grouped under titles as InspectionBatchBean entries, not as a flat list.
         */
        void setList(List<InspectionBatchBean> list);

        void postDelayed(Runnable runnable,long delay);

        void initListener();

        /**
         * Every counter setter takes a String, so any count must be formatted before the call.
         * seTvAllText is named as written.
         */
        void seTvAllText(String allText);

        void setTvNotRectifyText(String s);

        void setTvRectifyText(String s);

        void setTvRectifyInText(String s);

        void setTvUnfinishedText(String s);

        void setTvFinishText(String s);

        void setTvOverdueText(String s);

        void setProgress(boolean b);

        void showDialog();

        void setTvStayCheckText(String s);

        void setTvEndCheckText(String s);

        void setTvReformText(String s);

        /**
         * Both section toggles take int visibility values.
         */
        void setLlInspectionVisible(int i);

        void setLlReformVisible(int i);

        /**
         * Each of these takes a flag together with a bean, one for inspection and one for
         * rectification.
         */
        void selectUnitInsepection(boolean b, LineRoomInspectionBean bean);

        void selectUnitRectification(boolean b, LineRoomRectificationBean bean);

        /**
         * The two navigation methods share one signature: a from string and the room.
         */
        void toLineRoomInspectionDetailActivity(String from, InspectionRoomBean room);
        void toLineInspectionReformDetailActivity(String from, InspectionRoomBean room);

    }
}
