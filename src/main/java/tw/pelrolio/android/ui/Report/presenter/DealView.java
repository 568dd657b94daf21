package tw.pelrolio.android.ui.Report.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealBean;

/**
 * 一呼百应工单view类
 */
public interface DealView {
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
     * 显示item
     * @param data 任务用户bean
     */
    void showDeals(List<ReportDealBean> data);
    /**
     * 显示指定item
     * @param data 任务用户bean
     */
    void showDeal(ReportDealBean data);
    /**
     * 刷新
     */
    void refresh();
    /**
     * 添加item
     * @param data 任务用户bean
     */
    void addDeal(ReportDealBean data);
    /**
     * 清空
     */
    void clearList();
}
