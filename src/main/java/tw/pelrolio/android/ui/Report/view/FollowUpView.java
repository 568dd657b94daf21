/*
 * Declares a follow-up entry screen that requests type and incomplete-reason choices per report
 * number, shows them as DictionaryBean lists, and submits the follow-up.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import tw.pelrolio.android.bean.Report.DictionaryBean;

public interface FollowUpView {
    /**
     * All six arguments are Strings, so their order is the only guard: commId, incidentId,
     * content, userName, typeName, reasonName.
     */
    void submitContent(String commId,String incidentId,String content, String userName,String typeName,String reasonName);

    void initActionBar();

    void initListener();

    void showFollowUpUncompleteReasonSelect(List<DictionaryBean> list);

    void showFollowUpTypeSelect(List<DictionaryBean> list);

    void setTvFollowUpUnCompleteReasonText(String reason);

    void setTvFollowUpTypeText(String text);

    void getFollowUpType(String reportNo);

    void getFollowUpUnCompleteReason(String reportNo);


    void exit();

    void showMsg(String msg);
}
