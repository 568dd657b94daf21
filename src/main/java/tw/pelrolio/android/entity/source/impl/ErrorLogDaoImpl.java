/*
 * Turns the six string arguments into an ErrorBean and inserts it into the shared property
 * database, with lazy creation of one shared instance.
 */
package tw.pelrolio.android.entity.source.impl;

import org.xutils.ex.DbException;

import tw.pelrolio.android.entity.PropertyDbManager;
import tw.pelrolio.android.entity.bean.inspectionplan.ErrorBean;
import tw.pelrolio.android.entity.source.ErrorLogDao;

public class ErrorLogDaoImpl implements ErrorLogDao {

    private static volatile ErrorLogDaoImpl instance;
    private static final Object lock = new Object();

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once an instance
     * exists.
     */
    public static ErrorLogDaoImpl getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ErrorLogDaoImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void saveError(String url, String mClass, String command, String attribute, String mac, String error) {
        try {
            ErrorBean errorBean = new ErrorBean();
            errorBean.setUrl(url);
            errorBean.setmClass(mClass);
            errorBean.setCommand(command);
            errorBean.setAttribute(attribute);
            errorBean.setMac(mac);
            errorBean.setError(error);
            // Each call inserts a new row. A DbException is printed and dropped, so the caller
            // cannot tell whether the record was stored.
            PropertyDbManager.getInstance().getDb().save(errorBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
