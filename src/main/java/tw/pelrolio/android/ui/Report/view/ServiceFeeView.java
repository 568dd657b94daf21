/*
 * Declares the service fee entry form: picking a project and charging standard, fetching dates and
 * the computed amount, filling and enabling the number and amount fields, and submitting with
 * addServiceFee. The fetch methods return void, so their results come back through setters such as
 * setEtDueAmountText and showSelectStandard.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportFeeStandardSettingBean;

public interface ServiceFeeView {
    void initClickListener();

    /**
     * scheduleId is an int here although the other ids are Strings.
     */
    void getFeeDateInfo(String reportId, String projectId, String standardId, String chargingMode, int scheduleId, String startDate);

    /**
     * 获取收费标准
     */
    void getFeeStandardSetting(String reportId, String projectId, String standardId, String autoKey);

    void getFeeStandardSettingList(String serviceReportId, String serviceProjectId);

    /**
     * Nine arguments: seven Strings, with number1, number2 and amount passed as text, then
     * formulaPrecision and formulaType as ints. Because the numbers stay Strings, any parsing
     * happens inside the implementation.
     */
    void getCalcFeeAmount(String reportId,
                          String projectId,
                          String skuId,
                          String formula,
                          String number1,
                          String number2,
                          String amount,
                          int formulaPrecision,
                          int formulaType);

    void showMsg(String msg);

    void initActionBar();

    void toFeeProjectSelect(String reportId);

    void exit();

    void setTvServiceFeeStandardText(String text);

    void setEtServiceFeeChargeCalcText(String text);

    /**
     * Yes and no each have their own checked and enabled setters.
     */
    void setRbYesChecked(boolean checked);

    void setRbNoChecked(boolean checked);

    void setEtNumber1Text(String text);

    void setEtServiceFeeStandardFormulaText(String text);

    void setEtNumber2Text(String text);

    void setTvFeeStartDateText(String text);

    void setTvFeeEndDateText(String text);

    void setEtDueAmountText(String text);

    void setEtServiceFeeMemoText(String text);

    /**
     * Sixteen arguments by position: ten Strings from serviceReportId to auditorId, then
     * scheduleId, operatorId and auditType as ints, then auditorName, remarkName and skuName.
     * Swapping startDate and endDate still compiles.
     */
    void addServiceFee(String serviceReportId, String serviceProjectId, String chargeSkuId, String chargingMode, String startDate, String endDate, String requiredAmount, String description, String remark, String auditorId, int scheduleId, int operatorId, int auditType, String auditorName, String remarkName, String skuName);

    void setRbYesEnable(boolean enabled);

    void setRbNoEnable(boolean enabled);

    void setEtNumber1Enable(boolean enabled);

    void setEtNumber2Enable(boolean enabled);

    void setEtDueAmountEnable(boolean enabled);

    void setTvServiceFeeProjectText(String title);

    void setEtServiceFeeStandardAmountText(String charge_price);

    void showSelectStandard(List<ReportFeeStandardSettingBean> mList);

    void initShouldFeeDate();

    void initFeeDate();
}
