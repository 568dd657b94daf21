/*
 * Contract for a pager whose equipment and task labels are coloured separately, with a cursor,
 * scanning, menus and index-based switching.
 */
package tw.pelrolio.android.ui.Equipment.view;

public interface EquipmentPagerView {

    void showMsg(String msg);
    void toScanView(int code);
    void setTvEquipmentTextColor(int color);
    void setTvTaskTextColor(int color);

    void initViewPager();
    void backToTaskList();
    void initCursorPos();
    void initActionBar();
    void initMenuTools();

    void switchView(int index);




}
