/*
 * Holds the xUtils database configuration and hands out DbManager objects built from it; every DAO
 * shown reaches the database through getInstance().getDb(). A version change erases stored data
 * instead of migrating it. Each write-ahead-logging switch happens as the database is opened.
 * clearTables empties a fixed set of entity tables one by one, and each delete is caught on its
 * own.
 */
package tw.pelrolio.android.entity;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentLineBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.inspectionplan.ErrorBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityCheckIn;
import tw.pelrolio.android.entity.bean.quality.QualityDetailPoint;
import tw.pelrolio.android.entity.bean.quality.QualityDetailTask;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.entity.bean.quality.QualityImprovementDetail;
import tw.pelrolio.android.entity.bean.quality.QualityImprovementFiles;

public class PropertyDbManager {

    private static final Object lock = new Object();

    private static volatile PropertyDbManager instance;

    public static PropertyDbManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PropertyDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Raising this number makes onUpgrade run on devices holding an older file, and that listener
     * drops the whole database.
     */
    private static int dbVersion = 68;

    private DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("_property.db")
            .setDbVersion(dbVersion)
            .setAllowTransaction(true)
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager dbManager, int oldVersion,
                                      int newVersion) {
                    try {
                        // Whatever oldVersion is, the dropDb call after this switch always runs,
                        // so any upgrade ends with every stored table and row discarded.
                        switch (oldVersion) {
                            case 68:
                                dbManager.dropDb();
                                break;
                        }
                        dbManager.dropDb();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            })
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    //开启WAL，多线程存取，提升性能
                    db.getDatabase().enableWriteAheadLogging();
                }
            });

    /**
     * Builds the manager from the shared daoConfig on each call, so every caller sees the same
     * database name, version and listeners. It may throw DbException, which the callers in this
     * document catch and print.
     */
    public DbManager getDb() throws DbException {
        return x.getDb(daoConfig);
    }

    private PropertyDbManager() {
    }

    /**
     * Order only decides which tables are emptied before a failure is printed; a failing table
     * does not stop the ones after it.
     */
    public void clearTables() {
        clearTable(QualityCheck.class);
        clearTable(QualityDetailTask.class);
        clearTable(QualityDetailPoint.class);
        clearTable(QualityCheckIn.class);
        clearTable(QualityImprovement.class);
        clearTable(QualityImprovementDetail.class);
        clearTable(QualityImprovementFiles.class);
        clearTable(EquipmentMaintenance.class);
        clearTable(EquipmentPatrol.class);
        clearTable(EquipmentBean.class);
        clearTable(EquipmentLineBean.class);
        clearTable(NewsInfoBean.class);
        clearTable(ErrorBean.class);
        clearTable(InspectionPlanBean.class);
    }

    /**
     * delete(Class) removes every row of that entity's table. Errors are printed and swallowed, so
     * callers get no signal that a table was left untouched.
     */
    private void clearTable(Class<?> clazz) {
        try {
            getDb().delete(clazz);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
