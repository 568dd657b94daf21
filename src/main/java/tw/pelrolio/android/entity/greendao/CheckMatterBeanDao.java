/*
 * Stores CheckMatterBean objects in the CHECK_MATTER_BEAN SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, and Properties names each column with
 * an ordinal that fixes its position. bindValues writes an entity's fields into insert and update
 * statements, and readEntity builds or refills an entity from a cursor row. The key is the
 * nullable Long dbId stored in _id: a null key lets SQLite assign the row id, which
 * updateKeyAfterInsert then copies back into the entity. Column order must match across
 * createTable, Properties, bindValues and readEntity.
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

import tw.pelrolio.android.entity.bean.LineRoomInspection.CheckMatterBean;

/**
 * Maps CheckMatterBean to the CHECK_MATTER_BEAN table, keyed by dbId stored in the _id column (generated code).
 */
public class CheckMatterBeanDao extends AbstractDao<CheckMatterBean, Long> {

    /**
     * TABLENAME is the same name that createTable and dropTable quote in their SQL.
     */
    public static final String TABLENAME = "CHECK_MATTER_BEAN";

    /**
     * Each Property gives an ordinal, a Java type, a property name, a primary-key flag and a
     * column name; the ordinal equals the cursor index readEntity uses and is one less than the
     * bind index in bindValues.
     */
    public static class Properties {
        /**
         * DbId is the only Property flagged as primary key, and it maps to _id, whose INTEGER
         * PRIMARY KEY type makes the Long key and the SQLite rowid the same value.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "TaskId", false, "TASK_ID");
        public final static Property RoomID = new Property(2, String.class, "RoomID", false, "ROOM_ID");
        /**
         * Property names keep the entity's spelling, while column names are upper case with
         * underscores, e.g. BuildSNum becomes BUILD_S_NUM.
         */
        public final static Property BuildSNum = new Property(3, String.class, "BuildSNum", false, "BUILD_S_NUM");
        public final static Property UnitSNum = new Property(4, String.class, "UnitSNum", false, "UNIT_S_NUM");
        public final static Property FloorSNum = new Property(5, String.class, "FloorSNum", false, "FLOOR_S_NUM");
        public final static Property RoomSNum = new Property(6, String.class, "RoomSNum", false, "ROOM_S_NUM");
        public final static Property ObjectId = new Property(7, String.class, "ObjectId", false, "OBJECT_ID");
        public final static Property ObjectName = new Property(8, String.class, "ObjectName", false, "OBJECT_NAME");
        public final static Property StandardId = new Property(9, String.class, "StandardId", false, "STANDARD_ID");
        public final static Property StandardCode = new Property(10, String.class, "StandardCode", false, "STANDARD_CODE");
        public final static Property Content = new Property(11, String.class, "Content", false, "CONTENT");
        public final static Property ResponsibleUnitID = new Property(12, String.class, "ResponsibleUnitID", false, "RESPONSIBLE_UNIT_ID");
        public final static Property ResponsibleUnitName = new Property(13, String.class, "ResponsibleUnitName", false, "RESPONSIBLE_UNIT_NAME");
        public final static Property RectificationUnitID = new Property(14, String.class, "RectificationUnitID", false, "RECTIFICATION_UNIT_ID");
        public final static Property RectificationUnitName = new Property(15, String.class, "RectificationUnitName", false, "RECTIFICATION_UNIT_NAME");
        public final static Property ProblemTypeId = new Property(16, String.class, "ProblemTypeId", false, "PROBLEM_TYPE_ID");
        public final static Property ProblemTypeName = new Property(17, String.class, "ProblemTypeName", false, "PROBLEM_TYPE_NAME");
        public final static Property BatchName = new Property(18, String.class, "BatchName", false, "BATCH_NAME");
        public final static Property Depict = new Property(19, String.class, "Depict", false, "DEPICT");
        public final static Property File = new Property(20, String.class, "File", false, "FILE");
        public final static Property IsQualified = new Property(21, String.class, "IsQualified", false, "IS_QUALIFIED");
        public final static Property Save = new Property(22, String.class, "Save", false, "SAVE");
        /**
         * IsRoomStatus is the only primitive type, boolean.class, so it can't be null and is
         * stored in a NOT NULL INTEGER column.
         */
        public final static Property IsRoomStatus = new Property(23, boolean.class, "IsRoomStatus", false, "IS_ROOM_STATUS");
        public final static Property CompleteData = new Property(24, String.class, "CompleteData", false, "COMPLETE_DATA");
        /**
         * CauseName ends the list at ordinal 25, giving 26 columns in all, the count that
         * createTable, bindValues and readEntity each handle.
         */
        public final static Property CauseName = new Property(25, String.class, "CauseName", false, "CAUSE_NAME");
    }

