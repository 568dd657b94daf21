/*
 * Loads one news group for NewsMoreActivity and opens an item in the web screen. initData stores
 * the group name taken from the intent, and refreshNews maps that name to a type for the
 * repository query, so initData must run first. Opening an item may rewrite the link in its HTML
 * content and save the change. It then marks the item read and passes its IID to the view.
 */
package tw.pelrolio.android.ui.News.presenter.impl;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.dao.NewsDao;
import tw.pelrolio.android.dao.impl.NewsDaoImpl;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.News.NewsMoreActivity;
import tw.pelrolio.android.ui.News.view.NewsMoreView;
import tw.pelrolio.android.ui.News.presenter.NewsMorePresenter;

public class NewsMorePresenterImpl implements NewsMorePresenter{

    private NewsMoreView view;
    private NewsDao repository;
    private UserDao userSource;

    private String groupName;

    public NewsMorePresenterImpl(NewsMoreView view) {
        this.view = view;
        repository = NewsDaoImpl.getInstance();
        userSource = UserDaoImpl.getInstance();
    }

    @Override
    public void initData(@NonNull Intent intent) {
        groupName = intent.getStringExtra(NewsMoreActivity.param_group_name);
        view.initActionBar(groupName);
        view.initRecycleview();
    }

    @Override
    public void refreshNews() {
        // Maps the group name to a type: 总部工作 gives 1, 公司工作 gives 2, and anything else, including
        // 项目工作 and null, gives 3.
        int type = "总部工作".equals(groupName) ? 1 : "公司工作".equals(groupName) ? 2 : 3;
        List<NewsInfoBean> findResult = repository.findByType(type);
        // A null result is treated as an empty list, which shows the no-content layout and passes
        // an empty list to the adapter.
        if (findResult == null) {
            findResult = new ArrayList<>();
        }
        view.setNoContentVisible(findResult.size() == 0 ? View.VISIBLE : View.GONE);
        view.setNewsList(findResult);
    }
    @Override
    public void openNewsDetail(NewsInfoBean bean) {
        String address = bean.getContent();
        // If the text after the marker is ;" href="/hm/a.html" title=x, then address1 runs up to
        // title=, and dropping its 9 leading characters leaves address2 starting with /hm/a.html.
        if (hasLinkPart(address)) {
            String[] addressInfo = bean.getContent().split("color:#0066cc", 2);
            String address1 = addressInfo[1].split("title=", 2)[0];
            String address2 = address1.substring(9);
            Log.e("toNewsDetail", "截取的" + address2);
            String startAddress;
            String newsAddress=address2;
            // Relative "/hm/" links get the address of the user's login entry as prefix
            if (address2.startsWith("/hm/")) {
                LoginUser loginUser = userSource.findLoginUser();
                startAddress = loginUser.getUsername().split("-")[0];
                String entryNet="";
                switch (loginUser.getNet()) {
                    case 1:
                        entryNet=x.app().getString(R.string.entry1);
                        break;
                    case 2:
                        entryNet=x.app().getString(R.string.entry2);
                        break;
                    case 3:
                        entryNet=x.app().getString(R.string.entry3);
                        break;
                    case 4:
                        entryNet=x.app().getString(R.string.entry4);
                        break;
                    case 5:
                        entryNet=x.app().getString(R.string.entry5);
                        break;
                    case 6:
                        entryNet=x.app().getString(R.string.entry6);
                        break;
                    case 7:
                        entryNet=x.app().getString(R.string.entry7);
                        break;
                    case 99:
                        entryNet=x.app().getString(R.string.entry99);
                        break;
                }
                // getNet() must be 1 to 7 or 99, and the entry string must be at least 11 characters
                // long. A 40-character entry keeps its first 29.
                newsAddress = entryNet.substring(0, entryNet.length() - 11);
                newsAddress = newsAddress + address2;
            }
            // This rebuild runs for every matched link, not only /hm/ ones. The 9 dropped
            // characters become a fixed ;" href=" followed by newsAddress, and the text after the
            // first title= is kept, so the content is saved even when newsAddress equals address2.
            address = addressInfo[0] + "color:#0066cc;\" href=\"" + newsAddress + "title=" + addressInfo[1].split("title=", 2)[1];
            bean.setContent(address);
            repository.updateNews(bean);
        }
        // Marks the item read whether or not its content was rewritten, before the web screen
        // opens.
        repository.markRead(bean);
        view.toWebView(bean.getIID());
    }

    /**
     * Returns true only when the marker occurs and the next title= after it starts at least 9
     * characters past the marker's end, so the substring(9) in openNewsDetail always has enough
     * text. For example, a marker at index 0 ends at 13, so title= must be found at index 22 or
     * later.
     */
    static boolean hasLinkPart(String content) {
        int marker = content.indexOf("color:#0066cc");
        if (marker < 0) {
            return false;
        }
        return content.indexOf("title=", marker + "color:#0066cc".length()) >= marker + "color:#0066cc".length() + 9;
    }
}
