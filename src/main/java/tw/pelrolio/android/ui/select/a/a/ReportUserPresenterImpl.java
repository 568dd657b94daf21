/*
 * Forwards report-user screen events to ReportUserView. Start initialises the action bar,
 * listeners and list, and a search key is handed to the view's lookup. Loaded users and a chosen
 * result go back to the view.
 */
package tw.pelrolio.android.ui.select.a.a;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Select.ReportUserBean;
import tw.pelrolio.android.ui.select.a.ReportUserPresenter;
import tw.pelrolio.android.ui.select.b.ReportUserView;

public class ReportUserPresenterImpl implements ReportUserPresenter {
    private ReportUserView view;

    public ReportUserPresenterImpl(ReportUserView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.initActionBar();
        view.initListener();
        view.initRecycleView();
    }

    @Override
    public void onUserSearch(String key) {
        view.getReportUser(key);
    }

    @Override
    public void onReportUsersLoaded(List<ReportUserBean> users) {
        // A null result is passed on as an empty list, so setList never receives null.
        if (users == null) {
            users = new ArrayList<>();
        }
        view.setList(users);
    }

    @Override
    public void onResultSelected(RoomSignBean roomSign) {
        if (roomSign != null) {
            view.seResult(roomSign);
        }
    }
}
