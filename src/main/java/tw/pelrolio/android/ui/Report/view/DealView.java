/*
 * Declares the deal form screen: setters for each displayed field, form submission, attachment and
 * picture handling, and a set of title-and-message dialogs. Every method returns void, so whatever
 * submitDealForm or uploadFiles produces must reach the screen through further calls.
 */
package tw.pelrolio.android.ui.Report.view;

import java.util.List;

import com.taltarix.android.base.activity.view.ActivityContract;
import com.taltarix.android.base.model.FileGroup;

import tw.pelrolio.android.bean.Report.ReportDealUserBean;

/**
 * Extends ActivityContract, so an implementer must also supply whatever that contract declares in
 * addition to the methods listed here.
 */
public interface DealView extends ActivityContract {


    void setDealTitle(String dealTitle);

    void setDealSubject(String dealSubject);

    void setDealProgress(int dealProgress);

    void setDealNo(String dealNo);


    void setDealPosition(String dealPosition);

    void setDealRemark(String dealRemark);

    void setDealTag(String dealTag);

    void setDealHandler(String dealHandler);

    void setDealStatus(String dealStatus);

    void setDealDate(String dealDate);

    void setDealCode(String dealCode);

    void setDealCategory(String dealCategory);

    void setDealLevel(String dealLevel);

    void setDealDept(String dealDept);

    void setDealSource(String dealSource);

    void setDealType(String dealType);

    void setDealAddress(String dealAddress);

    void setDealAssignee(String dealAssignee);

    void setDealDeadline(String dealDeadline);

    void setDealPhone(String dealPhone);

    void setDealResult(String dealResult);

    void setDealFeedback(String dealFeedback);

    void setDealAmount(String dealAmount);

    void setConfirmText(String dealReason);

    void setDealExtra(String dealExtra);

    void setDealMemo(String dealMemo);

    void setReportContent(String dealContent);

    void setReportUser(String dealReporter);

    void setReportNo(String dealRoom);

    void setReportTime(String dealContact);

    void openDelayApply(String dealTime);

    void requestFocus();

    /**
     * Takes eleven values in a fixed order: ten Strings, with dealProgress as the only int in
     * eighth place. Swapping two String arguments, for example dealCode and dealLevel, still
     * compiles, so match each call site by name.
     */
    void submitDealForm(String dealTitle,
                        String dealNo,
                        String dealSubject,
                        String dealCategory,
                        String dealPosition,
                        String dealRemark,
                        String dealTag,
                        int dealProgress,
                        String dealDate,
                        String dealCode,
                        String dealLevel);

    void setSubmitEnable(boolean b);

    void resetForm();

    void showDealHint(String s);

    /**
     * itemKey and defValue are both Strings on either side of the int count, so passing them in
     * swapped positions still compiles.
     */
    void setDealItem(String itemKey, int count, String defValue);

    void setInputType(int itemNumber);

    void closeKeyboard();

    void setReportContentVisible(int badgeCount);

    void setTabIndex(int index);

    /**
     * showDealWarning and showDealTip both take title first and message second, and both are
     * Strings, so a swap is not caught by the compiler.
     */
    void showDealWarning(String title, String message);

    void showDealTip(String title, String message);

    void setDealUserList(List<ReportDealUserBean> mList);

    /**
     * Attachments come in as FileGroup objects from the base library, while uploadFiles takes
     * plain path strings, so the two calls use different forms for files.
     */
    void setAttachmentList(List<FileGroup> groups);

    void setItemPosition(int position);

    /**
     * dealNo comes before content; both are Strings, so the order is the only guard.
     */
    void showDealConfirm(String dealNo,String content);

    void setExtraLayoutVisible(int selectedIndex);

    void openSignUser();

    void initPictureGrid();

    /**
     * Paths are passed as a String array rather than a List, unlike the attachment setter.
     */
    void uploadFiles(String[] imgPaths);

    /**
     * showDealChoice and showSubmitFlow both take text first and label second. Both are Strings, so
     * a swap still compiles.
     */
    void showDealChoice(String text, String label);

    void showSubmitFlow(String text, String label);

    void setNumberVisible(int visibility);

    void setNoticeVisible(int visibility);

    void bindActions();
}
