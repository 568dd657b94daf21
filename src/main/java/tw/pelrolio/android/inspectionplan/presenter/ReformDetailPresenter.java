/*
 * Shows one rectification record received as a Parcelable extra and turns button taps into view
 * requests. A "state" int extra, 0 when absent, together with the record's dealState decides how
 * many handle buttons show and whether the check button is visible. Tap tags map to three actions:
 * acceptance, which uses the task and point ids; urging, which uses the incident id; and a dialog
 * whose reason comes back to onReturnSubmitted. Every method after initFromIntent returns early
 * while the record is null.
 */
package tw.pelrolio.android.inspectionplan.presenter;

import android.content.Intent;
import android.view.View;

import tw.pelrolio.android.inspectionplan.bean.InspectionReformBean;
import tw.pelrolio.android.inspectionplan.view.ReformDetailView;
import tw.pelrolio.android.inspectionplan.view2.InspectionReformView;
import tw.pelrolio.android.utils.CommonUtils;

public class ReformDetailPresenter implements ReformDetailView {
    private InspectionReformView view;
    private InspectionReformBean reform;
    private int state;

    public ReformDetailPresenter(InspectionReformView view) {
        this.view = view;
    }

    @Override
    public void initFromIntent(Intent intent) {
        state = intent.getIntExtra("state", 0);
        reform = intent.getParcelableExtra("InspectionReformBean");
        // No return follows, so the bar, listeners and refreshUi still run; refreshUi's null check
        // leaves the fields unfilled until the delayed exit.
        if (reform == null) {
            view.showMsg("\u53c2\u6570\u9519\u8bef");
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        }
        view.initActionBar();
        view.initListener();
        refreshUi();
    }

    @Override
    public void onActionClicked(String tag) {
        if (reform == null) {
            return;
        }
        // A tag must equal one of the three labels exactly, spacing included; any other tag does
        // nothing.
        switch (tag) {
            case "\u9a8c \u6536":
                view.rectificationAcceptance(reform.getTaskId(),reform.getPointId());
                break;
            case "\u50ac \u529e":
                view.rectificationUrge(reform.getIncidentID());
                break;
            case "\u9000 \u56de":
                view.showDialog();
                break;
        }
    }

    @Override
    public void onReturnSubmitted(String reason) {
        if (reform == null) {
            return;
        }
        // An empty reason stops at a prompt and nothing is sent.
        if (CommonUtils.isStringEmpty(reason)) {
            view.showMsg("\u8bf7\u8f93\u5165\u9000\u56de\u539f\u56e0");
        } else {
            view.rectificationReturn(reform.getIncidentID(), reason,reform.getTaskId(),reform.getPointId());
        }
    }

    private void refreshUi() {
        if (reform == null) {
            return;
        }
        // State 0 changes the buttons only when dealState is 1, giving two handle buttons with
        // check visible. State 1 always gives one handle button with check hidden. Other states
        // leave the buttons as they were.
        if (state == 0) {
            if (1 == reform.getDealState()) {
                view.setLlHandleSum(2);
                view.setBtCheckVisible(View.VISIBLE);
                view.setTvUpdateText("\u9000 \u56de");
            }

        } else if (1 == state) {
            view.setLlHandleSum(1);
            view.setBtCheckVisible(View.GONE);
            view.setTvUpdateText("\u9000 \u56de");
        }


        view.setTvTitleText(reform.getPlanName());

        String time = reform.getBeginTime() + "\u81f3" + reform.getEndTime();
        view.setTvPlanTimeText(time);

        view.setTvIncidentNumText(reform.getIncidentNum());
        view.setTvIncidentTypeText(reform.getClassName());
        view.setTvIncidentPtText(reform.getPointName());
        view.setTvAreaText(reform.getRegionalPlace());
        view.setTvIncidentGenreText(reform.getTypeName());
        view.setTvIncidentTimeText(reform.getIncidentDate());
        view.setTvTimeLimitText(reform.getDealLimit() + "\u5c0f\u65f6");

        String emer = "";
        // Degrees 1 to 3 map to three labels; any other value shows an empty string.
        switch (reform.getEmergencyDegree()) {
            case 1:
                emer = "\u4e00\u822c";
                break;
            case 2:
                emer = "\u7d27\u6025";
                break;
            case 3:
                emer = "\u975e\u5e38\u7d27\u6025";
                break;
        }
        view.setTvStateText(emer);
        view.setTvIncidentContentText(reform.getIncidentContent());
        view.setTvNameText(reform.getDealMan());
        view.setTvInformationText(reform.getDealSituation());
        view.setTvCompleteTimeText(reform.getMainEndDate());
    }
}
