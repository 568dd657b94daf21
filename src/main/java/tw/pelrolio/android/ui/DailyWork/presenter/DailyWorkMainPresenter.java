/*
 * Menu-screen contract: read launch data, fill the menu, then route each tapped entry.
 */
package tw.pelrolio.android.ui.DailyWork.presenter;

import android.content.Intent;

import tw.pelrolio.android.bean.Main.MainInfoBean;

public interface DailyWorkMainPresenter {

    void handleIntent(Intent intent);

    void loadDailyWork();

    void onFunctionClick(MainInfoBean item);
}
