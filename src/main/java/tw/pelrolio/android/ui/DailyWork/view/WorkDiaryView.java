/*
 * Contract for the work diary screen, built on the base ActivityContract: it sets the title,
 * content and hours text, queries a diary by a date string, and saves title, content and hours as
 * strings. It also declares moves to the journal and report-target screens.
 */
package tw.pelrolio.android.ui.DailyWork.view;

import com.taltarix.android.base.activity.view.ActivityContract;

public interface WorkDiaryView extends ActivityContract {
    /**
     * 初始化Toolbar
     */
    void initActionBar();

    /**
     * 初始化监听
     */
    void initListener();

    /**
     * 日程设置
     */
    void initSchedule();

    /**
     * 显示Dialog
     */
    void showDialog();

    /**
     * 设置标题
     */
    void setTitle(String Text);

    /**
     * 设置写日志的内容
     */
    void setEdContentText(String Text);

    /**
     * 设置工作量
     */
    void setEdHoursText(String Text);

    /**
     * 查询日志
     */
    void getWorkDiary(String date);

    /**
     * 保存日记
     */
    void save(String title, String content, String hours);

    /**
     * 查看日记
     */
    void toJournalActivity();

    /**
     * 从跳转页面获取参数
     */
    void toReportTargetActivity();
}
