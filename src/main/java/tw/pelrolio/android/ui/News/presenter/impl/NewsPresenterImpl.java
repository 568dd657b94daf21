/*
 * Builds the three fixed news groups for NewsActivity and opens an item in the web screen.
 * loadNews reads every stored item, files each into one of three NewsBean groups by its type,
 * sorts the first group by issue date, and hands all three groups to the view in a fixed order.
 * openNewsDetail reuses NewsMorePresenterImpl.hasLinkPart, and for a /hm/ link it rewrites and
 * saves the item's content before passing the IID to the view. Unlike the group screen, it does
 * not mark the item read.
 */
package tw.pelrolio.android.ui.News.presenter.impl;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.dao.NewsDao;
import tw.pelrolio.android.dao.impl.NewsDaoImpl;
import tw.pelrolio.android.entity.bean.news.NewsBean;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.News.view.NewsView;
import tw.pelrolio.android.ui.News.presenter.NewsPresenter;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class NewsPresenterImpl implements NewsPresenter {

    private NewsView view;
    private NewsDao repository;
    private UserDao userSource;
    /**
     * Both data sources come from their getInstance methods rather than being passed in.
     */
    public NewsPresenterImpl(NewsView view) {
        this.view = view;
        repository = NewsDaoImpl.getInstance();
        userSource = UserDaoImpl.getInstance();
    }
    @Override
    public void initView() {
        view.initActionBar();
        view.initRecyclerView();
    }
    @Override
    public void loadNews() {
        List<NewsInfoBean> findAllResult = repository.findAll();
        List<NewsBean> items = new ArrayList<>();
        // These titles match the names that NewsMorePresenterImpl.refreshNews maps to types 1 and
        // 2, and 项目工作 falls to its default type 3.
        NewsBean newsBean1 = new NewsBean("总部工作");
        NewsBean newsBean2 = new NewsBean("公司工作");
        NewsBean newsBean3 = new NewsBean("项目工作");
        // When CommonUtils.isListEmpty reports the result as empty, no item is filed, yet all
        // three groups are still sent to the view.
        if (!CommonUtils.isListEmpty(findAllResult)) {
            for (NewsInfoBean bean : findAllResult) {
                if (bean != null) {
                    // Null beans and types outside 1 to 3 are dropped. Each group keeps the first
                    // five beans in findAll order, because the cap applies before sorting.
                    switch (bean.getBeanType()) {
                        case 1:
                            if (newsBean1.tagInfoList.size() < 5) {
                                newsBean1.tagInfoList.add(bean);
                            }
                            break;
                        case 2:
                            if (newsBean2.tagInfoList.size() < 5) {
                                newsBean2.tagInfoList.add(bean);
                            }
                            break;
                        case 3:
                            if (newsBean3.tagInfoList.size() < 5) {
                                newsBean3.tagInfoList.add(bean);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        //排序
        Collections.sort(newsBean1.tagInfoList, new Comparator<NewsInfoBean>() {
            @Override
            public int compare(NewsInfoBean newsInfoBean1, NewsInfoBean newsInfoBean2) {
                return compareIssueDate(newsInfoBean1, newsInfoBean2);
            }

            // Orders by issue date parsed with the yyyy/MM/dd HH:mm:ss pattern, earliest first.
            // For example, s1 of 2000 against s2 of 1000 returns 1, so the later item moves back.
            // Only group 1 is sorted; groups 2 and 3 keep findAll order.
            public int compareIssueDate(NewsInfoBean newsInfoBean1, NewsInfoBean newsInfoBean2) {
                long s1 = DateUtils.parseToMillis(newsInfoBean1.getIssueDate(), "yyyy/MM/dd HH:mm:ss");
                long s2 = DateUtils.parseToMillis(newsInfoBean2.getIssueDate(), "yyyy/MM/dd HH:mm:ss");
                if (s1 > s2) {
                    return 1;
                } else if (s1 < s2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        // The groups are always added in the order 1, 2, 3, even when they are empty.
        items.add(newsBean1);
        items.add(newsBean2);
        items.add(newsBean3);
        view.setNewsList(items);
    }

    @Override
    public void openNewsMore(String groupName) {
        view.toNewsMore(groupName);
    }

    @Override
    public void openNewsDetail(NewsInfoBean bean) {
        String address = bean.getContent();
        if (NewsMorePresenterImpl.hasLinkPart(address)) {
            // The content is split at the first marker only, so the rebuild keeps everything after it.
            String[] addressInfo = bean.getContent().split("color:#0066cc", 2);
            // Here split has no limit, but only the first piece is used. So address1 still ends at
            // the first title= after the marker and, by the hasLinkPart check, holds at least 9
            // characters.
            String address1 = addressInfo[1].split("title=")[0];
            String address2 = address1.substring(9);
            Log.e("toNewsDetail", "截取的" + address2);
            String startAddress;
            String newsAddress="";
            // Only relative "/hm/" links are rewritten, prefixed with the address of the user's login entry
            if (address2.startsWith("/hm/")) {
                LoginUser loginUser = userSource.findLoginUser();
                startAddress = loginUser.getUsername().split("-")[0];
                String entryNet="";
                Log.e("toNewsDetail", "登陆口：" + loginUser.getNet());
                // getNet() is expected to be 1 to 7 or 99; any other value leaves entryNet empty.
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
                Log.e("toNewsDetail", "perfix：" + entryNet);
                // Cuts the last 11 characters from the entry string and appends address2. For
                // example, a 30-character entry keeps its first 19.
                newsAddress = entryNet.substring(0, entryNet.length() - 11);
                newsAddress = newsAddress + address2;
                // Keeps the text before the marker, puts a fixed ;" href=" in place of the 9
                // dropped characters, and resumes from the first title= after the link.
                address = addressInfo[0] + "color:#0066cc;\" href=\"" + newsAddress + "title=" + addressInfo[1].split("title=", 2)[1];
                bean.setContent(address);
                // Saves the rewritten content through the repository before the web screen is
                // opened by IID.
                repository.updateNews(bean);
            }
        }
        // Runs for every item, rewritten or not.
        view.toWebView(bean.getIID());
    }

}
