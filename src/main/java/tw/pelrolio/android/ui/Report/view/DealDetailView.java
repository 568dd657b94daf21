/*
 * Declares the calls a deal-detail screen answers: loading a report by type and number, checking
 * deal permission, switching tabs, colouring tab labels and adding service-fee rows. Every method
 * returns void, so loaded data has to arrive through later calls such as setReportDealDetailBean.
 */
package tw.pelrolio.android.ui.Report.view;

import android.support.annotation.ColorRes;

import tw.pelrolio.android.bean.Report.ReportDealDetailBean;

public interface DealDetailView {
    void getReportDetail(String type, String reportNo);

    void switchView(int index);

    void setReportDealDetailBean(String reportNo,ReportDealDetailBean bean);

    void getCanDealPermission(String reportNo, String userId);

    void incidentSnatchBack(String incidentNo);

    void exit();

    void initCursorPos();

    void initActionBar(String pageTitle);

    void setTvDealWorkHoursTextColor(@ColorRes int color);

    void setTvDealFollowUpTextColor(@ColorRes int color);

    void setTvServiceFeeTextColor(@ColorRes int color);

    void setTvDealInfoTextColor(@ColorRes int color);

    void setTvRelayTextColor(int color);

    void setReportCanDealPermission(boolean flag);

    void showMsg(String msg);

    void initViewPager(boolean isCanEditor);

    void initServiceFeeView();

    void addServiceFeeView(int viewNum);
}
