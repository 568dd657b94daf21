package tw.pelrolio.android.ui.Report.presenter;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;

/**
 * 一呼百应人员类型view类
 */
public interface DealUserTypeView {
    /**
     * 初始化
     */
    void init();
    /**
     * 显示指定用户
     * @param data 人员userBean
     */
    void showUsers(List<ReportDealUserBean> data);
    /**
     * 显示类型
     * @param data 类型bean
     */
    void showType(ReportTypeBean data);
    /**
     * 加载用户
     * @param commId 小区id
     * @param code 编号
     * @param type 类型id
     */
    void loadUsers(String commId, String code, String type);
    /**
     * 显示信息
     * @param msg
     */
    void showMessage(String msg);
    /**
     * 刷新
     */
    void refresh();
    /**
     * 添加人员
     * @param data 人员userBean
     */
    void addUsers(List<ReportDealUserBean> data);
    /**
     * 打开意图
     * @param intent
     */
    void openIntent(Intent intent);
}
