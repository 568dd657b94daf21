/*
 * Drives the grab-order list screen, which has two tabs, my and all, and loads data page by page.
 * init sets up the view and takes the community ID from the logged-in user, closing the screen if
 * none is set. showMessage picks the tab, sets the page number and requests that page, and
 * showReports receives the page and either replaces or appends to the list, with the loadingMore
 * flag linking the two. showReport checks a phone number before showing a call dialog, and
 * addReport opens the detail screen.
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
import tw.pelrolio.android.ui.Report.presenter.ReportListView;
import tw.pelrolio.android.ui.Report.view.RobSingleListView;

import static tw.pelrolio.android.utils.CommonUtils.isStringEmpty;

/**
 * 抢单列表实现类
 *
 */
public class RobSingleListPresenter implements ReportListView {

    private RobSingleListView view;
    private UserDao userDao;
    private String commId;
    /**
     * This is 1 for a fresh load and is advanced by showMessage while loadingMore is set.
     */
    private int pageNo;
    private boolean loadingMore;
    //抢单列表的类型 my:我的(默认)  all:所有
    private String listType;

    public RobSingleListPresenter(RobSingleListView view) {
        this.view = view;
        this.userDao = UserDaoImpl.getInstance();
        listType = "my";
    }

    @Override
    public void init() {
        view.initActionBar();
        view.initRecyclerView();
        view.initMaterialRefresh();

        //初始化加载
        UserInfo user = userDao.findUserInfo();
        // A missing user or a community ID of 0 leaves commId unset and closes the screen after
        // 1000 ms.
        if (user == null || user.getCommID() == 0) {
            view.showMsg("请先切换到小区再操作");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        } else {
            commId = String.valueOf(user.getCommID());
        }
    }

    @Override
    public void refresh() {
        // The flag makes showMessage advance pageNo. showReports clears it when the page arrives.
        loadingMore = true;
        clearList();
    }

    /**
     * Reloads the current tab, so with loadingMore false it starts again from page 1.
     */
    @Override
    public void clearList() {
        showMessage(listType);
    }

    @Override
    public void showMessage(String type) {
        listType = type;
        // E.g. after page 1, refresh sets the flag and this requests page 2, while a tab switch
        // with the flag clear goes back to page 1.
        if (loadingMore) {
            pageNo++;
        } else {
            pageNo = 1;
        }
        // Any type other than my or all still updates listType and pageNo but requests nothing.
        switch (type) {
            case "my":
                view.setMyBg(Color.WHITE);
                view.setAllBg(Color.TRANSPARENT);
                //我的抢单列表
                view.getRobSingleMyList(pageNo);
                break;
            case "all":
                view.setMyBg(Color.TRANSPARENT);
                view.setAllBg(Color.WHITE);
                //所有抢单列表
                view.getRobSingleAllList(pageNo);
                break;
        }
    }

    /**
     * Uses the same phone checks as the detail screen: non-empty, exactly 11 characters and parses
     * as a long.
     */
    @Override
    public void showReport(ReportBean bean) {
        //拨打电话
        if (bean == null) {
            return;
        }
        String phone = bean.getPhone();
        if (isStringEmpty(phone)) {
            view.showMsg("未填写联系电话");
            return;
        }
        if (phone.length() != 11) {
            view.showMsg("联系电话有误(不是有效的11位移动电话号码)");
            return;
        }
        try {
            Long.parseLong(phone);
        } catch (NumberFormatException ignored) {
            view.showMsg("联系电话有误(不是有效的11位移动电话号码)");
            return;
        }
        view.showCallDialog(phone);
    }

    @Override
    public void addReport(ReportBean bean) {
        //查看详情
        if (bean != null) {
            view.toRobSingleDetailActivity(commId, bean);
        }
    }

    @Override
    public void showReports(List<ReportBean> beanList) {
        if (beanList == null) {
            beanList = new ArrayList<>();
        }
        int count = beanList.size();
        // A page with fewer than 10 rows is treated as the last one and turns off further loading;
        // e.g. 7 rows stops it and 10 keeps it on.
        view.setCanLoadMore(count < 10 ? false : true);
        if (loadingMore) {
            loadingMore = false;
            //加载更多数据
            view.addReportList(beanList);
        } else {
            // The empty view is set only on a replacing load, so an empty appended page leaves the
            // list as it is.
            view.setNoContentVisible(beanList.size() == 0 ? View.VISIBLE : View.GONE);
            //设置刷新数据
            view.setReportList(beanList);
        }
    }
}
