package tw.pelrolio.android.ui.Report.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ReportWorkHoursBean;

/**
 * 一呼百应工时管理view类
 */
public interface WorkHoursView {
    /**
     * 初始化
     */
    void init();
    /**
     * 显示指定工时信息
     * @param data 工时列表bean
     */
    void showWorkHours(List<ReportWorkHoursBean> data);
    /**
     * 添加工时
     * @param data 工时bean
     */
    void addWorkHours(ReportWorkHoursBean data);
    /**
     * 显示信息
     * @param msg
     */
    void showMessage(String msg);
    /**
     * 接口访问是否在处理中
     * @param isLoading true:是 false:否
     */
    void setHasPermission(boolean hasPermission);
    /**
     * 显示对话框
     */
    void showInputDialog();
    /**
     * 刷新详情信息
     * @param commId 小区id
     * @param deal 工单bean
     */
    void refreshDetail(String commId, ReportDealDetailBean deal);
}
