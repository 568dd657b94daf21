/*
 * Lists the calls a paged communication search screen takes: three setup steps, replacing or
 * appending CommunicationInfoBean lists, a search by key and page, and a message.
 */
package tw.pelrolio.android.ui.Search.view;

import java.util.List;

import tw.pelrolio.android.bean.Search.CommunicationInfoBean;

public interface CommunicationSearchView {

    void initActionBar();

    void initRecyclerView();

    void initMaterialRefresh();

    void setCommunicationInfoList(List<CommunicationInfoBean> list);

    void addCommunicationInfoList(List<CommunicationInfoBean> list);

    void search(String key, int pageIndex);

    void showMsg(String msg);
}
