package tw.pelrolio.android.ui.internalInformation.presenter.impl;

import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;

import tw.pelrolio.android.bean.internalInformation.InternalInformationListBean;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.internalInformation.presenter.InternalInformationPresenter;
import tw.pelrolio.android.ui.internalInformation.view.InternalInformationView;
import tw.pelrolio.android.utils.CommonUtils;

public class InternalInformationPresenterImpl implements InternalInformationPresenter {
    private static final int PAGE_SIZE = 10;

    private InternalInformationView view;
    private UserDao userSession;
    /**
     * 0 集团, 1 公司, 2 项目
     */
    private int type = 0;
    private String keyword = "";
    private int pageNum = 1;

    public InternalInformationPresenterImpl(InternalInformationView view) {
        this.view = view;
        userSession = UserDaoImpl.getInstance();
    }

    @Override
    public void init() {
        view.initActionBar();
        view.initTabLayout();
        view.initRecyclerView();
        view.initRefreshView();
    }

    /**
     * First page of the chosen level, and the unread counts of the user's project.
     */
    @Override
    public void loadData() {
        refresh();
        UserInfo info = userSession.findUserInfo();
        if (info != null && !CommonUtils.isStringEmpty(info.getOrganCode())) {
            // As on the main screen: an organ code of six or more characters is sent as the CommID.
            String organCode = info.getOrganCode();
            view.getUnreadNewsCount(organCode.length() >= 6 ? String.valueOf(info.getCommID()) : organCode);
        }
    }

    @Override
    public void setType(int type) {
        this.type = type;
        refresh();
    }

    @Override
    public void search(String keyword) {
        this.keyword = keyword;
        refresh();
    }

    @Override
    public void refresh() {
        pageNum = 1;
        view.getOnLineSMSList(type, keyword, pageNum, PAGE_SIZE, "");
    }

    @Override
    public void loadMore() {
        pageNum++;
        view.getOnLineSMSList(type, keyword, pageNum, PAGE_SIZE, "");
    }

    /**
     * The first page replaces the list, later pages add to it; a full page means there may be more.
     */
    @Override
    public void showList(@Nullable List<InternalInformationListBean> list) {
        if (pageNum == 1) {
            view.setOnLineSMSList(list);
            view.setNoContentVisible(CommonUtils.isListEmpty(list) ? View.VISIBLE : View.GONE);
        } else {
            view.addOnLineSMSList(list);
        }
        view.setLoadMore(list != null && list.size() == PAGE_SIZE);
    }

    @Override
    public void openDetail(@Nullable InternalInformationListBean bean) {
        if (bean != null) {
            view.toOnLineSMSDetail(bean, type);
        }
    }
}
