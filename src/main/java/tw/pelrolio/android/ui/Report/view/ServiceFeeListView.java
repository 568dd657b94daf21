/*
 * Declares a service fee list with a dialog, a submit call, and setters for the total amount and
 * the count.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportServiceFeeBean;

public interface ServiceFeeListView {

    void setServiceFeeList(List<ReportServiceFeeBean> mList);

    void setServiceFeePosition(int listPosition);

    void showServiceFeeDialog(String states, String remarks);

    /**
     * Five Strings in order: reportNo, feeNo, audit, auditRemark, remark. Swapping auditRemark and
     * remark still compiles.
     */
    void submitServiceFee(String reportNo,String feeNo,String audit,String auditRemark,String remark);

    void initRecyclerView();

    /**
     * The total arrives as a String and the additional amount as a long.
     */
    void setServiceFeeAmount(String totalServiceFee,long additional);

    void setServiceFeeCount(int count);
}
