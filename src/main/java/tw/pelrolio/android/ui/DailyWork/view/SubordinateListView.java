/*
 * Contract for a screen that fetches a subordinate list and shows it as JournalBean items in a
 * RecyclerView.
 */
package tw.pelrolio.android.ui.DailyWork.view;

import java.util.List;

import tw.pelrolio.android.bean.DailyWork.JournalBean;

public interface SubordinateListView {
    /**
     * 初始化Toolbar
     */
    void initActionBar();

    /**
     * 初始化RecyclerView
     */
    void initRecycleView();

    /**
     * 获取我的下属列表
     */
    void getSubordinateList();

    void setList(List<JournalBean> list);
}