    /**
     * The config and session are handed straight to AbstractDao; this class adds no state of its
     * own.
     */
    public CheckMatterBeanDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * createTable is static, so it needs only a Database, not a DAO instance.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "CHECK_MATTER_BEAN", so
        // a second call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, so inserting NULL makes SQLite choose the
        // next rowid; the columns follow the Property ordinals 0 through 25.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_MATTER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"TASK_ID\" TEXT ," +
                "\"ROOM_ID\" TEXT ," +
                "\"BUILD_S_NUM\" TEXT ," +
                "\"UNIT_S_NUM\" TEXT ," +
                "\"FLOOR_S_NUM\" TEXT ," +
                "\"ROOM_S_NUM\" TEXT ," +
                "\"OBJECT_ID\" TEXT ," +
                "\"OBJECT_NAME\" TEXT ," +
                "\"STANDARD_ID\" TEXT ," +
                "\"STANDARD_CODE\" TEXT ," +
                "\"CONTENT\" TEXT ," +
                "\"RESPONSIBLE_UNIT_ID\" TEXT ," +
                "\"RESPONSIBLE_UNIT_NAME\" TEXT ," +
                "\"RECTIFICATION_UNIT_ID\" TEXT ," +
                "\"RECTIFICATION_UNIT_NAME\" TEXT ," +
                "\"PROBLEM_TYPE_ID\" TEXT ," +
                "\"PROBLEM_TYPE_NAME\" TEXT ," +
                "\"BATCH_NAME\" TEXT ," +
                "\"DEPICT\" TEXT ," +
                "\"FILE\" TEXT ," +
                "\"IS_QUALIFIED\" TEXT ," +
                "\"SAVE\" TEXT ," +
                "\"IS_ROOM_STATUS\" INTEGER NOT NULL ," +
                "\"COMPLETE_DATA\" TEXT ," +
                "\"CAUSE_NAME\" TEXT );");
    }

    /**
     * dropTable deletes the table and every row in it.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error
        // through execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_MATTER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity; AbstractDao calls it for each entity it
     * writes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckMatterBean entity) {
        // Statements are reused between entities, so clearing first makes every parameter NULL,
        // and a field skipped below because it is null can't keep an earlier entity's value.
        stmt.clearBindings();

        Long dbId = entity.getDbId();
        // A null dbId leaves parameter 1 as NULL, which makes SQLite generate the key on insert.
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }

        // Each nullable field follows the same pattern: its value binds at its ordinal plus one,
        // e.g. TaskId with ordinal 1 binds at index 2, and a null value leaves the slot NULL.
        String TaskId = entity.getTaskId();
        if (TaskId != null) {
            stmt.bindString(2, TaskId);
        }

        String RoomID = entity.getRoomID();
        if (RoomID != null) {
            stmt.bindString(3, RoomID);
        }

        String BuildSNum = entity.getBuildSNum();
        if (BuildSNum != null) {
            stmt.bindString(4, BuildSNum);
        }

        String UnitSNum = entity.getUnitSNum();
        if (UnitSNum != null) {
            stmt.bindString(5, UnitSNum);
        }

        String FloorSNum = entity.getFloorSNum();
        if (FloorSNum != null) {
            stmt.bindString(6, FloorSNum);
        }

        String RoomSNum = entity.getRoomSNum();
        if (RoomSNum != null) {
            stmt.bindString(7, RoomSNum);
        }

        String ObjectId = entity.getObjectId();
        if (ObjectId != null) {
            stmt.bindString(8, ObjectId);
        }

        String ObjectName = entity.getObjectName();
        if (ObjectName != null) {
            stmt.bindString(9, ObjectName);
        }

        String StandardId = entity.getStandardId();
        if (StandardId != null) {
            stmt.bindString(10, StandardId);
        }

        String StandardCode = entity.getStandardCode();
        if (StandardCode != null) {
            stmt.bindString(11, StandardCode);
        }

        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(12, Content);
        }

        String ResponsibleUnitID = entity.getResponsibleUnitID();
        if (ResponsibleUnitID != null) {
            stmt.bindString(13, ResponsibleUnitID);
        }

        String ResponsibleUnitName = entity.getResponsibleUnitName();
        if (ResponsibleUnitName != null) {
            stmt.bindString(14, ResponsibleUnitName);
        }

        String RectificationUnitID = entity.getRectificationUnitID();
        if (RectificationUnitID != null) {
            stmt.bindString(15, RectificationUnitID);
        }

        String RectificationUnitName = entity.getRectificationUnitName();
        if (RectificationUnitName != null) {
            stmt.bindString(16, RectificationUnitName);
        }

        String ProblemTypeId = entity.getProblemTypeId();
        if (ProblemTypeId != null) {
            stmt.bindString(17, ProblemTypeId);
        }

        String ProblemTypeName = entity.getProblemTypeName();
        if (ProblemTypeName != null) {
            stmt.bindString(18, ProblemTypeName);
        }

        String BatchName = entity.getBatchName();
        if (BatchName != null) {
            stmt.bindString(19, BatchName);
        }

        String Depict = entity.getDepict();
        if (Depict != null) {
            stmt.bindString(20, Depict);
        }

        String File = entity.getFile();
        if (File != null) {
            stmt.bindString(21, File);
        }

        String IsQualified = entity.getIsQualified();
        if (IsQualified != null) {
            stmt.bindString(22, IsQualified);
        }

        // Save, like IsQualified, is text rather than a boolean, so its values are stored exactly
        // as given.
        String Save = entity.getSave();
        if (Save != null) {
            stmt.bindString(23, Save);
        }
        // IsRoomStatus always binds, as 1 for true and 0 for false, since a primitive boolean has
        // no null and the column is NOT NULL.
        stmt.bindLong(24, entity.getIsRoomStatus() ? 1L : 0L);

        String CompleteData = entity.getCompleteData();
        if (CompleteData != null) {
            stmt.bindString(25, CompleteData);
        }

        // CauseName at ordinal 25 binds at index 26, the last of the 26 parameters.
        String CauseName = entity.getCauseName();
        if (CauseName != null) {
            stmt.bindString(26, CauseName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckMatterBean entity) {
        // The raw SQLiteStatement is wrapped in a StandardDatabaseStatement so both statement
        // kinds share the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, so it is read at offset plus 0; a NULL there
        // gives a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new CheckMatterBean from the cursor row, starting at column offset.
     */
    @Override
    public CheckMatterBean readEntity(Cursor cursor, int offset) {
        // Values go to the constructor in ordinal order, each read at offset plus its ordinal, so
        // with offset 4, TaskId (ordinal 1) is read at index 5; IsRoomStatus skips the null check
        // because its column is NOT NULL.
        CheckMatterBean entity = new CheckMatterBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // TaskId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // RoomID
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // BuildSNum
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // UnitSNum
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // FloorSNum
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // RoomSNum
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ObjectId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ObjectName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // StandardId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // StandardCode
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Content
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ResponsibleUnitID
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ResponsibleUnitName
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // RectificationUnitID
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // RectificationUnitName
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ProblemTypeId
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ProblemTypeName
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // BatchName
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // Depict
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // File
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // IsQualified
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // Save
                cursor.getShort(offset + 23) != 0, // IsRoomStatus
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // CompleteData
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // CauseName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CheckMatterBean entity, int offset) {
        // This form refills an existing entity in the same column order and overwrites every
        // field, so a NULL column sets the matching field to null rather than leaving its old
        // value.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoomID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBuildSNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUnitSNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFloorSNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoomSNum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setObjectId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setObjectName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStandardId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStandardCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setResponsibleUnitID(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setResponsibleUnitName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRectificationUnitID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRectificationUnitName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setProblemTypeId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setProblemTypeName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBatchName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDepict(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFile(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsQualified(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSave(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // getShort(...) != 0 turns the stored 0 or 1 back into the boolean, and any other nonzero
        // value also reads as true.
        entity.setIsRoomStatus(cursor.getShort(offset + 23) != 0);
        entity.setCompleteData(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCauseName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
    }

    @Override
    protected final Long updateKeyAfterInsert(CheckMatterBean entity, long rowId) {
        // rowId is the SQLite rowid of the new row, which for an INTEGER PRIMARY KEY _id column is
        // the key itself, so an entity inserted with a null dbId gets e.g. 7 written back and
        // returned.
        entity.setDbId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CheckMatterBean entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CheckMatterBean entity) {
        // hasKey is true once dbId is set, either by the caller or by updateKeyAfterInsert after
        // an insert.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao it may write into the entity, such as setting the key
        // after an insert.
        return true;
    }
}
