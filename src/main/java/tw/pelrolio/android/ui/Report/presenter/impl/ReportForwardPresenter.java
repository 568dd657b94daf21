/*
 * Pages through the forwarding history of an incident. refreshDetail stores the record and loads
 * page one, loadMoreForwards sets the refreshing flag and requests the next page, and showForwards
 * routes each returned batch according to that flag. The flag is the only state linking a request
 * to its response; it stays set from loadMoreForwards until the matching showForwards clears it.
 * setButtonsEnabled decides whether the forward control is shown. clear opens the forward dialog
 * with the incident's place and class name.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ReportForwardBean;
import tw.pelrolio.android.ui.Report.presenter.ForwardView;

public class ReportForwardPresenter implements ForwardView {

    private tw.pelrolio.android.ui.Report.view.ForwardView view;
    private String commId;
    private ReportDealDetailBean reportDetail;
    /**
     * The constructor sets page to 1 and fixes pageSize at 10.
     */
    private int page,pageSize;
    private boolean refreshing;


    public ReportForwardPresenter(tw.pelrolio.android.ui.Report.view.ForwardView view){
        this.view = view;
        page = 1;
        pageSize = 10;
    }


    @Override
    public void init() {
        view.initRecyclerView();
        view.initMaterialRefresh();
        view.clearForwardList();
    }

    @Override
    public void setButtonsEnabled(boolean forward, boolean complete, boolean comm) {
        if(forward){
            view.setForwardType(View.VISIBLE);
        }else {
            view.setForwardType(View.GONE);
        }

        // The control is forced visible for the "jhtest" build, or for the "jh" build when comm is
        // false, overriding the choice made above.
        if(!comm&&"jh".equals(x.app().getString(R.string.VERSION_TYPE)) || "jhtest".equals(x.app().getString(R.string.VERSION_TYPE))){
            view.setForwardType(View.VISIBLE);
        }
    }

    @Override
    public void refreshDetail(String commId, ReportDealDetailBean reportDealDetailBean) {
        if(reportDealDetailBean != null){
            this.reportDetail = reportDealDetailBean;
            this.commId = commId;
            loadForwards();
        }
    }

    @Override
    public void loadForwards() {
        // Without a stored record nothing is requested, so calls before refreshDetail do nothing.
        if (reportDetail != null) {
            // When refreshing is set (by loadMoreForwards), the next page is requested. Otherwise loading
            // restarts at page 1.
            if (refreshing) {
                page++;
            } else {
                page = 1;
            }
            view.forwardReport(commId, reportDetail.getIncidentID(), page, pageSize);
        }

    }

    @Override
    public void loadMoreForwards() {
        refreshing = true;
        loadForwards();
    }

    @Override
    public void showForwards(List<ReportForwardBean> list) {
        if(list == null){
            list = new ArrayList<>();
        }

        // A full batch means more may exist, so load-more stays enabled. With the default size, 10
        // items enable it and 7 items disable it.
        view.setForwardEnable(list.size() >= pageSize);

        // A batch requested through loadMoreForwards goes to setForwardList, which the page appends,
        // and clears the flag. Page one goes to addForwardList, which replaces the list, and
        // toggles the empty placeholder.
        if(refreshing){
            refreshing = false;
            view.setForwardList(list);
        }else {
            view.addForwardList(list);
            view.setForwardPosition(list!= null && list.size() != 0 ? View.GONE:View.VISIBLE);
        }
    }

    @Override
    public void clear() {
        // Without a loaded record no dialog is opened.
        if(reportDetail != null){
            view.showForwardDialog(commId,reportDetail.getIncidentID()
                    ,reportDetail.getIncidentPlace(),reportDetail.getClassName());
        }
    }
}
