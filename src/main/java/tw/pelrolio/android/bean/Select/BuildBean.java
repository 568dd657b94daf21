/*
 * Holds one building's name and serial number together with the units inside it, each unit
 * carrying its own floor numbers; fields are only stored and returned.
 */
package tw.pelrolio.android.bean.Select;

import java.util.List;

/**
 * 楼栋数据
 */

public class BuildBean {

    private String BuildName;
    private String BuildSNum;
    /**
     * Null until setUnit is called; the setter stores the given list itself, not a copy.
     */
    private List<UnitBean> Unit;

    public String getBuildName() {
        return BuildName;
    }

    public void setBuildName(String buildName) {
        BuildName = buildName;
    }

    public String getBuildSNum() {
        return BuildSNum;
    }

    public void setBuildSNum(String buildSNum) {
        BuildSNum = buildSNum;
    }

    public List<UnitBean> getUnit() {
        return Unit;
    }

    public void setUnit(List<UnitBean> unit) {
        Unit = unit;
    }

}
