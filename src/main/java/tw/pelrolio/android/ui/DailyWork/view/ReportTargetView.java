/*
 * Contract for a screen listing ReportTargetBean items, with methods to set that list, show a
 * dialog with given text, delete an entry by id and reload the list.
 */
package tw.pelrolio.android.ui.DailyWork.view;

import java.util.List;

import tw.pelrolio.android.bean.JobLog.ReportTargetBean;

public interface ReportTargetView {
    /**
     * 初始化ActionBar
     */
    void initActionBar();

    /**
     * 展示数据
     */
    void setFluidList(List<ReportTargetBean> list);

    /**
     * 显示Dialog
     */
    void showDialog(String text);

    /**
     * 接收Intent的数据
     */
    void toSectionActivity();

    /**
     * 删除汇报对象
     */
    void deleteReport(String id);

    /**
     * 获取汇报人列表
     */
    void getReportUserList();
}
