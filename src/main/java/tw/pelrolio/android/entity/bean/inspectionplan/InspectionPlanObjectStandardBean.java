/*
 * An xUtils table row for one check standard of one object at an inspection point, linked to its
 * task and point by TaskId and PointId. The stored CheckResult starts as an empty string, so a
 * standard that has not been checked reads as empty, not null. Apart from setChecked, the class
 * offers only getters. checked is a selection flag with no column and is never stored.
 */
package tw.pelrolio.android.entity.bean.inspectionplan;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A standard to check on an object of an inspection plan point.
 */
@Table(name = "InspectionPlanObjectStandardBean")
public class InspectionPlanObjectStandardBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "PointId")
    private String PointId;
    @Column(name = "ObjId")
    private String ObjId;
    @Column(name = "ObjName")
    private String ObjName;
    @Column(name = "SysStandId")
    private String SysStandId;
    @Column(name = "CheckStandard")
    private String CheckStandard;
    /**
     * StandardScore and Score are both floats, so fractional points such as 0.5 can be stored.
     */
    @Column(name = "StandardScore")
    private float StandardScore;
    @Column(name = "Score")
    private float Score;
    /**
     * 正常 or 不正常 once checked, empty before.
     */
    @Column(name = "CheckResult")
    private String CheckResult = "";
    /**
     * There is no setter, so this keeps whatever value was loaded from the table.
     */
    @Column(name = "IncidentID")
    private String IncidentID;
    // selection in the list, not stored
    private boolean checked;

    public String getTaskId() {
        return TaskId;
    }

    public String getPointId() {
        return PointId;
    }

    public String getObjId() {
        return ObjId;
    }

    public String getObjName() {
        return ObjName;
    }

    public String getSysStandId() {
        return SysStandId;
    }

    public String getCheckStandard() {
        return CheckStandard;
    }

    public float getStandardScore() {
        return StandardScore;
    }

    public float getScore() {
        return Score;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public String getIncidentID() {
        return IncidentID;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
