package tw.pelrolio.android.ui.DailyWork.view;

import java.util.List;

import tw.pelrolio.android.bean.SectionBean;

/**
 * Contract for the department picker. loadSectionsByCode loads data for the chosen section id.
 */
public interface AskView {
    /**
     * 初始化ActionBar
     */
    void initActionBar();

    /**
     * 初始化列表
     */
    void initListView();

    /**
     * 设置部门列表
     */
    void setList(List<SectionBean> currentList, boolean isInstallment);

    void loadSections();

    void loadSectionsByCode(String depCode);

    /**
     * 添加汇报对象
     */
    void addReportUser(String userCode);
}
