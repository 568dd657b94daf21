/*
 * Declares a forward screen that holds a ReportForwardBean list with refresh, append and clear
 * calls, a confirmation dialog, and a forwardReport call.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import tw.pelrolio.android.bean.Report.ReportForwardBean;

public interface ForwardView {

    void setForwardList(List<ReportForwardBean> mList);

    void setForwardEnable(boolean enabled);

    void showForwardDialog(String states, String alertText, String remark, String type);

    /**
     * Here remark and operateId are ints, while showForwardDialog takes remark as a String, so
     * callers must convert between the two.
     */
    void forwardReport(String repeatRepoirId,String dispatchedType,int remark,int operateId);

    void initMaterialRefresh();

    void setForwardPosition(int listPosition);

    void setForwardType(int forwardType);

    void clearForwardList();

    void addForwardList(List<ReportForwardBean> reportForwardBeen);

    void initRecyclerView();
}
