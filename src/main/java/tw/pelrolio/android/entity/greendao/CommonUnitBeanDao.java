/*
 * Stores CommonUnitBean records in SQLite through greenDAO, which calls the overrides here when it
 * inserts, updates, loads or refreshes a bean. Each row has four columns: the Long dbId key in _id
 * and three nullable TEXT fields, RESPONSIBLE_UNIT_FILE, UNIT_TYPE and UNIT_NAME. Binding, cursor
 * reading and the schema in createTable all use the same column order: a field at ordinal n is
 * bound at index n+1 and read from offset+n.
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

import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;

/**
 * Maps CommonUnitBean to the COMMON_UNIT_BEAN table, keyed by dbId stored in the _id column (generated code).
 */
public class CommonUnitBeanDao extends AbstractDao<CommonUnitBean, Long> {

    public static final String TABLENAME = "COMMON_UNIT_BEAN";

    public static class Properties {
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        /**
         * ResponsibleUnitFile is a String in a TEXT column; nothing here checks its content or
         * length.
         */
        public final static Property ResponsibleUnitFile = new Property(1, String.class, "ResponsibleUnitFile", false, "RESPONSIBLE_UNIT_FILE");
        public final static Property UnitType = new Property(2, String.class, "UnitType", false, "UNIT_TYPE");
        public final static Property UnitName = new Property(3, String.class, "UnitName", false, "UNIT_NAME");
    }

    public CommonUnitBeanDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so schema setup can run again
        // without failing on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMMON_UNIT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"RESPONSIBLE_UNIT_FILE\" TEXT ," +
                "\"UNIT_TYPE\" TEXT ," +
                "\"UNIT_NAME\" TEXT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMON_UNIT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommonUnitBean entity) {
        // Clearing first makes any skipped null field bind as NULL instead of a stale value.
        stmt.clearBindings();

        Long dbId = entity.getDbId();
        if (dbId != null) {
            // dbId is bound only when present. If it is left NULL on insert, SQLite assigns the
            // rowid, which updateKeyAfterInsert then copies onto the bean.
            stmt.bindLong(1, dbId);
        }

        String ResponsibleUnitFile = entity.getResponsibleUnitFile();
        if (ResponsibleUnitFile != null) {
            stmt.bindString(2, ResponsibleUnitFile);
        }

        String UnitType = entity.getUnitType();
        if (UnitType != null) {
            stmt.bindString(3, UnitType);
        }

        String UnitName = entity.getUnitName();
        if (UnitName != null) {
            stmt.bindString(4, UnitName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommonUnitBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CommonUnitBean readEntity(Cursor cursor, int offset) {
        // For a row read at offset 0, column 0 gives dbId and columns 1 to 3 give the three text
        // fields in Property order.
        CommonUnitBean entity = new CommonUnitBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ResponsibleUnitFile
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // UnitType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // UnitName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CommonUnitBean entity, int offset) {
        // Refills an existing bean in place, resetting to null any field whose column is NULL.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResponsibleUnitFile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUnitType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUnitName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(CommonUnitBean entity, long rowId) {
        // Keeps the bean linked to its row; without this, the bean would still have a null dbId,
        // and a later save would insert it again.
        entity.setDbId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CommonUnitBean entity) {
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommonUnitBean entity) {
        // Any bean with a dbId counts as stored, even one given an id by hand before insertion.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
