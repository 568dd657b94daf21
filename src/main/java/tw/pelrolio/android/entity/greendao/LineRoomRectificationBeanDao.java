/*
 * Stores and loads LineRoomRectificationBean rows in a SQLite table through greenDAO's
 * AbstractDao, which calls the hooks below during inserts, updates, queries and key lookups. The
 * table has a Long primary key in _id plus twelve nullable TEXT columns. Writes go entity getters
 * → bindValues → a prepared statement. Reads go cursor → readEntity, which either builds a new
 * bean or overwrites an existing one. The column order in createTable, the Properties ordinals,
 * the bind indexes and the cursor offsets all describe the same layout, so they must be changed
 * together.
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

import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;

/**
 * Maps LineRoomRectificationBean to the LINE_ROOM_RECTIFICATION_BEAN table, keyed by dbId stored in the _id column (generated code).
 */
public class LineRoomRectificationBeanDao extends AbstractDao<LineRoomRectificationBean, Long> {

    /**
     * Table name used by greenDAO. createTable and dropTable spell the same name out as literals,
     * so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "LINE_ROOM_RECTIFICATION_BEAN";

    /**
     * Column metadata used to build queries, for example a where clause on Properties.TaskId. Each
     * Property's ordinal is its column position. bindValues uses ordinal + 1 as the parameter
     * index, and the readers use offset + ordinal. For example, TaskStatus has ordinal 11, so it
     * is bound at index 12 and read from cursor column offset + 11.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true). It maps to _id, which
         * is what readKey, getKey and updateKeyAfterInsert work with.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "TaskId", false, "TASK_ID");
        public final static Property TaskNo = new Property(2, String.class, "TaskNo", false, "TASK_NO");
        public final static Property CommID = new Property(3, String.class, "CommID", false, "COMM_ID");
        public final static Property CommName = new Property(4, String.class, "CommName", false, "COMM_NAME");
        public final static Property Batch = new Property(5, String.class, "Batch", false, "BATCH");
        public final static Property BatchName = new Property(6, String.class, "BatchName", false, "BATCH_NAME");
        public final static Property RoleCode = new Property(7, String.class, "RoleCode", false, "ROLE_CODE");
        public final static Property RoleName = new Property(8, String.class, "RoleName", false, "ROLE_NAME");
        public final static Property BeginTime = new Property(9, String.class, "BeginTime", false, "BEGIN_TIME");
        public final static Property EndTime = new Property(10, String.class, "EndTime", false, "END_TIME");
        public final static Property TaskStatus = new Property(11, String.class, "TaskStatus", false, "TASK_STATUS");
        public final static Property IsUpload = new Property(12, String.class, "isUpload", false, "IS_UPLOAD");
    }

    /**
     * Hands the table config and the session to AbstractDao, which owns statement caching and the
     * identity scope for this table.
     */
    public LineRoomRectificationBeanDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table. With ifNotExists true, the call does nothing if the table already exists.
     * With false, SQLite raises an error when the table is already there.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, _id INTEGER PRIMARY KEY becomes an alias of rowid, so inserting it as NULL
        // makes SQLite assign the next row number. Every other column is TEXT with no NOT NULL, so
        // a null getter value is stored as NULL. The times are compared as text too: a SQL ORDER
        // BY END_TIME sorts the stored strings character by character.
        db.execSQL("CREATE TABLE " + constraint + "\"LINE_ROOM_RECTIFICATION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"TASK_ID\" TEXT ," +
                "\"TASK_NO\" TEXT ," +
                "\"COMM_ID\" TEXT ," +
                "\"COMM_NAME\" TEXT ," +
                "\"BATCH\" TEXT ," +
                "\"BATCH_NAME\" TEXT ," +
                "\"ROLE_CODE\" TEXT ," +
                "\"ROLE_NAME\" TEXT ," +
                "\"BEGIN_TIME\" TEXT ," +
                "\"END_TIME\" TEXT ," +
                "\"TASK_STATUS\" TEXT ," +
                "\"IS_UPLOAD\" TEXT );");
    }

    /**
     * Drops the table and all its rows. With ifExists false, SQLite raises an error when the table
     * is missing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINE_ROOM_RECTIFICATION_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into the insert or update statement, using parameter indexes 1 to 13 in
     * Properties order. A field that is null is skipped, so its parameter stays unbound, which
     * SQLite treats as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LineRoomRectificationBean entity) {
        // Statements are cached and reused by the base class, so the values from the previous
        // entity are cleared first. Without this, a null field would silently keep the last row's
        // value.
        stmt.clearBindings();

        // When dbId is null, _id is left NULL and SQLite picks the key. updateKeyAfterInsert then
        // copies that key back into the bean.
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }

        String TaskId = entity.getTaskId();
        if (TaskId != null) {
            stmt.bindString(2, TaskId);
        }

        String TaskNo = entity.getTaskNo();
        if (TaskNo != null) {
            stmt.bindString(3, TaskNo);
        }

        String CommID = entity.getCommID();
        if (CommID != null) {
            stmt.bindString(4, CommID);
        }

        String CommName = entity.getCommName();
        if (CommName != null) {
            stmt.bindString(5, CommName);
        }

        String Batch = entity.getBatch();
        if (Batch != null) {
            stmt.bindString(6, Batch);
        }

        String BatchName = entity.getBatchName();
        if (BatchName != null) {
            stmt.bindString(7, BatchName);
        }

        String RoleCode = entity.getRoleCode();
        if (RoleCode != null) {
            stmt.bindString(8, RoleCode);
        }

        String RoleName = entity.getRoleName();
        if (RoleName != null) {
            stmt.bindString(9, RoleName);
        }

        String BeginTime = entity.getBeginTime();
        if (BeginTime != null) {
            stmt.bindString(10, BeginTime);
        }

        String EndTime = entity.getEndTime();
        if (EndTime != null) {
            stmt.bindString(11, EndTime);
        }

        String TaskStatus = entity.getTaskStatus();
        if (TaskStatus != null) {
            stmt.bindString(12, TaskStatus);
        }

        String isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindString(13, isUpload);
        }
    }

    /**
     * Wraps the raw Android statement so that both statement types share one binding routine.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LineRoomRectificationBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Reads only the key from the cursor. A NULL _id gives null rather than 0, because getLong
     * would turn NULL into 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new bean through its all-fields constructor. Columns start at offset, which lets
     * this table's columns sit after other columns in a joined cursor. Every isNull check keeps
     * SQL NULL as Java null instead of letting getString or getLong convert it.
     */
    @Override
    public LineRoomRectificationBean readEntity(Cursor cursor, int offset) {
        LineRoomRectificationBean entity = new LineRoomRectificationBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // TaskId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // TaskNo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CommID
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CommName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Batch
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // BatchName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // RoleCode
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RoleName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // BeginTime
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // EndTime
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // TaskStatus
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // isUpload
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing bean from the cursor, including setting fields back to
     * null where the column is NULL. It reads the same offsets as the constructor-based
     * readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, LineRoomRectificationBean entity, int offset) {
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBatch(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBatchName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRoleCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRoleName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBeginTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEndTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTaskStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsUpload(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    /**
     * Called after an insert with the rowid SQLite assigned. That rowid is the _id value, so it
     * becomes dbId. For example, the first insert into an empty table typically gets rowId 1, and
     * the bean's dbId becomes 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(LineRoomRectificationBean entity, long rowId) {
        entity.setDbId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(LineRoomRectificationBean entity) {
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    /**
     * Tells the base class whether the bean already has a database key; a null dbId means it has
     * none.
     */
    @Override
    public boolean hasKey(LineRoomRectificationBean entity) {
        return entity.getDbId() != null;
    }

    /**
     * Returning true lets the base class write values into existing beans through their setters,
     * as readEntity and updateKeyAfterInsert do here.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
