package tw.pelrolio.android.ui.internalInformation.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import tw.pelrolio.android.bean.internalInformation.InternalInformationListBean;

/**
 * 内部信息: three levels (group, company, project) of paged items with unread counts.
 */
public interface InternalInformationView {
    void initActionBar();

    void initTabLayout();

    void initRecyclerView();

    void initRefreshView();

    void getOnLineSMSList(int type, String keyword, int pageNum, int pageSize, String informationType);

    void setOnLineSMSList(@Nullable List<InternalInformationListBean> list);

    void addOnLineSMSList(@Nullable List<InternalInformationListBean> list);

    void setLoadMore(boolean isLoadMore);

    void setNoContentVisible(int noContentVisible);

    void toOnLineSMSDetail(@NonNull InternalInformationListBean bean, int type);

    void getUnreadNewsCount(String projectCode);
}
