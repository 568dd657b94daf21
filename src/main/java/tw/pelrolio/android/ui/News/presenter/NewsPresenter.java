/*
 * Presenter contract for the grouped news screen: set up, load, and open a group or an item.
 */
package tw.pelrolio.android.ui.News.presenter;

import tw.pelrolio.android.entity.bean.news.NewsInfoBean;

public interface NewsPresenter {
    void initView();

    void loadNews();

    void openNewsMore(String groupName);

    void openNewsDetail(NewsInfoBean bean);

}
