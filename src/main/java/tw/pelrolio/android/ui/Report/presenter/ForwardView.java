package tw.pelrolio.android.ui.Report.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ReportForwardBean;

/**
 * 一呼百应转发view类
 */
public interface ForwardView {
    /**
     * 初始化
     */
    void init();
    /**
     * 添加转发
     */
    void loadForwards();
    /**
     * 显示指定转发信息
     * @param data 转发Bean
     */
    void showForwards(List<ReportForwardBean> data);
    /**
     * 取消
     */
    void loadMoreForwards();
    /**
     * 设置按钮是否可用
     * @param submitEnable
     * @param cancelEnable
     * @param clearEnable
     */
    void setButtonsEnabled(boolean submitEnable, boolean cancelEnable,
                           boolean clearEnable);
    /**
     * 清除
     */
    void clear();
    /**
     * 刷新工单详情
     * @param commId 小区id
     * @param deal 工单详情Bean
     */
    void refreshDetail(String commId, ReportDealDetailBean deal);
}
