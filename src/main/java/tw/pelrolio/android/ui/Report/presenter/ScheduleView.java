package tw.pelrolio.android.ui.Report.presenter;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ScheduleBean;

/**
 * 一呼百应工单进度管理view类
 */
public interface ScheduleView {
    /**
     * 显示指定工单进度
     */
    void showSchedules(List<ScheduleBean> data);
    /**
     * 设置日期
     * @param value
     */
    void setDate(String value);
    /**
     *显示信息
     * @param message
     */
    void showMessage(String message);
    /**
     * 显示指定工单列表
     * @param data 工单详情
     */
    void showDealDetails(List<ReportDealDetailBean> data);
    /**
     * 显示选项
     */
    void showOptions(String[] data);
    /**
     * 打开意图
     * @param intent
     */
    void openIntent(Intent intent);
}
