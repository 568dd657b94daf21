/*
 * Drives the screen for adding one follow-up to an incident. openIntent reads the community and
 * incident ids from the launching Intent and, when both are present, asks the view to fetch two
 * option lists. Follow-up types come back through showDictionaries and incomplete reasons through
 * addDictionaries. init and refresh open a picker for each list, while showDictionary and
 * addDictionary store the chosen entry and relabel the matching text. showMessage checks the typed
 * content and the logged-in user, then hands everything to view.submitContent, so openIntent must
 * have stored the ids first.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.bean.Report.DictionaryBean;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Report.presenter.DictionaryView;
import tw.pelrolio.android.ui.Report.view.FollowUpView;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 添加一个跟进的全流程的实现
 * */
public class FollowUpPresenter implements DictionaryView {

    private FollowUpView view;

    /**
     * Filled when the view's fetch answers. Until then it stays null, which init treats the same
     * as an empty list.
     */
    private List<DictionaryBean> followUpTypes;
    private DictionaryBean selectedFollowUpType;

    /**
     * Filled by addDictionaries. refresh treats null and empty alike.
     */
    private List<DictionaryBean> uncompleteReasons;
    private DictionaryBean selectedUncompleteReason;
    private String commId;
    private String incidentId;
    private UserDao userManager;

    public FollowUpPresenter(FollowUpView view){
        this.view = view;
        userManager = UserDaoImpl.getInstance();
    }

    @Override
    public void openIntent(Intent intent) {
        commId = intent.getStringExtra("param_comm_id");
        incidentId = intent.getStringExtra("param_incident_id");

        // If either id is missing, the error is shown and the screen closes after a one-second
        // delay so the message stays visible. No fetch is started.
        if(CommonUtils.isStringEmpty(commId) || CommonUtils.isStringEmpty(incidentId)){
            view.showMsg("数据异常");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        }else{
            view.initActionBar();
            view.initListener();

            view.getFollowUpType(commId);
            view.getFollowUpUnCompleteReason(commId);
        }
    }

    @Override
    public void showMessage(String msg) {
        if(CommonUtils.isStringEmpty(msg)){
            view.showMsg("跟进内容不能为空");
            return;
        }

        UserInfo info = userManager.findUserInfo();
        if(info == null){
            view.showMsg("身份认证失败,请重新登录");
            return;
        }

        // Type and reason are optional. An unpicked one is sent as an empty string, not null.
        view.submitContent(commId,incidentId,msg,info.getUserName()
                ,selectedFollowUpType == null ? "":selectedFollowUpType.getDictionaryName()
                ,selectedUncompleteReason == null ? "" : selectedUncompleteReason.getDictionaryName());

    }

    @Override
    public void showDictionaries(List<DictionaryBean> list) {
        if(list == null){
            // A null result becomes an empty list, so later size checks need no null test.
            list = new ArrayList<>();
        }

        followUpTypes = list;
    }

    @Override
    public void addDictionaries(List<DictionaryBean> list) {

        if(list == null){
            list = new ArrayList<>();
        }

        uncompleteReasons = list;
    }

    @Override
    public void init() {
        if(followUpTypes == null || followUpTypes.size() == 0){
            view.showMsg("没有跟进类型可以选择");
        }else{
            view.showFollowUpTypeSelect(followUpTypes);
        }
    }

    @Override
    public void showDictionary(DictionaryBean chooseBean) {
        selectedFollowUpType = chooseBean;
        // A null choice clears the stored selection but leaves the label's previous text
        // unchanged.
        if(chooseBean != null){
            view.setTvFollowUpTypeText(chooseBean.getDictionaryName() + "(点击重选)");
        }
    }

    @Override
    public void refresh() {
        if(uncompleteReasons == null || uncompleteReasons.size() == 0){
            view.showMsg("没有未完成原因可以选择");
        }else {
            view.showFollowUpUncompleteReasonSelect(uncompleteReasons);
        }
    }

    @Override
    public void addDictionary(DictionaryBean chooseBean) {
        selectedUncompleteReason = chooseBean;
        if(chooseBean != null){
            view.setTvFollowUpUnCompleteReasonText(chooseBean.getDictionaryName() + "(点击重选)");
        }
    }
}
