package tw.pelrolio.android.bean;

/**
 * 部门, or a person of a department (UserCode set) as the server lists them.
 */
public class SectionBean {
    /** 排序编码: four characters a level */
    private String SortDepCode;
    private String DepCode;
    private String DepName;
    private String UserCode;
    private String UserName;

    public String getSortDepCode() {
        return SortDepCode;
    }

    public String getDepCode() {
        return DepCode;
    }

    public String getDepName() {
        return DepName;
    }

    public String getUserCode() {
        return UserCode;
    }

    public String getUserName() {
        return UserName;
    }
}
