/*
 * Declares saving, clearing and lookup by popedom value for locally stored Community records.
 */
package tw.pelrolio.android.dao;

import java.util.List;

import tw.pelrolio.android.bean.Other.Community;

public interface CommunityDao {

    boolean saveCommunity(Community commInfoBean);

    boolean saveCommunities(List<Community> list);

    void deleteAll();

    Community findByPopedom(String popedom);
}
