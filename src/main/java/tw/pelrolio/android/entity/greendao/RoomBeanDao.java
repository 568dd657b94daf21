/*
 * Maps RoomBean objects to the ROOM_BEAN table and back for greenDAO. createTable and dropTable
 * supply the DDL that GreenDaoMaster runs, and Properties gives the column order that the bind and
 * read methods rely on. On insert, bindValues fills statement parameters 1 to 4 from the entity,
 * and updateKeyAfterInsert writes the new row id back into dbId. On load, the read methods take
 * values from a cursor, starting at a given column offset, either into a new RoomBean or into an
 * existing one.
 */
package tw.pelrolio.android.entity.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import tw.pelrolio.android.entity.bean.LineRoomInspection.RoomBean;

public class RoomBeanDao extends AbstractDao<RoomBean, Long> {

    public static final String TABLENAME = "ROOM_BEAN";

    public static class Properties {
        /**
         * The first Property argument is the column's position; bind parameters use that position
         * plus one and cursor reads use offset plus that position, so all three must stay in step.
         */
        public final static Property dbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property taskId = new Property(1, String.class, "TaskId", false, "TASK_ID");
        public final static Property roomId = new Property(2, String.class, "RoomID", false, "ROOM_ID");
        public final static Property isComplete = new Property(3, int.class, "IsComplete", false, "IS_COMPLETE");
    }

    public RoomBeanDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted with a null id gets
        // a new id assigned; IS_COMPLETE is NOT NULL because it maps to a primitive int.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: dbId
                "\"TASK_ID\" TEXT," + // 1: TaskId
                "\"ROOM_ID\" TEXT," + // 2: RoomID
                "\"IS_COMPLETE\" INTEGER NOT NULL );"); // 3: IsComplete
    }
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomBean entity) {
        // Statements are reused across entities and null fields are skipped rather than bound, so
        // without clearing, a null TaskId would keep the previous entity's value.
        stmt.clearBindings();

        Long dbId = entity.getDbId();
        // Leaving parameter 1 unbound inserts NULL into _id, which lets SQLite pick the id.
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }

        String TaskId = entity.getTaskId();
        if (TaskId != null) {
            stmt.bindString(2, TaskId);
        }

        String RoomID = entity.getRoomID();
        if (RoomID != null) {
            stmt.bindString(3, RoomID);
        }
        // getIsComplete returns an int, so this column is always bound and never null.
        stmt.bindLong(4, entity.getIsComplete());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomBean entity) {
        // Same binding for Android's SQLiteStatement; both overloads must change together if a
        // column is added.
        stmt.clearBindings();

        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }

        String TaskId = entity.getTaskId();
        if (TaskId != null) {
            stmt.bindString(2, TaskId);
        }

        String RoomID = entity.getRoomID();
        if (RoomID != null) {
            stmt.bindString(3, RoomID);
        }
        stmt.bindLong(4, entity.getIsComplete());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return loadKey(cursor, offset);
    }

    public Long loadKey(Cursor cursor, int offset){
        // offset is where this entity's columns begin in the cursor row; with offset 0, _id is
        // column 0 and IS_COMPLETE is column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RoomBean readEntity(Cursor cursor, int offset) {
        return readBean(cursor, offset);
    }

    public RoomBean readBean(Cursor cursor, int offset){
        // IsComplete is read without a null check because the column is NOT NULL.
        RoomBean entity = new RoomBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // TaskId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // RoomID
                cursor.getInt(offset + 3) // IsComplete
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RoomBean entity, int offset) {
        readInto(cursor,entity,offset);
    }

    public void readInto(Cursor cursor, RoomBean entity, int offset){
        // Overwrites all four fields of an existing object, which is how a cached entity gets
        // refreshed with database values.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoomID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsComplete(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(RoomBean entity, long rowId) {
        return attachId(entity, rowId);
    }

    protected final Long attachId(RoomBean entity, long rowId) {
        // Because _id aliases rowid, the insert's row id is the key; an insert returning 42 sets
        // dbId to 42 and also returns 42.
        entity.setDbId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RoomBean entity) {
        return keyOf(entity);
    }

    public Long keyOf(RoomBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoomBean entity) {
        // A RoomBean that has never been inserted normally has a null dbId, so this returns false
        // for it.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO run update statements for RoomBean rows.
        return true;
    }
}
