/*
 * Maps each StandardBean to one row of an SQLite table and back, using greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues writes an entity's fields to statement
 * positions 1 to 19. The two readEntity methods read cursor columns offset+0 to offset+18 back
 * into an object. updateKeyAfterInsert copies the row id SQLite assigns into the entity's dbId.
 * The column order in createTable, the Property ordinals, the bind positions (ordinal + 1) and the
 * cursor offsets must all stay aligned, so a new column needs a matching change in each of these
 * places.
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

import tw.pelrolio.android.entity.bean.LineRoomInspection.StandardBean;

/**
 * Maps StandardBean to the STANDARD_BEAN table, keyed by dbId stored in the _id column (generated code).
 */
public class StandardBeanDao extends AbstractDao<StandardBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "STANDARD_BEAN";

    /**
     * Each Property gives ordinal, Java type, property name, primary-key flag and column name. The
     * ordinal equals the cursor offset read in readEntity and is one less than the bind position
     * in bindValues. Only DbId is flagged as the primary key.
     */
    public static class Properties {
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "TaskId", false, "TASK_ID");
        public final static Property StandardId = new Property(2, String.class, "StandardId", false, "STANDARD_ID");
        public final static Property ObjectId = new Property(3, String.class, "ObjectId", false, "OBJECT_ID");
        public final static Property StandardCode = new Property(4, String.class, "StandardCode", false, "STANDARD_CODE");
        public final static Property Content = new Property(5, String.class, "Content", false, "CONTENT");
        public final static Property InspectMethod = new Property(6, String.class, "InspectMethod", false, "INSPECT_METHOD");
        public final static Property PermissibleDeviation = new Property(7, String.class, "PermissibleDeviation", false, "PERMISSIBLE_DEVIATION");
        public final static Property Profession = new Property(8, String.class, "Profession", false, "PROFESSION");
        public final static Property ProfessionName = new Property(9, String.class, "ProfessionName", false, "PROFESSION_NAME");
        public final static Property Importance = new Property(10, String.class, "Importance", false, "IMPORTANCE");
        public final static Property ImportanceName = new Property(11, String.class, "ImportanceName", false, "IMPORTANCE_NAME");
        public final static Property Form = new Property(12, String.class, "Form", false, "FORM");
        public final static Property FormName = new Property(13, String.class, "FormName", false, "FORM_NAME");
        public final static Property Batch = new Property(14, String.class, "Batch", false, "BATCH");
        public final static Property BatchName = new Property(15, String.class, "BatchName", false, "BATCH_NAME");
        public final static Property Remark = new Property(16, String.class, "Remark", false, "REMARK");
        /**
         * Status is a primitive boolean, unlike the other properties, so its column is INTEGER NOT
         * NULL and is always bound as 1 or 0, never left NULL.
         */
        public final static Property Status = new Property(17, boolean.class, "status", false, "STATUS");
        public final static Property CheckResult = new Property(18, String.class, "CheckResult", false, "CHECK_RESULT");
    }

    /**
     * The config carries the table metadata and prepared statements that AbstractDao uses for
     * every insert, update and query through this DAO.
     */
    public StandardBeanDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the SQL gains "IF NOT EXISTS ", so calling this on a database that
     * already has the table does nothing instead of failing. "_id" INTEGER PRIMARY KEY makes the
     * key an alias of SQLite's rowid, so a row inserted with a NULL key gets a generated id.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STANDARD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"TASK_ID\" TEXT ," +
                "\"STANDARD_ID\" TEXT ," +
                "\"OBJECT_ID\" TEXT ," +
                "\"STANDARD_CODE\" TEXT ," +
                "\"CONTENT\" TEXT ," +
                "\"INSPECT_METHOD\" TEXT ," +
                "\"PERMISSIBLE_DEVIATION\" TEXT ," +
                "\"PROFESSION\" TEXT ," +
                "\"PROFESSION_NAME\" TEXT ," +
                "\"IMPORTANCE\" TEXT ," +
                "\"IMPORTANCE_NAME\" TEXT ," +
                "\"FORM\" TEXT ," +
                "\"FORM_NAME\" TEXT ," +
                "\"BATCH\" TEXT ," +
                "\"BATCH_NAME\" TEXT ," +
                "\"REMARK\" TEXT ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"CHECK_RESULT\" TEXT );");
    }

    /**
     * With ifExists true a missing table is skipped instead of raising an SQL error; dropping
     * removes every stored row.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STANDARD_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills positions 1 to 19 in column order. A null field is simply not bound, and because the
     * bindings were cleared first, it is stored as SQL NULL. For example, an entity whose Remark
     * is null leaves position 17 NULL, and readEntity later turns that back into null.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StandardBean entity) {
        // The statement is reused across entities; without clearing, a field that is null here
        // would keep the value bound for the previous entity.
        stmt.clearBindings();

        Long dbId = entity.getDbId();
        if (dbId != null) {
            // When dbId is null, position 1 stays NULL, so on insert SQLite picks a new rowid,
            // which updateKeyAfterInsert then stores on the entity.
            stmt.bindLong(1, dbId);
        }

        String TaskId = entity.getTaskId();
        if (TaskId != null) {
            stmt.bindString(2, TaskId);
        }

        String StandardId = entity.getStandardId();
        if (StandardId != null) {
            stmt.bindString(3, StandardId);
        }

        String ObjectId = entity.getObjectId();
        if (ObjectId != null) {
            stmt.bindString(4, ObjectId);
        }

        String StandardCode = entity.getStandardCode();
        if (StandardCode != null) {
            stmt.bindString(5, StandardCode);
        }

        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(6, Content);
        }

        String InspectMethod = entity.getInspectMethod();
        if (InspectMethod != null) {
            stmt.bindString(7, InspectMethod);
        }

        String PermissibleDeviation = entity.getPermissibleDeviation();
        if (PermissibleDeviation != null) {
            stmt.bindString(8, PermissibleDeviation);
        }

        String Profession = entity.getProfession();
        if (Profession != null) {
            stmt.bindString(9, Profession);
        }

        String ProfessionName = entity.getProfessionName();
        if (ProfessionName != null) {
            stmt.bindString(10, ProfessionName);
        }

        String Importance = entity.getImportance();
        if (Importance != null) {
            stmt.bindString(11, Importance);
        }

        String ImportanceName = entity.getImportanceName();
        if (ImportanceName != null) {
            stmt.bindString(12, ImportanceName);
        }

        String Form = entity.getForm();
        if (Form != null) {
            stmt.bindString(13, Form);
        }

        String FormName = entity.getFormName();
        if (FormName != null) {
            stmt.bindString(14, FormName);
        }

        String Batch = entity.getBatch();
        if (Batch != null) {
            stmt.bindString(15, Batch);
        }

        String BatchName = entity.getBatchName();
        if (BatchName != null) {
            stmt.bindString(16, BatchName);
        }

        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(17, Remark);
        }
        // Always bound, since the column is NOT NULL: true becomes 1 and false becomes 0.
        stmt.bindLong(18, entity.isStatus() ? 1L : 0L);

        String CheckResult = entity.getCheckResult();
        if (CheckResult != null) {
            stmt.bindString(19, CheckResult);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StandardBean entity) {
        // Wraps the raw Android statement so that this form and the DatabaseStatement form share
        // one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. The offset lets a row be read when these
        // columns start later in a wider result. A NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StandardBean readEntity(Cursor cursor, int offset) {
        // Passes the columns to the constructor in table order, so the constructor's parameter
        // order must match the columns. Each text column maps SQL NULL to null. Status has no null
        // check because its column is NOT NULL: 0 reads as false and any other value reads as
        // true.
        StandardBean entity = new StandardBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // TaskId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // StandardId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ObjectId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // StandardCode
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Content
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // InspectMethod
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PermissibleDeviation
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Profession
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ProfessionName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Importance
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ImportanceName
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Form
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // FormName
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Batch
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // BatchName
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Remark
                cursor.getShort(offset + 17) != 0, // status
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // CheckResult
        );
        return entity;
    }

    /**
     * Applies the same column-to-field mapping as the constructor-based readEntity, but through
     * setters on an existing object; the two methods must change together.
     */
    @Override
    public void readEntity(Cursor cursor, StandardBean entity, int offset) {
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStandardId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setObjectId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStandardCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInspectMethod(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPermissibleDeviation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProfession(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProfessionName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImportance(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImportanceName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setForm(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFormName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBatch(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBatchName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemark(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // No null check is needed because the column is NOT NULL; a stored 1 gives true and a
        // stored 0 gives false.
        entity.setStatus(cursor.getShort(offset + 17) != 0);
        entity.setCheckResult(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }

    /**
     * Stores the rowid SQLite returned for the insert as the entity's key and returns it as the
     * key. For example, rowId 8 sets dbId to 8 and returns 8.
     */
    @Override
    protected final Long updateKeyAfterInsert(StandardBean entity, long rowId) {
        entity.setDbId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key here, whereas hasKey dereferences its argument and throws a
     * NullPointerException on null.
     */
    @Override
    public Long getKey(StandardBean entity) {
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    /**
     * True once dbId is set, either by the caller or by updateKeyAfterInsert after an insert.
     */
    @Override
    public boolean hasKey(StandardBean entity) {
        return entity.getDbId() != null;
    }

    /**
     * Returning true allows AbstractDao to update stored rows of this type, not only insert and
     * delete them.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
