package tw.pelrolio.android.ui.Report.presenter;

import android.content.Intent;

import tw.pelrolio.android.bean.Report.WarningCountBean;

/**
 * 一呼百应所有数量管理view类
 */
public interface WarningCountView {
    /**
     * 刷新列表
     */
    void refresh();
    /**
     * 清空列表
     */
    void clearList();
    /**
     * 显示所有工单的数量
     * @param data 预警数量的bean
     */
    void showWarningCount(WarningCountBean data);
    /**
     * 设置可见
     * @param visibility
     */
    void setVisibility(int visibility);
    /**
     * 设置数量
     * @param title 数量标题
     * @param count 数量
     */
    void setCount(String title, int count);
    /**
     * 显示信息
     * @param message
     */
    void showMessage(String message);
    /**
     * 打开输入界面
     */
    void openIntent(Intent intent);
}
