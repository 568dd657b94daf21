/*
 * Runs the incident detail screen. openIntent reads the incident, community and snatch-flag
 * extras, sets up the action bar, service-fee view, pager and cursor, then asks the view to load
 * the detail. The result returns through showDealDetails, which keeps the first record, may add a
 * service-fee page, pushes the record to the view and then requests the handling permission. That
 * permission answer arrives in showMessage. setVisibility keeps the five page titles in step with
 * the selected page, and init asks the view to hand a snatched incident back.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.content.Intent;

import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.app.App;
import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.ui.Report.presenter.DealDetailView;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 报修详情的全流程的实现
 * */
public class ReportDetailPresenter implements DealDetailView {

    private tw.pelrolio.android.ui.Report.view.DealDetailView view;
    /**
     * Filled from Intent extras in openIntent. Later steps read commId and incidentId from here.
     */
    private String commId,incidentId,isSnatch;

    private ReportDealDetailBean reportDetail;
    /**
     * Set only from the permission reply in showMessage.
     */
    private boolean canDeal;

    public ReportDetailPresenter(tw.pelrolio.android.ui.Report.view.DealDetailView view){
        this.view = view;
    }


    @Override
    public void openIntent(Intent data) {
        incidentId = data.getStringExtra("IncidentID");
        commId = data.getStringExtra("CommID");
        isSnatch = data.getStringExtra("IsSnatch");


        if(CommonUtils.isStringEmpty(incidentId)||CommonUtils.isStringEmpty(commId)){
            view.showMsg("参数错误");
            // The exit is delayed one second so the error message is seen before the screen
            // closes.
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ReportDetailPresenter.this.view.exit();
                }
            }, 1000);
        }else{
            view.initActionBar(isSnatch);
            view.initServiceFeeView();
            // The pager is built with true when the VERSION_TYPE string resource equals "pa", and
            // with false otherwise.
            view.initViewPager(App.getApplication().getResources().getString(R.string.VERSION_TYPE).equals("pa"));
            view.initCursorPos();
            view.getReportDetail(commId,incidentId);
        }


    }

    @Override
    public void setVisibility(int position) {
        // Positions 0 to 4 each highlight one title with pager_title_color and reset the other
        // four to text_color. Any other position changes no colors but is still passed to
        // switchView.
        switch (position) {
            case 0:
                view.setTvDealInfoTextColor(R.color.pager_title_color);
                view.setTvDealFollowUpTextColor(R.color.text_color);
                view.setTvRelayTextColor(R.color.text_color);
                view.setTvDealWorkHoursTextColor(R.color.text_color);
                view.setTvServiceFeeTextColor(R.color.text_color);
                break;
            case 1:
                view.setTvDealInfoTextColor(R.color.text_color);
                view.setTvDealFollowUpTextColor(R.color.pager_title_color);
                view.setTvRelayTextColor(R.color.text_color);
                view.setTvDealWorkHoursTextColor(R.color.text_color);
                view.setTvServiceFeeTextColor(R.color.text_color);
                break;
            case 2:
                view.setTvDealInfoTextColor(R.color.text_color);
                view.setTvDealFollowUpTextColor(R.color.text_color);
                view.setTvRelayTextColor(R.color.pager_title_color);
                view.setTvDealWorkHoursTextColor(R.color.text_color);
                view.setTvServiceFeeTextColor(R.color.text_color);
                break;
            case 3:
                view.setTvDealInfoTextColor(R.color.text_color);
                view.setTvDealFollowUpTextColor(R.color.text_color);
                view.setTvRelayTextColor(R.color.text_color);
                view.setTvDealWorkHoursTextColor(R.color.pager_title_color);
                view.setTvServiceFeeTextColor(R.color.text_color);
                break;
            case 4:
                view.setTvDealInfoTextColor(R.color.text_color);
                view.setTvDealFollowUpTextColor(R.color.text_color);
                view.setTvRelayTextColor(R.color.text_color);
                view.setTvDealWorkHoursTextColor(R.color.text_color);
                view.setTvServiceFeeTextColor(R.color.pager_title_color);
                break;
        }
        view.switchView(position);
    }

    @Override
    public void showDealDetails(List<ReportDealDetailBean> list) {

        if(CommonUtils.isListEmpty(list)){
            view.showMsg("数据异常");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ReportDetailPresenter.this.view.exit();
                }
            }, 1000);
        }else{
            // Only the first element is used. A null first element is handled like an empty list
            // and closes the screen.
            reportDetail = list.get(0);
            if(reportDetail == null){
                view.showMsg("数据异常");
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ReportDetailPresenter.this.view.exit();
                    }
                }, 1000);
                return;
            }

            // Only incidents whose place is exactly 业主权属 get the extra service-fee view. The call
            // passes 5 for the "pa" build and 4 otherwise, then recomputes the cursor position for
            // the added page.
            if("业主权属".equals(reportDetail.getIncidentPlace())){
                boolean isPa = App.getApplication().getResources().getString(R.string.VERSION_TYPE).equals("pa");
                view.addServiceFeeView(isPa ? 5 : 4);
                view.initCursorPos();
            }

            // The detail is handed to the view before the permission request, so the record is
            // already shown when the permission answer arrives.
            view.setReportDealDetailBean(commId, reportDetail);

            view.getCanDealPermission(commId, incidentId);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Only a reply of exactly "0" grants handling. Any other text, such as "1", denies it.
        canDeal =  msg.equals("0");
        view.setReportCanDealPermission(canDeal);
    }

    @Override
    public void init() {
        view.incidentSnatchBack(incidentId);
    }
}
