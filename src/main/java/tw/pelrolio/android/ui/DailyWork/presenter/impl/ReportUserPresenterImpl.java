/*
 * Manages the report-target screen: it asks the view for the target list, parses the JSON reply,
 * and remembers the tapped target so a confirmed delete knows whose user code to send. init loads
 * the list once, after the action bar is set up.
 */
package tw.pelrolio.android.ui.DailyWork.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.JobLog.ReportTargetBean;
import tw.pelrolio.android.ui.DailyWork.presenter.ReportUserPresenter;
import tw.pelrolio.android.ui.DailyWork.view.ReportTargetView;

public class ReportUserPresenterImpl implements ReportUserPresenter {

    private List<ReportTargetBean> reportUsers;
    private ReportTargetBean selectedReport;
    private ReportTargetView view;

    public ReportUserPresenterImpl(ReportTargetView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.initActionBar();
        loadReportUsers();
    }

    @Override
    public void loadReportUsers() {
        view.getReportUserList();
    }

    @Override
    public void openSectionSelect() {
        view.toSectionActivity();
    }

    @Override
    public void onLoadReportUsers(String data) {
        // Null or empty input becomes an empty list, which is cached in reportUsers and shown.
        List<ReportTargetBean> items = new Gson().fromJson(data, new TypeToken<List<ReportTargetBean>>() {
        }.getType());
        if (items == null) {
            items = new ArrayList<>();
        }
        reportUsers = items;
        view.setFluidList(items);
    }

    @Override
    public void onSelectReportUser(ReportTargetBean item) {
        if (item != null) {
            this.selectedReport = item;
            view.showDialog(item.getUserName());
        }
    }

    @Override
    public void deleteSelectedReport() {
        // Nothing is deleted until a target has been tapped; the selection is not cleared
        // afterwards.
        if (selectedReport != null) {
            view.deleteReport(selectedReport.getUserCode());
        }
    }
}
