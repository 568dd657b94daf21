package tw.pelrolio.android.entity.bean.news;

import java.util.ArrayList;

import tw.pelrolio.android.entity.bean.base.GroupBean;

/**
 * A group of news items under its title.
 */
public class NewsBean extends GroupBean<NewsInfoBean> {
    public NewsBean(String groupName) {
        super.groupName = groupName;
        super.tagInfoList = new ArrayList<>();
    }
}
