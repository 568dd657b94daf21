/*
 * Declares the view of one news group's full list: the group's title bar, the list itself, opening
 * an item by its IID, and showing or hiding the no-content hint.
 */
package tw.pelrolio.android.ui.News.view;

import java.util.List;

import tw.pelrolio.android.entity.bean.news.NewsInfoBean;

/**
 * All news items of one group.
 */
public interface NewsMoreView {
    void initActionBar(String item);

    void initRecycleview();

    void setNewsList(List<NewsInfoBean> items);

    void toWebView(int IID);

    void setNoContentVisible(int visible);
}
