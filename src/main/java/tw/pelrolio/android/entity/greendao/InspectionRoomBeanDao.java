/*
 * Stores InspectionRoomBean objects in the INSPECTION_ROOM_BEAN SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, and bindValues writes an entity's
 * seventeen fields into an insert or update statement. The two readEntity methods map a cursor row
 * back, either into a new object or into an existing one. IsComplete is the only primitive field:
 * it maps to a NOT NULL column and is always bound and read, while every other non-key field is a
 * nullable string. The property ordinals, the CREATE TABLE column order, the bind indices and the
 * cursor offsets must stay aligned.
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

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;

/**
 * Maps InspectionRoomBean to the INSPECTION_ROOM_BEAN table, keyed by dbId stored in the _id column (generated code).
 */
public class InspectionRoomBeanDao extends AbstractDao<InspectionRoomBean, Long> {

    /**
     * Must match the table name spelled out separately in createTable and dropTable.
     */
    public static final String TABLENAME = "INSPECTION_ROOM_BEAN";

    /**
     * Ordinal n of each Property matches cursor column offset + n and bind index n + 1. For
     * example, IsComplete has ordinal 4, is read from offset + 4 and is bound at index 5. Queries
     * built from these Property objects use the column names given here.
     */
    public static class Properties {
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property Title = new Property(1, String.class, "Title", false, "TITLE");
        public final static Property TaskId = new Property(2, String.class, "TaskId", false, "TASK_ID");
        public final static Property RoomID = new Property(3, String.class, "RoomID", false, "ROOM_ID");
        /**
         * Declared with int.class, so the field cannot hold null; this is why its column is NOT
         * NULL and is read without an isNull check.
         */
        public final static Property IsComplete = new Property(4, int.class, "IsComplete", false, "IS_COMPLETE");
        public final static Property RoomName = new Property(5, String.class, "RoomName", false, "ROOM_NAME");
        public final static Property RoomSign = new Property(6, String.class, "RoomSign", false, "ROOM_SIGN");
        public final static Property RegionSNum = new Property(7, String.class, "RegionSNum", false, "REGION_S_NUM");
        public final static Property BuildSNum = new Property(8, String.class, "BuildSNum", false, "BUILD_S_NUM");
        public final static Property BuildName = new Property(9, String.class, "BuildName", false, "BUILD_NAME");
        public final static Property UnitSNum = new Property(10, String.class, "UnitSNum", false, "UNIT_S_NUM");
        public final static Property FloorSNum = new Property(11, String.class, "FloorSNum", false, "FLOOR_S_NUM");
        public final static Property RoomSNum = new Property(12, String.class, "RoomSNum", false, "ROOM_S_NUM");
        public final static Property CompleteDate = new Property(13, String.class, "CompleteDate", false, "COMPLETE_DATE");
        public final static Property CompleteStatus = new Property(14, String.class, "CompleteStatus", false, "COMPLETE_STATUS");
        public final static Property RectificationStatus = new Property(15, String.class, "RectificationStatus", false, "RECTIFICATION_STATUS");
        public final static Property IsUpload = new Property(16, String.class, "IsUpload", false, "IS_UPLOAD");
    }

    public InspectionRoomBeanDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so the call leaves an existing table untouched
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"INSPECTION_ROOM_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"TITLE\" TEXT ," +
                "\"TASK_ID\" TEXT ," +
                "\"ROOM_ID\" TEXT ," +
                "\"IS_COMPLETE\" INTEGER NOT NULL ," +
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
                "\"RECTIFICATION_STATUS\" TEXT ," +
                "\"IS_UPLOAD\" TEXT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSPECTION_ROOM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InspectionRoomBean entity) {
        // Clears all seventeen parameters to NULL, so each null string skipped below is stored as
        // NULL instead of a value left from an earlier entity on the same statement.
        stmt.clearBindings();

