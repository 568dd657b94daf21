package tw.pelrolio.android.ui.Report.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportBean;

/**
 * 一呼百应报修item管理view类
 */
public interface ReportItemView {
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
     * 显示指定报修信息
     * @param data 工单bean
     */
    void showReports(List<ReportBean> data);
    /**
     * 添加报修
     * @param data 工单bean
     */
    void addReport(ReportBean data);
    /**
     * 显示指定报修
     * @param data 工单bean
     */
    void showReport(ReportBean data);
    /**
     * 刷新
     */
    void refresh();
    /**
     * 清除报修信息
     */
    void clearList();
}
