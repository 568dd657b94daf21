/*
 * Presents a paged list of handled reports in two modes, "my" and "all", and routes taps either to
 * the detail screen or to a dial dialog. init checks the user's community first and closes the
 * screen one second after a message if none is set. Every load goes through showMessage, which
 * picks the page number from the refreshing flag and asks the view to fetch. The fetched rows come
 * back through showDeals, which replaces or appends them and clears the flag, so refresh fetches
 * the next page rather than page one.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.bean.Report.ReportDealBean;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Report.presenter.DealView;
import tw.pelrolio.android.ui.Report.view.DealListView;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * <p/>
 * 处理结果的列表页面的presenter层
 */
public class ReportDealListPresenter implements DealView {
    private DealListView view;
    private UserDao userManager;

    /**
     * Set by refresh and cleared by showDeals; while true, showMessage advances pageNo and
     * showDeals appends instead of replacing.
     */
    private boolean refreshing;
    /**
     * Starts at 0 and becomes 1 on the first plain load; each refresh after that requests 2, then
     * 3, and so on.
     */
    private int pageNo;
    private String commId, dataType;

    /**
     * @param view view
     */
    public ReportDealListPresenter(DealListView view) {
        this.view = view;
        this.userManager = UserDaoImpl.getInstance();
        // Default mode, so the first clearList call loads the "my" list.
        this.dataType = "my";
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        view.initActionBar();
        view.initRecyclerView();
        view.initMaterialRefresh();
        UserInfo userInfo = userManager.findUserInfo();
        if (userInfo != null && userInfo.getCommID() != 0) {
            // commId is only assigned here; on the other branch it stays null.
            commId = String.valueOf(userInfo.getCommID());
        } else {
            view.showMsg("请先切换到小区再操作");
            // The screen closes 1000 ms after the message is posted; init itself returns without
            // waiting.
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        }
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        refreshing = true;
        clearList();
    }

    /**
     * 显示数据
     */
    @Override
    public void showDeals(List<ReportDealBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // A full page is taken as 10 rows: 10 or more enables load-more, 9 or fewer disables it.
        view.setCanLoadMore(list.size() >= 10);
        if (!refreshing) {
            view.setReportList(list);
            // The empty view is only updated on a replacing load; appended pages leave it as it
            // was.
            view.setNoContentVisible(list.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            refreshing = false;
            view.addReportList(list);
        }
    }

    /**
     * 校验联系电话后显示拨号对话框
     */
    @Override
    public void showDeal(ReportDealBean bean) {
        if (bean != null) {
            String phone = bean.getPhone();
            if (CommonUtils.isStringEmpty(phone)) {
                view.showMsg("未填写联系电话");
            } else {
                // Length is checked before the digit parse: "1234567890" (10 characters) fails
                // here, and "1234567890x" passes this check but fails the parse below.
                if (phone.length() != 11) {
                    view.showMsg("联系电话有误(不是有效11位移动电话号码)");
                    return;
                }
                try {
                    Long.parseLong(phone);
                } catch (NumberFormatException e) {
                    view.showMsg("联系电话有误(不是有效11位移动电话号码)");
                    return;
                }
                view.showCallDialog(phone);
            }
        }
    }

    /**
     * 显示详情
     */
    @Override
    public void addDeal(ReportDealBean bean) {
        if (bean != null) {
            view.toDealDetailActivity(commId, bean);
        }
    }

    /**
     * 按当前数据类型加载列表
     */
    @Override
    public void clearList() {
        showMessage(dataType);
    }

    /**
     * 切换数据类型并加载数据
     */
    @Override
    public void showMessage(String dataType) {
        this.dataType = dataType;
        if (refreshing) {
            // Example: after the first load pageNo is 1; refresh sets refreshing, so this line
            // makes it 2.
            pageNo++;
        } else {
            pageNo = 1;
        }
        // Any value other than "my" or "all" only updates dataType and pageNo and fetches nothing.
        switch (dataType) {
            case "my":
                view.setMyBg(Color.WHITE);
                view.setAllBg(Color.TRANSPARENT);
                view.setDataType("my");
                view.getDealMyList(pageNo);
                break;
            case "all":
                view.setMyBg(Color.TRANSPARENT);
                view.setAllBg(Color.WHITE);
                view.setDataType("all");
                view.getDealAllList(pageNo);
                break;
        }
    }
}
