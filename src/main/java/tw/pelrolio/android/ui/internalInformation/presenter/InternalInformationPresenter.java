package tw.pelrolio.android.ui.internalInformation.presenter;

import android.support.annotation.Nullable;

import java.util.List;

import tw.pelrolio.android.bean.internalInformation.InternalInformationListBean;

/**
 * Presenter for 内部信息: the chosen level, the search word and the page.
 */
public interface InternalInformationPresenter {
    void init();

    void loadData();

    void setType(int type);

    void search(String keyword);

    void refresh();

    void loadMore();

    void showList(@Nullable List<InternalInformationListBean> list);

    void openDetail(@Nullable InternalInformationListBean bean);
}
