package tw.pelrolio.android.dao.impl;

import android.support.annotation.Nullable;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.xutils.ex.DbException;

import tw.pelrolio.android.dao.NewsDao;
import tw.pelrolio.android.entity.PropertyDbManager;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;
import tw.pelrolio.android.entity.bean.news.NewsReadBean;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * Stores announcements, with read state kept in separate NewsReadBean rows keyed by news id.
 */
public class NewsDaoImpl implements NewsDao {

    private static volatile NewsDaoImpl dbInfo;

    private NewsDaoImpl() {
    }

    public static NewsDaoImpl getInstance() {
        if (dbInfo == null) {
            synchronized (NewsDaoImpl.class) {
                if (dbInfo == null) {
                    dbInfo = new NewsDaoImpl();
                }
            }
        }
        return dbInfo;
    }

    /**
     * 保存所有公告，已存在的先删除再保存
     */
    @Override
    public boolean saveAll(List<NewsInfoBean> newsInfoBeanList) {
        boolean result = true;
        if (!CommonUtils.isListEmpty(newsInfoBeanList)) {
            for (NewsInfoBean newsInfoBean : newsInfoBeanList) {
                // An existing row with the same IID is deleted before saving, so re-saving a list
                // leaves one row per IID.
                NewsInfoBean bean = findById(newsInfoBean.getIID());
                if (bean != null) {
                    deleteNews(bean);
                }
                saveNews(newsInfoBean);
            }
        }
        return result;
    }

    /**
     * 根据公告id获取公告
     */
    @Override
    public NewsInfoBean findById(int newsId) {
        NewsInfoBean newsInfoBean = null;
        try {
            // Returns the first row with that IID, or null if the query fails.
            newsInfoBean = PropertyDbManager.getInstance().getDb().selector(NewsInfoBean.class).where("IID", "=", newsId).findFirst();
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return newsInfoBean;
    }

    /**
     * 保存公告
     */
    public boolean saveNews(NewsInfoBean newsInfoBean) {
        boolean result = true;
        try {
            // A plain save, not saveOrUpdate. saveAll removes any existing copy before calling
            // this.
            PropertyDbManager.getInstance().getDb().save(newsInfoBean);
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 更新公告
     */
    @Override
    public boolean updateNews(NewsInfoBean newsInfoBean) {
        boolean result = false;
        try {
            PropertyDbManager.getInstance().getDb().update(newsInfoBean);
            result = true;
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            // Failure returns false at once.
            return false;
        }
        return result;
    }

    /**
     * 标记已读
     */
    @Override
    public boolean markRead(NewsInfoBean newsBean) {
        try {
            // Read state lives outside the news row, so the delete and re-save in saveAll keeps an
            // announcement's read mark.
            NewsReadBean readBean = new NewsReadBean();
            readBean.setNewsId(newsBean.getIID());
            // saveBindingId writes the row and sets its generated id on readBean. Calling markRead
            // twice adds a second marker.
            PropertyDbManager.getInstance().getDb().saveBindingId(readBean);
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 删除公告
     */
    public boolean deleteNews(NewsInfoBean newsInfoBean) {
        boolean result = true;
        try {
            PropertyDbManager.getInstance().getDb().delete(newsInfoBean);
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 获取所有公告
     */
    @Override
    public List<NewsInfoBean> findAll() {
        List<NewsInfoBean> newsList = null;
        try {
            // Null if the query fails.
            newsList = PropertyDbManager.getInstance().getDb().selector(NewsInfoBean.class).findAll();
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return newsList;
    }

    /**
     * 根据公告的类别获取该类别的所有公告
     */
    @Override
    @Nullable
    public List<NewsInfoBean> findByType(int newsType) {
        List<NewsInfoBean> newsList = null;
        try {
            // Null if the query fails, hence @Nullable.
            newsList = PropertyDbManager.getInstance().getDb().selector(NewsInfoBean.class).where("BeanType", "=", newsType).findAll();
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return newsList;
    }

    /**
     * 是否已读
     */
    public boolean isRead(int newsId) {
        try {
            // Any marker row counts, so duplicate markers from repeated markRead still mean read.
            long count = PropertyDbManager.getInstance().getDb().selector(NewsReadBean.class)
                    .where("newsId", "=", newsId).count();
            return count > 0;
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }

        // A failed query counts the announcement as unread.
        return false;
    }

    /**
     * 统计未读公告数量
     */
    @Override
    public long countUnread() {
        // One extra count query per announcement: 20 announcements cost 21 queries in all.
        List<NewsInfoBean> allNews = findAll();
        long count = 0;

        // A null result from a failed query, or an empty list, gives 0.
        if (!CommonUtils.isListEmpty(allNews)) {
            for (NewsInfoBean newsInfoBean : allNews) {
                if (!isRead(newsInfoBean.getIID())) {
                    count++;
                }
            }
        }

        return count;
    }
}
