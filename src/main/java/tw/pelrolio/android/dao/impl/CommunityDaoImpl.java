/*
 * Stores Community rows through the shared PropertyDbManager database via xUtils, as a lazily
 * created singleton. Each operation catches DbException, prints it and reports it to Bugly.
 * Callers learn of a failure only through a false or null result, or not at all for deleteAll.
 */
package tw.pelrolio.android.dao.impl;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.xutils.ex.DbException;

import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.dao.CommunityDao;
import tw.pelrolio.android.entity.PropertyDbManager;

public class CommunityDaoImpl implements CommunityDao {

    /**
     * volatile makes the fully constructed instance visible to other threads before they skip the
     * lock in getInstance.
     */
    private static volatile CommunityDaoImpl infoBeanDao;

    private CommunityDaoImpl() {
    }

    public static CommunityDaoImpl getInstance() {
        // Double-checked locking: the outer test avoids locking once the instance is set, and the
        // inner one stops two threads that both saw null from creating two instances.
        if (infoBeanDao == null) {
            synchronized (CommunityDaoImpl.class) {
                if (infoBeanDao == null) {
                    infoBeanDao = new CommunityDaoImpl();
                }
            }
        }
        return infoBeanDao;
    }

    /**
     * 保存小区
     */
    @Override
    public boolean saveCommunity(Community commInfoBean) {
        boolean b = false;
        try {
            PropertyDbManager.getInstance().getDb().saveOrUpdate(commInfoBean);
            // Reached only if saveOrUpdate did not throw, so true means the write succeeded.
            b = true;
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return b;
    }

    /**
     * 保存多个小区
     */
    @Override
    public boolean saveCommunities(List<Community> commInfoBean) {
        boolean b = false;
        try {
            PropertyDbManager.getInstance().getDb().saveOrUpdate(commInfoBean);
            b = true;
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return b;
    }

    /**
     * 删除所有小区
     */
    @Override
    public void deleteAll() {
        try {
            PropertyDbManager.getInstance().getDb().delete(Community.class);
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    /**
     * 根据权限字段 InPopedom 查找小区
     */
    @Override
    public Community findByPopedom(String popedom) {
        Community commInfoBean = null;
        try {
            // Only the first matching row is returned; the result stays null if the query throws.
            commInfoBean = PropertyDbManager.getInstance().getDb().selector(Community.class)
                    .where("InPopedom", "=", popedom).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return commInfoBean;
    }
}
