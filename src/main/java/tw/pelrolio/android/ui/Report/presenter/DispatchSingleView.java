package tw.pelrolio.android.ui.Report.presenter;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportDispatchSingleDetailBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;

/**
 * 一呼百应工单派单管理view类
 */
public interface DispatchSingleView {
    /**
     * 初始化
     */
    void init();
    /**
     * 显示指定人员
     * @param data 人员bean
     */
    void showUsers(List<ReportDealUserBean> data);
    /**
     * 刷新工单列表
     */
    void refresh();
    /**
     * 显示指定工单
     * @param data 工单详情bean
     */
    void showDetails(List<ReportDispatchSingleDetailBean> data);
    /**
     * 显示类型
     * @param data 报修类型栏
     */
    void showType(ReportTypeBean data);
    /**
     * 设置可见
     * @param value 布局类型
     */
    void setVisibility(int value);
    /**
     * 设置标题
     * @param title 标题
     */
    void setTitle(String title);
    /**
     * 设置编号
     * @param code 编号
     */
    void setCode(String code);
    /**
     * 提交
     */
    void submit();
    /**
     * 加载详情
     * @param commId 小区id
     * @param reportCode 报修id
     */
    void loadDetail(String commId, String reportCode);
    /**
     * 显示信息
     * @param msg
     */
    void showMessage(String msg);
    /**
     * 添加人员
     * @param data 人员bean
     */
    void addUsers(List<ReportDealUserBean> data);
    /**
     * 设置备注
     * @param value 备注信息
     */
    void setRemark(String value);
    /**
     * 清除
     */
    void clear();
    /**
     * 打开意图
     * @param intent
     */
    void openIntent(Intent intent);
}
