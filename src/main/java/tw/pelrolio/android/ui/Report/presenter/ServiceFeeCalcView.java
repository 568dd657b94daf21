package tw.pelrolio.android.ui.Report.presenter;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealServiceCalcFeeBean;
import tw.pelrolio.android.bean.Report.ReportFeeStandardSettingBean;
import tw.pelrolio.android.bean.Report.ReportServiceFeeDateInfoBean;
import tw.pelrolio.android.bean.Report.ReportServiceFeeProjectBean;

/**
 * 一呼百应信息服务费管理view类
 */
public interface ServiceFeeCalcView {
    /**
     * 初始化
     */
    void init();
    /**
     * 计算费率
     * @param commId 小区id
     * @param dealNumbner 工单号
     * @param customerId 房间id
     * @param param1 报事id、Id
     */
    void calcFee(String commId, String dealNumbner, String customerId, String param1);
    /**
     * 添加收费标准
     * @param data 费率标准Bean
     */
    void addStandards(List<ReportFeeStandardSettingBean> data);
    /**
     * 显示日期信息
     * @param data 费率标准信息
     */
    void showDateInfo(ReportServiceFeeDateInfoBean data);
    /**
     * 刷新
     */
    void refresh();
    /**
     * 显示项目
     * @param data 项目bean
     */
    void showProject(ReportServiceFeeProjectBean data);
    /**
     * 接口访问是否在处理中
     * @param isLoading true:是 false:否
     */
    void setManual(boolean manual);
    /**
     * 显示标准
     * @param data 费率标准bean
     */
    void showStandard(ReportFeeStandardSettingBean data);
    /**
     * 显示信息
     * @param msg
     */
    void showMessage(String msg);
    /**
     * 显示费率
     * @param data 费率bean
     */
    void showStandards(List<ReportFeeStandardSettingBean> data);
    /**
     * 设置费率
     * @param value 费率
     */
    void setUnit(String value);
    /**
     * 设置数量
     * @param value 数量
     */
    void setAmount(String value);
    /**
     * 显示输入值
     * @param data 服务费计算bean
     */
    void showCalcFees(List<ReportDealServiceCalcFeeBean> data);
    /**
     * 设置备注
     * @param value 备注信息
     */
    void setRemark(String value);
    /**
     * 设置打开输入
     * @param intent
     */
    void openIntent(Intent intent);
}
