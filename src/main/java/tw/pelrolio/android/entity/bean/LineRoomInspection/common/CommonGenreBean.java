/*
 * Holds one entry of a type list: a database id, a numeric type ID, a code and a name, each stored
 * and returned as given.
 */
package tw.pelrolio.android.entity.bean.LineRoomInspection.common;

/**
 * 其他类别
 */
public class CommonGenreBean {
    // id
    private Long dbId;
    /**
     * TypeID is a primitive long, unlike dbId, so a bean from the no-arg constructor has TypeID 0
     * rather than null, and 0 cannot be told apart from an unset value.
     */
    private long TypeID;
    private String TypeCode;
    private String TypeName;

    public CommonGenreBean(Long dbId, long TypeID, String TypeCode,
            String TypeName) {
        this.dbId = dbId;
        this.TypeID = TypeID;
        this.TypeCode = TypeCode;
        this.TypeName = TypeName;
    }
    public CommonGenreBean() {
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public long getTypeID() {
        return TypeID;
    }

    public void setTypeID(long typeID) {
        TypeID = typeID;
    }

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }
}
