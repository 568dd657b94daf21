/*
 * Maps one record row tied to a QualityCheck by TaskId, which QualityCheck.getRecord matches on.
 * Nearly every column is text with a getter and setter pair, and the class is Serializable, so a
 * whole record can go through Java serialization. AddTime is the exception, with a setter and no
 * getter.
 */
package tw.pelrolio.android.entity.bean.quality;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A record entered during a quality check.
 */
@Table(name = "QualityCheckIn")
public class QualityCheckIn implements Serializable {
    // the local key; "Id" is the server's record id (SQLite names ignore case)
    @Column(name = "_id", isId = true, autoGen = true)
    private int _id;
    /**
     * TaskId must be set with setTaskId before saving, or getRecord of the owning QualityCheck
     * will not return this record.
     */
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "AddTime")
    private String AddTime;
    /**
     * Id starts null on a new record and stays null until setId is called, independent of the
     * local _id the database assigns.
     */
    @Column(name = "Id")
    private String Id;
    @Column(name = "CheckResult")
    private String CheckResult;
    @Column(name = "CheckNote")
    private String CheckNote;
    @Column(name = "CheckRemark")
    private String CheckRemark;
    @Column(name = "ProblemType")
    private String ProblemType;
    /**
     * PointIds is a single text column; any list of points it holds stays in one string and is not
     * split here.
     */
    @Column(name = "PointIds")
    private String PointIds;
    @Column(name = "RectificationNote")
    private String RectificationNote;
    /**
     * AbarPId and AbarPIdName have separate setters, as do ReducePId and ReducePIdName, so a
     * caller that changes an id must also set its name to keep the pair matching.
     */
    @Column(name = "AbarPId")
    private String AbarPId;
    @Column(name = "AbarPIdName")
    private String AbarPIdName;
    @Column(name = "RectificationPeriod")
    private String RectificationPeriod;
    /**
     * ReducePoint is text, not a number, so any arithmetic on it needs the caller to parse it.
     */
    @Column(name = "ReducePoint")
    private String ReducePoint;
    @Column(name = "ReducePId")
    private String ReducePId;
    @Column(name = "ReducePIdName")
    private String ReducePIdName;

    /**
     * AddTime can only be written here; it is read back only through the AddTime column.
     */
    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String checkResult) {
        CheckResult = checkResult;
    }

    public String getCheckNote() {
        return CheckNote;
    }

    public void setCheckNote(String checkNote) {
        CheckNote = checkNote;
    }

    public String getCheckRemark() {
        return CheckRemark;
    }

    public void setCheckRemark(String checkRemark) {
        CheckRemark = checkRemark;
    }

    public String getProblemType() {
        return ProblemType;
    }

    public void setProblemType(String problemType) {
        ProblemType = problemType;
    }

    public String getPointIds() {
        return PointIds;
    }

    public void setPointIds(String pointIds) {
        PointIds = pointIds;
    }

    public String getRectificationNote() {
        return RectificationNote;
    }

    public void setRectificationNote(String rectificationNote) {
        RectificationNote = rectificationNote;
    }

    public String getAbarPId() {
        return AbarPId;
    }

    public void setAbarPId(String abarPId) {
        AbarPId = abarPId;
    }

    public String getAbarPIdName() {
        return AbarPIdName;
    }

    public void setAbarPIdName(String abarPIdName) {
        AbarPIdName = abarPIdName;
    }

    public String getRectificationPeriod() {
        return RectificationPeriod;
    }

    public void setRectificationPeriod(String rectificationPeriod) {
        RectificationPeriod = rectificationPeriod;
    }

    public String getReducePoint() {
        return ReducePoint;
    }

    public void setReducePoint(String reducePoint) {
        ReducePoint = reducePoint;
    }

    public String getReducePId() {
        return ReducePId;
    }

    public void setReducePId(String reducePId) {
        ReducePId = reducePId;
    }

    public String getReducePIdName() {
        return ReducePIdName;
    }

    public void setReducePIdName(String reducePIdName) {
        ReducePIdName = reducePIdName;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }
}
