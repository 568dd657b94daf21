/*
 * Sets up the greenDAO database layer for the inspection and rectification data by listing every
 * DAO class in one place. createAllTables and dropAllTables run each DAO's own table DDL, and the
 * open helpers call them when Android creates or upgrades the database file. The constructor
 * registers each DAO class so the base class builds a shared DaoConfig map, which newSession hands
 * to a GreenDaoSession. Adding an entity means adding its DAO to the create list, the drop list
 * and the registration list, or sessions and schema will disagree.
 */
package tw.pelrolio.android.entity.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class GreenDaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to the open helpers; Android compares it with the
     * version stored in the database file, so raising it makes an existing install go through
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, any table that already exists makes its CREATE statement fail,
        // so false is only right on an empty database.
        CheckMatterBeanDao.createTable(db, ifNotExists);
        CommonGenreBeanDao.createTable(db, ifNotExists);
        CommonObjectBeanDao.createTable(db, ifNotExists);
        CommonRoomBeanDao.createTable(db, ifNotExists);
        CommonUnitBeanDao.createTable(db, ifNotExists);
        LineRoomCauseDao.createTable(db, ifNotExists);
        FilesBeanDao.createTable(db, ifNotExists);
        InspectionRoomBeanDao.createTable(db, ifNotExists);
        LineRoomInspectionBeanDao.createTable(db, ifNotExists);
        ObjectStandardBeanDao.createTable(db, ifNotExists);
        LineRoomRectificationBeanDao.createTable(db, ifNotExists);
        RectificationObjectStandardBeanDao.createTable(db, ifNotExists);
        RectificationRoomBeanDao.createTable(db, ifNotExists);
        RoomBeanDao.createTable(db, ifNotExists);
        StandardBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // ifExists true lets this run on a database that lacks some of the tables without failing
        // on the missing ones.
        CheckMatterBeanDao.dropTable(db, ifExists);
        CommonGenreBeanDao.dropTable(db, ifExists);
        CommonObjectBeanDao.dropTable(db, ifExists);
        CommonRoomBeanDao.dropTable(db, ifExists);
        CommonUnitBeanDao.dropTable(db, ifExists);
        LineRoomCauseDao.dropTable(db, ifExists);
        FilesBeanDao.dropTable(db, ifExists);
        InspectionRoomBeanDao.dropTable(db, ifExists);
        LineRoomInspectionBeanDao.dropTable(db, ifExists);
        ObjectStandardBeanDao.dropTable(db, ifExists);
        LineRoomRectificationBeanDao.dropTable(db, ifExists);
        RectificationObjectStandardBeanDao.dropTable(db, ifExists);
        RectificationRoomBeanDao.dropTable(db, ifExists);
        RoomBeanDao.dropTable(db, ifExists);
        StandardBeanDao.dropTable(db, ifExists);
    }

    public GreenDaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database adapter so both constructors share the
        // same setup path.
        this(new StandardDatabase(db));
    }

    public GreenDaoMaster(Database db) {
        // Each registerDaoClass builds a DaoConfig for that DAO into daoConfigMap; GreenDaoSession
        // looks up every DAO there, so a DAO missing from this list gives a null lookup and a
        // failure when the session is built.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CheckMatterBeanDao.class);//检查内容表
        registerDaoClass(CommonGenreBeanDao.class);//一般检查种类
        registerDaoClass(CommonObjectBeanDao.class);//一般检查对象
        registerDaoClass(CommonRoomBeanDao.class);//一般检查房间描述
        registerDaoClass(CommonUnitBeanDao.class);//一般检查单元
        registerDaoClass(LineRoomCauseDao.class); //不合格原因
        registerDaoClass(FilesBeanDao.class); //巡检文件
        registerDaoClass(InspectionRoomBeanDao.class); //巡检房间信息
        registerDaoClass(LineRoomInspectionBeanDao.class); //巡检信息
        registerDaoClass(ObjectStandardBeanDao.class); //巡检检查对象信息
        registerDaoClass(LineRoomRectificationBeanDao.class); //巡检整改信息
        registerDaoClass(RectificationObjectStandardBeanDao.class); //整改检查对象信息
        registerDaoClass(RectificationRoomBeanDao.class); //整改房间信息
        registerDaoClass(RoomBeanDao.class); //巡检房间
        registerDaoClass(StandardBeanDao.class); //巡检标准
    }

    @Override
    public GreenDaoSession newSession() {
        // The Session identity scope makes repeated loads of the same key within one session
        // return the same cached object.
        return new GreenDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public GreenDaoSession newSession(IdentityScopeType type) {
        return new GreenDaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}
     */
    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {
        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate only runs when the database file is new, so no table
            // should exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends BaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row is lost here: for example, opening a version 5 file with
            // SCHEMA_VERSION 6 drops all tables and then recreates them empty through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