        Long dbId = entity.getDbId();
        // When dbId is null, parameter 1 stays NULL and SQLite picks a new row id for the INTEGER
        // PRIMARY KEY on insert.
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }

        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(2, Title);
        }

        String TaskId = entity.getTaskId();
        if (TaskId != null) {
            stmt.bindString(3, TaskId);
        }

        String RoomID = entity.getRoomID();
        if (RoomID != null) {
            stmt.bindString(4, RoomID);
        }
        // Bound with no null check because the getter returns a primitive int, which bindLong
        // widens to long. A field value of 0 is stored as 0, not NULL.
        stmt.bindLong(5, entity.getIsComplete());

        String RoomName = entity.getRoomName();
        if (RoomName != null) {
            stmt.bindString(6, RoomName);
        }

        String RoomSign = entity.getRoomSign();
        if (RoomSign != null) {
            stmt.bindString(7, RoomSign);
        }

        String RegionSNum = entity.getRegionSNum();
        if (RegionSNum != null) {
            stmt.bindString(8, RegionSNum);
        }

        String BuildSNum = entity.getBuildSNum();
        if (BuildSNum != null) {
            stmt.bindString(9, BuildSNum);
        }

        String BuildName = entity.getBuildName();
        if (BuildName != null) {
            stmt.bindString(10, BuildName);
        }

        String UnitSNum = entity.getUnitSNum();
        if (UnitSNum != null) {
            stmt.bindString(11, UnitSNum);
        }

        String FloorSNum = entity.getFloorSNum();
        if (FloorSNum != null) {
            stmt.bindString(12, FloorSNum);
        }

        String RoomSNum = entity.getRoomSNum();
        if (RoomSNum != null) {
            stmt.bindString(13, RoomSNum);
        }

        String CompleteDate = entity.getCompleteDate();
        if (CompleteDate != null) {
            stmt.bindString(14, CompleteDate);
        }

        String CompleteStatus = entity.getCompleteStatus();
        if (CompleteStatus != null) {
            stmt.bindString(15, CompleteStatus);
        }

        String RectificationStatus = entity.getRectificationStatus();
        if (RectificationStatus != null) {
            stmt.bindString(16, RectificationStatus);
        }

        String IsUpload = entity.getIsUpload();
        if (IsUpload != null) {
            stmt.bindString(17, IsUpload);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InspectionRoomBean entity) {
        // Delegates to the DatabaseStatement overload so both statement types share one binding
        // sequence.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the entity's first column, at offset + 0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InspectionRoomBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order. With offset 0, column 4 is read by getInt for
        // IsComplete, and the string columns 5 to 16 become null wherever the row holds NULL.
        InspectionRoomBean entity = new InspectionRoomBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // TaskId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // RoomID
                cursor.getInt(offset + 4), // IsComplete
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // RoomName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // RoomSign
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // RegionSNum
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // BuildSNum
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // BuildName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // UnitSNum
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // FloorSNum
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // RoomSNum
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // CompleteDate
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // CompleteStatus
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // RectificationStatus
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // IsUpload
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InspectionRoomBean entity, int offset) {
        // Fills an existing object field by field, using the same offsets as the constructor call
        // above, so no new instance is created.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoomID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read without an isNull check, since the schema forbids NULL in IS_COMPLETE.
        entity.setIsComplete(cursor.getInt(offset + 4));
        entity.setRoomName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoomSign(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRegionSNum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBuildSNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBuildName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUnitSNum(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFloorSNum(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRoomSNum(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCompleteDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCompleteStatus(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRectificationStatus(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsUpload(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(InspectionRoomBean entity, long rowId) {
        // Stores the row id chosen by SQLite into dbId, so hasKey then returns true and later
        // updates target this row.
        entity.setDbId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InspectionRoomBean entity) {
        // Returns null both for a null entity and for an entity whose dbId has not been set yet.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InspectionRoomBean entity) {
        // True once an id is set, either by the caller before insert or by updateKeyAfterInsert
        // afterwards.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that objects of this type can be changed after
        // creation, as the three-argument readEntity and updateKeyAfterInsert both do.
        return true;
    }
}
