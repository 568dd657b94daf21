package tw.pelrolio.android.ui.Report.presenter;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportServiceFeeProjectBean;

/**
 * 一呼百应收费项目view类
 */
public interface ServiceFeeProjectView {
    /**
     * 初始化
     */
    void init();
    /**
     * 显示项目
     * @param data 项目bean
     */
    void showProjects(List<ReportServiceFeeProjectBean> data);
    /**
     * 显示指定项目
     * @param data 项目bean
     */
    void showProject(ReportServiceFeeProjectBean data);
    /**
     * 选择项目
     * @param project 项目bean
     * @param isSelected 是否选择
     */
    void setProjectSelected(ReportServiceFeeProjectBean project,
                            boolean isSelected);
    /**
     * 打开输入页面
     * @param intent
     */
    void openIntent(Intent intent);
}
