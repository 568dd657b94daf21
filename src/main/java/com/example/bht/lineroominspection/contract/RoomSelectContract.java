/*
 * Presenter and view pair for picking a room. The presenter reads an Intent and handles selecting
 * or opening a room. The view shows a room name, fills a unit list and a room list, and returns
 * the chosen room through setResult.
 */
package com.example.bht.lineroominspection.contract;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;

public interface RoomSelectContract {
    interface RoomSelectPresenter{
        void handleIntent(Intent intent);
        void selectRoom(InspectionRoomBean room);

        void openRoomDetail(InspectionRoomBean room);
    }
    interface RoomSelectView{
        void initActionBar();

        void exit();

        void showMsg(String msg);

        void setTvRoomNameText(String s);

        void initRecycleView();

        /**
         * Both lists hold InspectionRoomBean, one for units and one for rooms.
         */
        void setUnitList(List<InspectionRoomBean> list);

        void setList(List<InspectionRoomBean> list);

        void postDelayed(Runnable runnable, long delayMillis);

        /**
         * The choice goes back as a from string plus the room, not through navigation.
         */
        void setResult(String from,InspectionRoomBean room);
    }
}
