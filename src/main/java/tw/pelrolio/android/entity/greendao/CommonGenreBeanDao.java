/*
 * Persists CommonGenreBean objects in SQLite through greenDAO's AbstractDao, which calls the
 * overrides below. bindValues fills insert and update statements, readEntity and readKey turn
 * cursor rows back into beans, and updateKeyAfterInsert writes the new row id back onto the bean.
 * createTable and dropTable are static, so schema setup can run before any DAO instance exists.
 * Column position is the shared contract: a field at Property ordinal n is bound at index n+1 and
 * read from cursor column offset+n.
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

import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonGenreBean;

/**
 * Maps CommonGenreBean to the COMMON_GENRE_BEAN table, keyed by dbId stored in the _id column (generated code).
 */
public class CommonGenreBeanDao extends AbstractDao<CommonGenreBean, Long> {

    public static final String TABLENAME = "COMMON_GENRE_BEAN";

    public static class Properties {
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        /**
         * TypeID is a primitive long stored in a NOT NULL column, so unlike the other fields it is
         * always bound and is read without a null check.
         */
        public final static Property TypeID = new Property(1, long.class, "TypeID", false, "TYPE_ID");
        public final static Property TypeCode = new Property(2, String.class, "TypeCode", false, "TYPE_CODE");
        public final static Property TypeName = new Property(3, String.class, "TypeName", false, "TYPE_NAME");
    }

    public CommonGenreBeanDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMMON_GENRE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"TYPE_ID\" INTEGER NOT NULL ," +
                "\"TYPE_CODE\" TEXT ," +
                "\"TYPE_NAME\" TEXT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMON_GENRE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommonGenreBean entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below is stored
        // as NULL rather than as a value left over from a previously bound entity.
        stmt.clearBindings();

        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
        stmt.bindLong(2, entity.getTypeID());

        String TypeCode = entity.getTypeCode();
        if (TypeCode != null) {
            stmt.bindString(3, TypeCode);
        }

        String TypeName = entity.getTypeName();
        if (TypeName != null) {
            stmt.bindString(4, TypeName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommonGenreBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column: with offset 0 the key comes
        // from column 0, and with offset 4 it comes from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CommonGenreBean readEntity(Cursor cursor, int offset) {
        CommonGenreBean entity = new CommonGenreBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
                cursor.getLong(offset + 1), // TypeID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // TypeCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // TypeName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CommonGenreBean entity, int offset) {
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTypeID(cursor.getLong(offset + 1));
        entity.setTypeCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTypeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(CommonGenreBean entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, an alias of SQLite's rowid, so an insert made with a null
        // dbId receives a new id, which is copied back onto the bean here.
        entity.setDbId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CommonGenreBean entity) {
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommonGenreBean entity) {
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
