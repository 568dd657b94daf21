package tw.pelrolio.android.ui.News.view;

import java.util.List;

import tw.pelrolio.android.entity.bean.news.NewsBean;

/**
 * 新闻公告: the news groups, each opening its item or its full list.
 */
public interface NewsView {
    void initActionBar();

    void initRecyclerView();

    void setNewsList(List<NewsBean> items);

    void toWebView(int IID);

    void toNewsMore(String item);
}
