/*
 * Holds one unit record: a database id, ResponsibleUnitFile, a unit type and a unit name, each
 * stored and returned as given.
 */
package tw.pelrolio.android.entity.bean.LineRoomInspection.common;

/**
 * 责任整改单位信息
 */
public class CommonUnitBean {
    // 数据库id
    private Long dbId;
    // 单位标识ID
    private String ResponsibleUnitFile;
    // 类型
    private String UnitType;
    // 单位名称
    private String UnitName;

    /**
     * The three values after dbId are all String, so the compiler does not check their order;
     * passing UnitType and UnitName swapped would still compile. The no-arg constructor leaves all
     * four fields null.
     */
    public CommonUnitBean(Long dbId, String ResponsibleUnitFile, String UnitType,
            String UnitName) {
        this.dbId = dbId;
        this.ResponsibleUnitFile = ResponsibleUnitFile;
        this.UnitType = UnitType;
        this.UnitName = UnitName;
    }
    public CommonUnitBean() {
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getUnitType() {
        return UnitType;
    }

    public void setUnitType(String unitType) {
        UnitType = unitType;
    }

    public String getResponsibleUnitFile() {
        return ResponsibleUnitFile;
    }

    public void setResponsibleUnitFile(String responsibleUnitFile) {
        ResponsibleUnitFile = responsibleUnitFile;
    }

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }


}
