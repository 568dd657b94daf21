/*
 * Stores LineRoomCause objects in the LINE_ROOM_CAUSE SQLite table through greenDAO's AbstractDao.
 * A local dbId key in _id is kept apart from the string Id field, which is stored in its own ID
 * column. bindValues writes the five fields into a statement, and readEntity rebuilds them from a
 * cursor. The Properties ordinals, column order, bind indices and cursor offsets must stay
 * aligned.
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

import tw.pelrolio.android.entity.bean.LineRoomInspection.common.LineRoomCause;

/**
 * Maps LineRoomCause to the LINE_ROOM_CAUSE table, keyed by dbId stored in the _id column (generated code).
 */
public class LineRoomCauseDao extends AbstractDao<LineRoomCause, Long> {

    /**
     * Must match the table name written out separately in createTable and dropTable.
     */
    public static final String TABLENAME = "LINE_ROOM_CAUSE";

    /**
     * DbId is the only property flagged as primary key. Id is an ordinary nullable text column at
     * ordinal 1, read from offset + 1 and bound at index 2.
     */
    public static class Properties {
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property Id = new Property(1, String.class, "Id", false, "ID");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        public final static Property Code = new Property(3, String.class, "Code", false, "CODE");
        public final static Property Sort = new Property(4, String.class, "Sort", false, "SORT");
    }

    public LineRoomCauseDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL gains IF NOT EXISTS, so the call does nothing when the
        // table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LINE_ROOM_CAUSE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"ID\" TEXT ," +
                "\"NAME\" TEXT ," +
                "\"CODE\" TEXT ," +
                "\"SORT\" TEXT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINE_ROOM_CAUSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LineRoomCause entity) {
        // Resets all parameters to NULL, so the skipped null fields below end up as NULL rather
        // than keeping values from an earlier binding.
        stmt.clearBindings();

        Long dbId = entity.getDbId();
        // A null dbId leaves parameter 1 NULL, letting SQLite assign a new row id for the INTEGER
        // PRIMARY KEY on insert.
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }

        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(2, Id);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }

        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(4, Code);
        }

        String Sort = entity.getSort();
        if (Sort != null) {
            stmt.bindString(5, Sort);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LineRoomCause entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0; it is null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LineRoomCause readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each read is guarded by isNull. With offset 2, for example,
        // Name comes from cursor column 4.
        LineRoomCause entity = new LineRoomCause(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Code
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Sort
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LineRoomCause entity, int offset) {
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSort(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(LineRoomCause entity, long rowId) {
        // Copies the inserted row id into dbId, so the object now has a key for later updates and
        // deletes.
        entity.setDbId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LineRoomCause entity) {
        // A null entity and an entity without a dbId both give a null key.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LineRoomCause entity) {
        // True once dbId is set, either by the caller or after insert by updateKeyAfterInsert.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
