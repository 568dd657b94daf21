/*
 * Stores door-opening keys in the shared PropertyDbManager database as a lazily created singleton.
 * Failures are only printed, never rethrown, so findByCommId returns null on error and the void
 * writers give the caller no sign of failure.
 */
package tw.pelrolio.android.dao.impl;

import java.util.List;

import org.xutils.ex.DbException;

import tw.pelrolio.android.bean.BlueToothOpenDoor.ZdylOpenDoorKeyBean;
import tw.pelrolio.android.dao.OpenDoorKeyDao;
import tw.pelrolio.android.entity.PropertyDbManager;
import tw.pelrolio.android.utils.CommonUtils;

public class OpenDoorKeyDaoImpl implements OpenDoorKeyDao {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile OpenDoorKeyDaoImpl dbInfo;

    private OpenDoorKeyDaoImpl() {
    }

    public static OpenDoorKeyDaoImpl getInstance() {
        if (dbInfo == null) {
            synchronized (OpenDoorKeyDaoImpl.class) {
                if (dbInfo == null) {
                    dbInfo = new OpenDoorKeyDaoImpl();
                }
            }
        }
        return dbInfo;
    }

    /**
     * 根据小区id获取开门钥匙
     */
    @Override
    public List<ZdylOpenDoorKeyBean> findByCommId(String intCommId) {
        List<ZdylOpenDoorKeyBean> list = null;
        try {
            // Filters on the CommId column with an equality match.
            list = PropertyDbManager.getInstance().getDb().selector(ZdylOpenDoorKeyBean.class)
                    .where("CommId", "=", intCommId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 保存所有开门钥匙
     */
    @Override
    public void saveAll(List<ZdylOpenDoorKeyBean> keyList) {
        if (!CommonUtils.isListEmpty(keyList)) {
            // Saves one key per call, so a key that throws is skipped while the rest are still
            // written.
            for (ZdylOpenDoorKeyBean keyInfoBean : keyList) {
                saveKey(keyInfoBean);
            }
        }
    }

    /**
     * 保存开门钥匙
     */
    public void saveKey(ZdylOpenDoorKeyBean keyInfoBean) {
        // Null entries in the list are skipped rather than passed to saveOrUpdate.
        if (keyInfoBean != null) {
            try {
                PropertyDbManager.getInstance().getDb().saveOrUpdate(keyInfoBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除所有
     */
    @Override
    public void deleteAll() {
        try {
            PropertyDbManager.getInstance().getDb().delete(ZdylOpenDoorKeyBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
