/*
 * Declares the setup hooks for listeners, the action bar and the tab bar, plus a delayed exit
 * taking an int and a dialog.
 */
package tw.pelrolio.android.inspectionplan.view2;

import com.taltarix.android.base.activity.view.ActivityContract;

/**
 * 页面实现接口
 */

public interface InspectionObjectView extends ActivityContract {

    //初始化监听事件
    void initListener();

    void initActionBar();

    void initTabLayoutBar();

    void delayExit(int second);

    void showDialog();
}
