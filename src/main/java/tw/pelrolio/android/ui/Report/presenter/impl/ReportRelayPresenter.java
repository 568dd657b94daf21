/*
 * Collects what is needed to relay an incident: a report category, the responsible users and a
 * reason. openIntent reads the community, incident, place and dispatch-class extras. refresh opens
 * category selection with a type derived from the class label, and init opens user selection for
 * the chosen category. showType and showUsers record the choices that loadUsers joins into the
 * relay request, and showMessage resets both of them.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.ui.Report.presenter.DealUserTypeView;
import tw.pelrolio.android.ui.Report.view.RelayView;
import tw.pelrolio.android.utils.CommonUtils;

public class ReportRelayPresenter implements DealUserTypeView {
    private RelayView view;

    private String commId;
    private String incidentId;
    private String incidentPlace;
    /**
     * Defaults to the written-dispatch label but is overwritten by the ClassName extra; refresh
     * accepts only the two dispatch-class labels.
     */
    private String className;
    private ReportTypeBean selectedType;
    private List<ReportDealUserBean> dealUsers;

    public ReportRelayPresenter(RelayView view) {
        this.view = view;
        className = "书面派工";
    }

    @Override
    public void openIntent(Intent intent) {
        commId = intent.getStringExtra("CommID");
        incidentId = intent.getStringExtra("IncidentID");
        incidentPlace = intent.getStringExtra("IncidentPlace");
        className = intent.getStringExtra("ClassName");
        // Only the incident ID and place are required; a missing community or class is not checked
        // here.
        if (CommonUtils.isStringEmpty(incidentId) || CommonUtils.isStringEmpty(incidentPlace)) {
            view.showMsg("缺少参数");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);

            return;
        }

        view.initActionBar();
        view.initListener();
    }

    @Override
    public void showMessage(String message) {
        showType(null);
        showUsers(null);
    }

    @Override
    public void init() {
        // Users are fetched by the chosen category's type ID, so a category must be picked first.
        if (selectedType == null) {
            view.showMsg("请选择报事类别");
        } else {
            view.toSelectDispatchUser();
            view.getDispatchUser(commId, selectedType.getTypeID());
        }
    }

    @Override
    public void showType(ReportTypeBean reportTypeBean) {
        selectedType = reportTypeBean;
        if (reportTypeBean == null) {
            view.setTvReportCategoryText("");
        } else {
            view.setTvReportCategoryText(reportTypeBean.getTypeName() + "(点击重选)");
        }
    }

    @Override
    public void showUsers(List<ReportDealUserBean> users) {
        if (users == null) {
            users = new ArrayList<>();
        }

        String userText = "";
        dealUsers = users;
        for (int i = 0; i < users.size(); i++) {
            ReportDealUserBean info = users.get(i);
            if (info != null) {
                userText += info.getUserName();
                if (i != users.size() - 1) {
                    userText += ",";
                }

            }
        }
        view.setTvDispatchUserText(CommonUtils.isStringEmpty(userText) ? "" : userText + "(点击可重新选择)");
    }

    @Override
    public void addUsers(List<ReportDealUserBean> users) {
        if (users == null) {
            users = new ArrayList<>();
        }
        view.setDealUserList(users);
    }

    /**
     * typeName and reportTypeName are label texts checked only for being non-empty. The type ID
     * sent comes from selectedType, and the reason is checked only after the users have been
     * joined.
     */
    @Override
    public void loadUsers(String typeName, String reportTypeName, String reason) {
        if (CommonUtils.isStringEmpty(typeName)) {
            view.showMsg("请选择类别");
            return;
        }
        if (dealUsers == null || CommonUtils.isStringEmpty(reportTypeName)) {
            view.showMsg("请选择责任人");
            return;
        }

        String userName = "";
        String userCode = "";
        // Names and codes are joined in the same order with commas, so positions match; null
        // entries are skipped.
        for (int i = 0; i < dealUsers.size(); i++) {
            ReportDealUserBean info = dealUsers.get(i);
            if (info != null) {
                userName += info.getUserName();
                userCode += info.getUserCode();
                if (i != dealUsers.size() - 1) {
                    userName += ",";
                    userCode += ",";
                }
            }
        }
        if (CommonUtils.isStringEmpty(reason)) {
            view.showMsg("请填写转发原因");
            return;
        }
        view.getRelayWritten(commId, incidentId, selectedType.getTypeID(), userName, userCode, reason);

    }

    @Override
    public void refresh() {
        int type = 0;
        if ("书面派工".equals(className)) {
            type = 1;
        } else if ("口头派工".equals(className)) {
            type = 2;
        }
        if (type == 0) {
            view.showMsg("报事类型选择错误");
        } else {
            view.toSelectReportType(type, commId, incidentPlace);
        }
    }
}
