/*
 * Declares the report-user search flow: start, a search by key, showing the loaded users, and
 * passing a chosen RoomSignBean back as the result.
 */
package tw.pelrolio.android.ui.select.a;

import java.util.List;

import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Select.ReportUserBean;

public interface ReportUserPresenter {
    /**
     * 开始
     */
    void start();

    /**
     * 发起搜索服务
     * @param key
     */
    void onUserSearch(String key);

    /**
     * 结果回显
     * @param users
     */
    void onReportUsersLoaded(List<ReportUserBean> users);

    /**
     * 传值返回当前activity
     * @param roomSign
     */
    void onResultSelected(RoomSignBean roomSign);
}
