package tw.pelrolio.android.ui.Report.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ReportFollowUpBean;

/**
 * 一呼百应工单跟进view类
 */
public interface FollowUpView {
    /**
     * 初始化
     */
    void init();
    /**
     * 显示指定工单跟进信息
     * @param data 工单跟进bean
     */
    void showFollowUps(List<ReportFollowUpBean> data);
    /**
     * 接口访问是否在处理中
     * @param isLoading true:是 false:否
     */
    void setCanDeal(boolean canDeal);
    /**
     * 刷新指定工单跟进信息
     */
    void refresh();
    /**
     * 清除指定工单跟进信息
     */
    void clearList();
    /**
     * 刷新工单详情
     * @param commId 小区id
     * @param deal 工单详情Bean
     */
    void refreshDetail(String commId, ReportDealDetailBean deal);
}
