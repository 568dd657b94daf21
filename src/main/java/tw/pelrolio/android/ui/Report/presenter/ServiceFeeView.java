package tw.pelrolio.android.ui.Report.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ReportServiceFeeBean;

/**
 * 一呼百应信息服务管理view类
 */
public interface ServiceFeeView {
    /**
     * 初始化
     */
    void init();
    /**
     * 显示指定信息服务费列表
     * @param data 信息服务费列表
     */
    void showServiceFees(List<ReportServiceFeeBean> data);
    /**
     * 刷新详情信息
     * @param commId 小区id
     * @param deal 工单bean
     */
    void refreshDetail(String commId, ReportDealDetailBean deal);
    /**
     * 接口访问是否在处理中
     * @param isLoading true:是 false:否
     */
    void setHasPermission(boolean hasPermission);
    /**
     * 刷新工单列表
     */
    void refresh();
    /**
     * 清空
     */
    void clearList();
    /**
     * 添加信息服务费
     * @param fee
     */
    void addServiceFee(ReportServiceFeeBean fee);
}
