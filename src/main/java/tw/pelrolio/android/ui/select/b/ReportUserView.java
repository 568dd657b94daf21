/*
 * Operations ReportUserPresenterImpl calls to set up the screen, look users up by key, show them
 * and return a chosen sign.
 */
package tw.pelrolio.android.ui.select.b;

import java.util.List;

import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Select.ReportUserBean;

public interface ReportUserView {
    void initActionBar();

    void initListener();

    void initRecycleView();

    void getReportUser(String key);

    void setList(List<ReportUserBean> list);

    void seResult(RoomSignBean roomSign);

}
