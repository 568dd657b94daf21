/*
 * Drives an incident detail screen. openIntent reads the incident id, community id and origin from
 * the intent. When both ids are present, it asks the view to load the task details and lifecycle
 * and set up the list; otherwise it shows an error and closes the screen one second later. The
 * loaded data comes back through showDealDetails and showSchedules. The phone methods forward
 * straight to the view's dialog and call actions.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ScheduleBean;
import tw.pelrolio.android.ui.Report.presenter.ScheduleView;
import tw.pelrolio.android.ui.Report.view.IncidentLifecycleView;
import tw.pelrolio.android.utils.CommonUtils;

public class ReportDetailPresenter3 implements ScheduleView {
    private String incidentId;
    private String commId;
    private String activityFrom;
    /**
     * Set to the first record of the list given to showDealDetails; it stays null when that list
     * is empty.
     */
    private ReportDealDetailBean detailBean;

    private IncidentLifecycleView view;

    public ReportDetailPresenter3(IncidentLifecycleView view) {
        this.view = view;
    }

    @Override
    public void openIntent(Intent intent) {
        incidentId = intent.getStringExtra("IncidentID");
        commId = intent.getStringExtra("CommID");
        activityFrom = intent.getStringExtra("ActivityFrom");

        if (!CommonUtils.isStringEmpty(incidentId) && !CommonUtils.isStringEmpty(commId)) {
            view.initActionBar(activityFrom);
            view.getTaskDetails(commId, incidentId);
            view.getIncidentLifecycle(incidentId, 1);
            view.initRecyclerView();
        } else {
            view.showMsg("参数错误");
            // The exit is posted 1000 ms later rather than called directly, so the message is on
            // screen before the screen closes.
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        }
    }

    @Override
    public void showDealDetails(List<ReportDealDetailBean> reportDealHandleDetailBeen) {
        // A null or empty list is treated as bad data; otherwise only element 0 is used and any
        // further records are ignored.
        if (CommonUtils.isListEmpty(reportDealHandleDetailBeen)) {
            view.showMsg("数据异常");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        } else {
            detailBean = reportDealHandleDetailBeen.get(0);
            if (detailBean == null) {
                view.showMsg("数据异常");
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.exit();
                    }
                }, 1000);
                // Returning here keeps setTaskDetails from being called with a null record.
                return;
            }
            view.setTaskDetails(detailBean, activityFrom);
        }
    }

    @Override
    public void showSchedules(List<ScheduleBean> scheduleBeen) {
        if (scheduleBeen == null) {
            // A null result becomes an empty list, so the view is never handed null.
            scheduleBeen = new ArrayList<>();
        }
        view.setScheduleList(scheduleBeen);
    }

    @Override
    public void showOptions(String[] tel) {
        view.showPhoneDialog(tel);
    }

    @Override
    public void showMessage(String telNum) {
        view.hintDialog(telNum);
    }

    @Override
    public void setDate(String telNum) {
        view.callPhone(telNum);
    }
}
