/*
 * Holds one cause entry with a database id, an Id, a name, a code and a sort key, all stored and
 * returned as given.
 */
package tw.pelrolio.android.entity.bean.LineRoomInspection.common;

/**
 * 未完成原因
 */
public class LineRoomCause {
    // id
    private Long dbId;
    private String Id;
    private String Name;
    private String Code;
    // 排序
    private String Sort;

    public LineRoomCause(Long dbId, String Id, String Name, String Code,
            String Sort) {
        this.dbId = dbId;
        this.Id = Id;
        this.Name = Name;
        this.Code = Code;
        this.Sort = Sort;
    }
    public LineRoomCause() {
    }

    /**
     * Sort is text, so ordering by it compares characters: "10" comes before "9" unless the values
     * are parsed as numbers first.
     */
    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }
}
