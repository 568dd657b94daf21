/*
 * Presenter and view pair for one standard's detail. The presenter only handles the incoming
 * Intent. The view exposes six String text setters plus action bar, exit, message and delayed-run
 * hooks.
 */
package com.example.bht.lineroominspection.contract;

import android.content.Intent;

public interface StandardDetailContract {
    interface StandardDetailPresenter{
        void handleIntent(Intent intent);
    }
    interface StandardDetailView{
        void initActionBar();

        void exit();

        void showMsg(String msg);

        void postDelayed(Runnable runnable, long delayMillis);

        /**
         * Each field setter takes a String, so any non-text value is converted before the call.
         */
        void setTvStandardCodeText(String s);

        void setTvStandardContentText(String s);

        void setTvAllowDeviationText(String s);

        void setTvImportanceText(String s);

        void setTvBelongProfessionText(String s);

        void setTvInspectionMethodText(String s);
    }
}
