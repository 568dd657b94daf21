/*
 * Manages the follow-up list page of an incident. refreshDetail stores the community id and detail
 * record and calls clearList, which asks the view to fetch follow-ups once both are known. The
 * fetched list returns through showFollowUps, which fills the list and toggles an empty
 * placeholder. setCanDeal records the permission and shows or hides the add control. refresh opens
 * the add-follow-up dialog only when that permission is set.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ReportFollowUpBean;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Report.presenter.FollowUpView;
import tw.pelrolio.android.ui.Report.view.FollowUpListView;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 跟进列表的全流程的实现
 * */
public class ReportFollowUpListPresenter implements FollowUpView {

    private FollowUpListView view;

    private String commId;
    private ReportDealDetailBean reportDetail;
    /**
     * False until setCanDeal is called, so refresh refuses by default.
     */
    private boolean canDeal;
    private UserDao userManager;

    public ReportFollowUpListPresenter(FollowUpListView view){
        this.view = view;
        userManager = UserDaoImpl.getInstance();
    }

    @Override
    public void init() {
        view.clearList();
    }

    @Override
    public void refreshDetail(String commId, ReportDealDetailBean reportDealDetailBean) {
        // A null record is ignored. The previous id and record are kept and no fetch is issued.
        if(reportDealDetailBean != null){
            this.commId = commId;
            this.reportDetail = reportDealDetailBean;
            clearList();
        }
    }

    @Override
    public void setCanDeal(boolean canDeal) {
        this.canDeal  = canDeal;
        if(canDeal){
            // 0 is the value of View.VISIBLE, so the control shows when handling is allowed.
            view.setFollowUpSelection(0);
        }else{
            view.setFollowUpSelection(View.GONE);
        }
    }

    @Override
    public void refresh() {
        if(!canDeal){
            view.showMsg("没有权限操作");
            return;
        }

        view.showFollowUpConfirm(commId,reportDetail.getIncidentID());

    }

    @Override
    public void clearList() {
        // Nothing is requested until both the id and the record have been stored by refreshDetail.
        if(CommonUtils.isStringEmpty(commId)|| reportDetail == null){
        }else{
            view.showFollowUpDetail(commId, reportDetail.getIncidentID());
        }
    }

    @Override
    public void showFollowUps(List<ReportFollowUpBean> list) {
        if(list == null){
            list = new ArrayList<>();
        }
        // A null or empty result shows the placeholder, and any entries hide it.
        view.setFollowUpPosition(list.size() ==0 ? View.VISIBLE : View.GONE);
        view.setFollowUpList(list);

    }

}
