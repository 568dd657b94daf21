/*
 * Same as the pager contract, except that initMenuTools receives a boolean finished flag.
 */
package tw.pelrolio.android.ui.Equipment.view;

public interface EquipmentTaskView {

    void showMsg(String msg);

    void toScanView(int code);

    void setTvEquipmentTextColor(int color);
    void setTvTaskTextColor(int color);

    void initViewPager();
    void backToTaskList();
    void initCursorPos();
    void initActionBar();
    void initMenuTools(boolean finished);

    void switchView(int index);
}
