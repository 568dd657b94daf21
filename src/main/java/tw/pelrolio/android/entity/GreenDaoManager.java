/*
 * Keeps one process-wide database entry point: the constructor opens the database through a
 * DevOpenHelper, wraps it in a GreenDaoMaster and keeps one session from it, which getDaoSession
 * hands out. The Context given on the first getInstance call is kept for the singleton's lifetime,
 * and later callers' contexts are ignored.
 */
package tw.pelrolio.android.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import tw.pelrolio.android.entity.greendao.GreenDaoMaster;
import tw.pelrolio.android.entity.greendao.GreenDaoMaster.DevOpenHelper;
import tw.pelrolio.android.entity.greendao.GreenDaoSession;

public class GreenDaoManager {

    private static volatile GreenDaoManager instance;
    private Context context;
    private DevOpenHelper dbHelper;
    private GreenDaoMaster daoMaster;
    private GreenDaoSession daoSession;

    private GreenDaoManager(Context context) {
        this.context = context;
        dbHelper = new DevOpenHelper(context, "thwy_cust_db", null);
        daoMaster = new GreenDaoMaster(getDatabase());
        daoSession = daoMaster.newSession();
    }

    public static GreenDaoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Recreates the helper only if it is null, then opens the database for reading under the fixed
     * name used in the constructor.
     */
    public SQLiteDatabase getDatabase() {
        if (dbHelper == null) {
            dbHelper = new DevOpenHelper(context, "thwy_cust_db", null);
        }
        return dbHelper.getReadableDatabase();
    }

    public GreenDaoSession getDaoSession() {
        return daoSession;
    }

}
