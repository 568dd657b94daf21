package tw.pelrolio.android.ui.Report.presenter;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealDetailBean;

/**
 * 一呼百应工单详情view类
 */
public interface DealDetailView {
    /**
     * 初始化
     */
    void init();
    /**
     * 显示信息
     * @param msg
     */
    void showMessage(String msg);
    /**
     * 显示item列表
     * @param data 任务列表bean
     */
    void showDealDetails(List<ReportDealDetailBean> data);
    /**
     * 打开意图
     * @param intent
     */
    void openIntent(Intent intent);
    /**
     * 设置可见
     * @param value 布局类型
     */
    void setVisibility(int value);
}
