package tw.pelrolio.android.ui.Report.presenter;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportTypeBean;

/**
 * 一呼百应报事类型列表管理view类
 */
public interface ReportTypeListView {
    /**
     * 初始化
     */
    void init();
    /**
     * 显示指定类型
     * @param data 报修类型栏
     */
    void showTypes(List<ReportTypeBean> data);
    /**
     * 设置选择指定类型
     * @param type 类型bean
     * @param isSelected 是否在选择
     */
    void setTypeSelected(ReportTypeBean type, boolean isSelected);
    /**
     * 打开选择界面
     * @param intent
     */
    void openIntent(Intent intent);
}
