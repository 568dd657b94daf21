/*
 * Declares lookup, saving, updating and read-marking of local news items, and an unread count.
 */
package tw.pelrolio.android.dao;

import android.support.annotation.Nullable;

import java.util.List;

import tw.pelrolio.android.entity.bean.news.NewsInfoBean;

public interface NewsDao {
    NewsInfoBean findById(int newsId);

    boolean saveAll(List<NewsInfoBean> list);

    List<NewsInfoBean> findAll();

    @Nullable
    List<NewsInfoBean> findByType(int type);

    boolean updateNews(NewsInfoBean newsInfoBean);

    long countUnread();

    boolean markRead(NewsInfoBean newsInfoBean);
}
