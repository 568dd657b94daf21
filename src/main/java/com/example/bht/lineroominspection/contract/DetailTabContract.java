/*
 * Presenter and view pair for a three-tab detail screen. The presenter reads its input from an
 * Intent, exposes the title and room, and handles tab selection, save and a rectify action. The
 * view has a separate setter for each tab's line and text, which is three of each, plus title,
 * dialog, message and delayed-run hooks.
 */
package com.example.bht.lineroominspection.contract;

import android.content.Intent;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;

public interface DetailTabContract {
    interface DetailTabPresenter{
        void handleIntent(Intent intent);

        void selectTab(int tab);

        String getTitle();

        InspectionRoomBean getRoomBean();

        void save();

        void onRectifyClick();
    }
    interface DetailTabView{
        void initActionBar(String title);

        void exit();

        void showMsg(String msg);

        /**
         * The presenter can run a Runnable after a delay through the view without holding an
         * Android Handler itself.
         */
        void postDelayed(Runnable runnable, long delay);

        void switchView(int currentCheckedId);

        /**
         * The method names say Visible, yet they take an int whose parameter names refer to
         * colours. Implementations decide how the value is used.
         */
        void setLine1Visible(int line1Color);

        void setLine2Visible(int unSelectColor);

        void setLine3Visible(int unSelectColor);

        void setTvTab1TextColor(int textSelect);

        void setTvTab2TextColor(int unSelectColor);

        void setTvTab3TextColor(int unSelectColor);

        void initViewpager();

        void initListener();

        void setTitleRightVisible(int visible);

        void setTvTitleText(String text);

        void showDialog();
    }
}
