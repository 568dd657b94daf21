/*
 * Presents a paged list of report warnings split into three state tabs. openIntent sets up the
 * view, requests the badge counts, and either switches to the tab passed in the intent or loads
 * page 1 of the default tab. The paging fields are shared by refresh, clearList, which loads the
 * next page, and setCount. setCount parses a JSON array of rows with Gson and either replaces or
 * appends them.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.ReportWarningBean;
import tw.pelrolio.android.bean.Report.WarningCountBean;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Report.presenter.WarningCountView;
import tw.pelrolio.android.ui.Report.view.WarningListView;
import tw.pelrolio.android.utils.CommonUtils;

public class ReportWarningPresenter implements WarningCountView {

    private int tabState; //报事状态，默认为 1 已受理，2 已分派，3 已处理
    private int pageNo; //页码
    private int pageSize; //每页数据条数限制值
    private boolean isLoadMore; //用于区分下拉刷新还是上拉加载
    /**
     * Total number of pages, taken from the latest setCount call; it starts at 1 so that no next
     * page is requested before data arrives.
     */
    private int pageCount;
    /**
     * Tab number from the intent; 0 means none was given and the default tab loads.
     */
    private int state;
    private UserDao userManager;
    private WarningListView view;

    public ReportWarningPresenter(WarningListView view) {
        this.view = view;
        userManager = UserDaoImpl.getInstance();
        tabState = 1;
        pageNo = 1;
        pageSize = 10;
        isLoadMore = false;
        pageCount = 1;
        state = 0;
    }

    @Override
    public void openIntent(Intent intent) {
        state = intent.getIntExtra("state", 0);

        view.initActionBar();
        view.initListener();
        view.iniRecycleView();
        view.initFresh();
        view.initCursorPos();

        view.getIncidentWarningCount();

        if (state != 0) {
            setVisibility(state);
        } else {
            loadData();
        }
    }

    public void loadData() {
        view.getWarningList(tabState, pageNo, pageSize);
    }

    @Override
    public void setVisibility(int checkedId) {
        tabState = checkedId;
        // A value outside 1 to 3 leaves the tab colours unchanged but is still stored and passed
        // on.
        switch (checkedId) {
            case 1:
                view.setTvAciptTextColor(R.color.pager_title_color);
                view.setTvAssignTextColor(R.color.text_color);
                view.setTvDisposeTextColor(R.color.text_color);
                break;
            case 2:
                view.setTvAciptTextColor(R.color.text_color);
                view.setTvAssignTextColor(R.color.pager_title_color);
                view.setTvDisposeTextColor(R.color.text_color);
                break;
            case 3:
                view.setTvAciptTextColor(R.color.text_color);
                view.setTvAssignTextColor(R.color.text_color);
                view.setTvDisposeTextColor(R.color.pager_title_color);
                break;
        }
        // The view takes a zero-based index, so tab 3 becomes 2.
        view.switchView(checkedId - 1);
        view.onResult();
    }

    @Override
    public void refresh() {
        // A refresh always goes back to page 1 and replaces the list rather than appending.
        pageNo = 1;
        isLoadMore = false;
        loadData();
    }

    @Override
    public void clearList() {
        // Example: with pageNo 2 and pageCount 2, load-more is closed and a message is shown; with
        // pageCount 3, page 3 is requested and appended.
        if (pageNo >= pageCount) {
            view.finishLoadmore();
            view.setLoadmore(false);
            view.showMsg("沒有更多了!");
        } else {
            pageNo++;
            isLoadMore = true;
            loadData();
        }
    }

    @Override
    public void showWarningCount(WarningCountBean bean) {
        if (bean != null) {
            view.setTvAciptBadgeView(bean.getCount1());
            view.setAssignBadgeView(bean.getCount2());
            view.setDisposeBadgeView(bean.getCount3());
        }
    }

    @Override
    public void setCount(String data, int pageCount) {
        // Stored before parsing so the next clearList compares against the latest total.
        this.pageCount = pageCount;
        // The TypeToken keeps the generic element type, which Gson needs to build a list of
        // ReportWarningBean.
        Type type = new TypeToken<List<ReportWarningBean>>(){}.getType();
        List<ReportWarningBean> reportWarningBeen = new Gson().fromJson(data, type);
        // A null parse result is treated as an empty page.
        if (reportWarningBeen == null) {
            reportWarningBeen = new ArrayList<>();
        }
        if (!isLoadMore && reportWarningBeen.size() == 0) { //首次就请求到null
            view.setNocontentVisible(View.VISIBLE);
            view.setLoadmore(false);
        } else {
            // On a load-more page, even an empty one, the no-content view stays hidden and
            // load-more stays enabled.
            view.setNocontentVisible(View.GONE);
            view.setLoadmore(true);
        }
        if (!isLoadMore) {
            view.setList(reportWarningBeen);
        } else {
            view.addList(reportWarningBeen);
        }
    }

    @Override
    public void showMessage(String reportId) {
        // The community id comes from the stored user; without one, or with an empty report id,
        // nothing opens.
        UserInfo userInfo = userManager.findUserInfo();
        if (userInfo != null) {
            String commId = String.valueOf(userInfo.getCommID());
            if (!CommonUtils.isStringEmpty(reportId)) {
                view.toWarningDetailActivity(commId, reportId);
            }
        }
    }
}
