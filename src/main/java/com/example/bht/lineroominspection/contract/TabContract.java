/*
 * Presenter and view pair for a three-tab screen. The presenter reads an Intent, exposes the title
 * and room, and handles tab selection. For each of the three tabs the view has one line setter and
 * one text-colour setter, plus viewpager setup. It matches DetailTabContract without save, the
 * rectify action, the title-right and title-text setters, or the dialog.
 */
package com.example.bht.lineroominspection.contract;

import android.content.Intent;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;

public interface TabContract {
    interface TabPresenter{
        void handleIntent(Intent intent);

        String getTitle();

        InspectionRoomBean getRoomBean();

        /**
         * The tab is selected by an int.
         */
        void selectTab(int tab);
    }
    interface TabView{
        void initActionBar(String title);

        void initListener();

        void exit();

        void showMsg(String msg);

        void postDelayed(Runnable runnable, long delay);

        /**
         * switchView receives an int id for the checked tab.
         */
        void switchView(int currentCheckedId);

        void setLine1Visible(int line1Color);

        void setLine2Visible(int unSelectColor);

        void setLine3Visible(int unSelectColor);

        void setTvTab1TextColor(int textSelect);

        void setTvTab2TextColor(int unSelectColor);

        void setTvTab3TextColor(int unSelectColor);

        void initViewpager();
    }
}
