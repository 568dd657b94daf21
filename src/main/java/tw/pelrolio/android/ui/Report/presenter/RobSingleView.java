package tw.pelrolio.android.ui.Report.presenter;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportRobSingleDetailBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;

/**
 * 一呼百应工单管理view类
 */
public interface RobSingleView {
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
     * 设置标题
     * @param title 标题
     */
    void setTitle(String title);
    /**
     * 显示类型
     * @param data 类型Bean
     */
    void showType(ReportTypeBean data);
    /**
     * 设置编号
     * @param code
     */
    void setCode(String code);
    /**
     * 显示抢单详情
     * @param data 抢单详情Bean
     */
    void showDetails(List<ReportRobSingleDetailBean> data);
    /**
     * 接单的工单编号
     * @param code 订单编号
     * @param param1 报事id
     */
    void loadDetail(String code, String param1);
    /**
     * 刷新
     */
    void refresh();
    /**
     * 设置备注
     * @param value
     */
    void setRemark(String value);
    /**
     * 显示
     * @param value 查看有误布局
     */
    void setVisibility(int value);
    /**
     * 提交
     */
    void submit();
    /**
     * 打开意图
     * @param intent
     */
    void openIntent(Intent intent);
}
