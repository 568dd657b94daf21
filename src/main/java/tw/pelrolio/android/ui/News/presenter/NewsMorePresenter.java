/*
 * Presenter contract for a group list: set up from an intent, reload, and open an item.
 */
package tw.pelrolio.android.ui.News.presenter;

import android.content.Intent;

import tw.pelrolio.android.entity.bean.news.NewsInfoBean;

public interface NewsMorePresenter {

    void initData(Intent intent);

    void refreshNews();

    void openNewsDetail(NewsInfoBean bean);
}
