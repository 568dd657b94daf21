/*
 * Runs a paged report list with three tabs: "my", "all" and "my_dispatch". init resolves the
 * current community from the stored user info. showMessage highlights the chosen tab and asks the
 * view for a page, and showReports either replaces the list or appends to it. The loadingMore flag
 * links these steps: refresh sets it so the next request uses the next page index, and showReports
 * clears it after appending.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.bean.Report.ReportBean;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Report.presenter.ReportItemView;
import tw.pelrolio.android.ui.Report.view.DispatchSingleListView;
import tw.pelrolio.android.utils.CommonUtils;

public class ReportListPresenter implements ReportItemView {
    private DispatchSingleListView view;
    private String commId;
    /**
     * 1 for a fresh load of a tab; raised by one for each load-more request.
     */
    private int pageIndex;
    private boolean loadingMore;
    /**
     * Starts as "my" and keeps the last tab, so refresh and addReport act on it.
     */
    private String tabType;
    private UserDao userManager;

    public ReportListPresenter(DispatchSingleListView view) {
        this.view = view;
        this.userManager = UserDaoImpl.getInstance();

        tabType = "my";
    }

    @Override
    public void init() {
        view.initActionBar();
        view.initRecyclerView();
        view.initMaterialRefresh();

        //获取当前小区
        UserInfo userInfo = userManager.findUserInfo();
        // A community ID of 0 counts as none; the screen then closes after 1000 ms and commId
        // stays null.
        if (userInfo != null && userInfo.getCommID() != 0) {
            commId = String.valueOf(userInfo.getCommID());
        } else {
            view.showMsg("请先切换到小区再操作");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        }
    }

    @Override
    public void refresh() {
        loadingMore = true;
        clearList();
    }

    @Override
    public void clearList() {
        showMessage(tabType);
    }

    @Override
    public void showMessage(String tabType) {
        this.tabType = tabType;

        // For example, a tab tap loads page 1, and two following refresh calls load pages 2 and 3.
        if (loadingMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }

        // An unknown tab name requests nothing, though the page index and tabType have already
        // changed.
        switch (tabType) {
            case "my":
                view.setMyBg(Color.WHITE);
                view.setAllBg(Color.TRANSPARENT);
                view.setMyDispatchBg(Color.TRANSPARENT);
                view.getDispatchSingleMyList(pageIndex);
                break;
            case "all":
                view.setMyBg(Color.TRANSPARENT);
                view.setAllBg(Color.WHITE);
                view.setMyDispatchBg(Color.TRANSPARENT);
                view.getDispatchSingleAllList(pageIndex);
                break;
            case "my_dispatch":
                view.setMyBg(Color.TRANSPARENT);
                view.setAllBg(Color.TRANSPARENT);
                view.setMyDispatchBg(Color.WHITE);
                view.getDispatchSingleMyDispatchList(pageIndex);
                break;
        }
    }

    @Override
    public void showReport(ReportBean report) {
        if (report != null) {
            String phoneNumber = report.getPhone();
            if (CommonUtils.isStringEmpty(phoneNumber)) {
                view.showMsg("未填写联系电话");
            } else if (phoneNumber.length() != 11) {
                view.showMsg("联系电话有误(不是有效11位移动电话号码)");
            } else {
                try {
                    Long.parseLong(phoneNumber);
                } catch (NumberFormatException e) {
                    view.showMsg("联系电话有误(不是有效11位移动电话号码)");
                    return;
                }
                view.showCallDialog(phoneNumber);
            }
        }
    }

    @Override
    public void showReports(List<ReportBean> reports) {
        if (reports == null) {
            reports = new ArrayList<>();
        }
        // A page of fewer than 10 reports is taken as the last one.
        view.setCanLoadMore(reports.size() >= 10);

        //更新或加载
        if (loadingMore) {
            loadingMore = false;
            view.addReportList(reports);
        } else {
            view.setNoContentVisible(reports.size() != 0 ? View.GONE : View.VISIBLE);
            view.setReportList(reports);
        }
    }

    @Override
    public void addReport(ReportBean report) {
        if (report != null)
            view.toDispatchSingleDetailActivity(commId, report, "my_dispatch".equals(tabType));
    }
}
