package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.CommunicationInfoBean;

/**
 * Description :
 * 通信信息 presenter
 */

public interface CommunicationInfoPresenter {

    void setupViews();

    void search(String v);

    /**
     * Reports whether a load is in progress, alongside loadMore and reload.
     */
    boolean isLoading();

    void loadMore();

    void showCommunicationInfos(List<CommunicationInfoBean> dataList);

    void reload();
}
