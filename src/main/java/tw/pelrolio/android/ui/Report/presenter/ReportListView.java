package tw.pelrolio.android.ui.Report.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportBean;

/**
 * 一呼百应报修管理view类
 */
public interface ReportListView {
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
     * 添加报修信息
     * @param data 报修信息
     */
    void addReport(ReportBean data);
    /**
     * 显示报修信息
     * @param data 报修信息
     */
    void showReports(List<ReportBean> data);
    /**
     * 显示指定报修
     * @param data 报修Bean
     */
    void showReport(ReportBean data);
    /**
     * 内容清空刷新
     */
    void refresh();
    /**
     * 清空列表
     */
    void clearList();
}
