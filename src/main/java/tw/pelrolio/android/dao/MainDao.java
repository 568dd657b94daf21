package tw.pelrolio.android.dao;

import java.util.List;

import tw.pelrolio.android.bean.Main.MainBean;

/**
 * Local store of MainBean rows. Single rows are addressed by a long id, and groups by an int flag
 * or category.
 */
public interface MainDao {

    List<MainBean> findByFlag(boolean isLast);

    void deleteByType(int flag);

    void deleteById(long id);

    List<MainBean> findAll();

    void deleteByCategory(int category);

    void updateStatusById(long mainId);

    List<MainBean> findPending();

    void setDone(long id);

    List<MainBean> findAllRecords();

    void setRead(long id);

    void setFavorite(long id);

    void setHidden(long id);

    void setPinned(long id);

    void setArchived(long id);

    void setLocked(long id);

    void setHighlighted(long id);

    void setSynced(long id);

    void setDirty(long id);

    void setUploaded(long id);

    void setNotified(long id);

    void setExpired(long id);
}
