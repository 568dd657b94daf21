/*
 * Persists CommonRoomBean records, thirteen columns in all, through greenDAO. AbstractDao calls
 * bindValues to fill insert and update statements, readEntity to build or refill beans from cursor
 * rows, and updateKeyAfterInsert to record the id SQLite assigns. Apart from the Long key, every
 * field is a nullable String kept in a TEXT column, CompleteDate included, so the table imposes no
 * date format or numeric range. The same column order appears in createTable, the Property
 * ordinals, the bind indexes and the readEntity offsets, and all four must be kept in step.
 */
package tw.pelrolio.android.entity.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonRoomBean;

/**
 * Maps CommonRoomBean to the COMMON_ROOM_BEAN table, keyed by dbId stored in the _id column (generated code).
 */
public class CommonRoomBeanDao extends AbstractDao<CommonRoomBean, Long> {

    /**
     * Matches the table name used in createTable and dropTable, but those methods quote the
     * literal rather than read this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "COMMON_ROOM_BEAN";

    public static class Properties {
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property RoomID = new Property(1, String.class, "RoomID", false, "ROOM_ID");
        public final static Property RoomName = new Property(2, String.class, "RoomName", false, "ROOM_NAME");
        public final static Property RoomSign = new Property(3, String.class, "RoomSign", false, "ROOM_SIGN");
        /**
         * The column name splits the field name at each capital letter, so RegionSNum is stored as
         * REGION_S_NUM, and raw SQL has to use that spelling.
         */
        public final static Property RegionSNum = new Property(4, String.class, "RegionSNum", false, "REGION_S_NUM");
        public final static Property BuildSNum = new Property(5, String.class, "BuildSNum", false, "BUILD_S_NUM");
        public final static Property BuildName = new Property(6, String.class, "BuildName", false, "BUILD_NAME");
        public final static Property UnitSNum = new Property(7, String.class, "UnitSNum", false, "UNIT_S_NUM");
        public final static Property FloorSNum = new Property(8, String.class, "FloorSNum", false, "FLOOR_S_NUM");
        public final static Property RoomSNum = new Property(9, String.class, "RoomSNum", false, "ROOM_S_NUM");
        public final static Property CompleteDate = new Property(10, String.class, "CompleteDate", false, "COMPLETE_DATE");
        public final static Property CompleteStatus = new Property(11, String.class, "CompleteStatus", false, "COMPLETE_STATUS");
        /**
         * RectificationStatus has the last ordinal, 12, so it binds to index 13 and is read from
         * offset + 12.
         */
        public final static Property RectificationStatus = new Property(12, String.class, "RectificationStatus", false, "RECTIFICATION_STATUS");
    }

    public CommonRoomBeanDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column except _id carries a constraint, so rows with any mix of NULL text fields are
        // accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMON_ROOM_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"ROOM_ID\" TEXT ," +
                "\"ROOM_NAME\" TEXT ," +
                "\"ROOM_SIGN\" TEXT ," +
                "\"REGION_S_NUM\" TEXT ," +
                "\"BUILD_S_NUM\" TEXT ," +
                "\"BUILD_NAME\" TEXT ," +
                "\"UNIT_S_NUM\" TEXT ," +
                "\"FLOOR_S_NUM\" TEXT ," +
                "\"ROOM_S_NUM\" TEXT ," +
                "\"COMPLETE_DATE\" TEXT ," +
                "\"COMPLETE_STATUS\" TEXT ," +
                "\"RECTIFICATION_STATUS\" TEXT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMON_ROOM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommonRoomBean entity) {
        // Each bean is bound onto a fresh set of parameters; without this step, a reused statement
        // could keep the previous entity's value in a slot whose field is now null.
        stmt.clearBindings();

        Long dbId = entity.getDbId();
        if (dbId != null) {
            // A null dbId leaves slot 1 as NULL, which on insert lets SQLite choose the next
            // rowid.
            stmt.bindLong(1, dbId);
        }

        String RoomID = entity.getRoomID();
        if (RoomID != null) {
            stmt.bindString(2, RoomID);
        }

        String RoomName = entity.getRoomName();
        if (RoomName != null) {
            stmt.bindString(3, RoomName);
        }

        String RoomSign = entity.getRoomSign();
        if (RoomSign != null) {
            stmt.bindString(4, RoomSign);
        }

        String RegionSNum = entity.getRegionSNum();
        if (RegionSNum != null) {
            stmt.bindString(5, RegionSNum);
        }

        String BuildSNum = entity.getBuildSNum();
        if (BuildSNum != null) {
            stmt.bindString(6, BuildSNum);
        }

        String BuildName = entity.getBuildName();
        if (BuildName != null) {
            stmt.bindString(7, BuildName);
        }

        String UnitSNum = entity.getUnitSNum();
        if (UnitSNum != null) {
            stmt.bindString(8, UnitSNum);
        }

        String FloorSNum = entity.getFloorSNum();
        if (FloorSNum != null) {
            stmt.bindString(9, FloorSNum);
        }

        String RoomSNum = entity.getRoomSNum();
        if (RoomSNum != null) {
            stmt.bindString(10, RoomSNum);
        }

        String CompleteDate = entity.getCompleteDate();
        if (CompleteDate != null) {
            // CompleteDate is bound as plain text, so whatever string the bean holds is stored
            // unchanged.
            stmt.bindString(11, CompleteDate);
        }

        String CompleteStatus = entity.getCompleteStatus();
        if (CompleteStatus != null) {
            stmt.bindString(12, CompleteStatus);
        }

        String RectificationStatus = entity.getRectificationStatus();
        if (RectificationStatus != null) {
            stmt.bindString(13, RectificationStatus);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommonRoomBean entity) {
        // Wraps the platform statement so it shares the single binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which lets greenDAO check its identity scope before building
        // a full bean.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CommonRoomBean readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0 to 12 are read in table order. A joined query passes the index
        // of this table's first column instead; for example, offset 5 reads columns 5 to 17.
        CommonRoomBean entity = new CommonRoomBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // RoomID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // RoomName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // RoomSign
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // RegionSNum
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BuildSNum
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // BuildName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // UnitSNum
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // FloorSNum
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // RoomSNum
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // CompleteDate
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // CompleteStatus
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // RectificationStatus
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CommonRoomBean entity, int offset) {
        // Sets every field, including back to null, so a refreshed bean keeps no value that the
        // row no longer holds.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoomName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoomSign(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegionSNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBuildSNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBuildName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnitSNum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFloorSNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRoomSNum(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCompleteDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCompleteStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRectificationStatus(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(CommonRoomBean entity, long rowId) {
        // Stores the assigned id on the bean and returns it as the key, so a later update or
        // delete of the same object targets that row.
        entity.setDbId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CommonRoomBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommonRoomBean entity) {
        // Reports false for a bean without a dbId, which greenDAO uses to choose between inserting
        // and updating when saving.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
