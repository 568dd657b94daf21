/*
 * Holds one queryable project as an id and a name, both set only by reflection.
 */
package tw.pelrolio.android.bean.Select;

/**
 * 可查询的项目
 */
public class CommunityBean {
    private String CommID;
    private String CommName;

    public String getCommID() {
        return CommID;
    }

    public String getCommName() {
        return CommName;
    }
}
