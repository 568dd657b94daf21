/*
 * Maps one QualityDetailTask row, reached from QualityCheck.getDetailTask by TaskId, which takes
 * only the first match. Every descriptive column is text, including PointCoverage and Point, and
 * TaskStatus is the only one with a setter.
 */
package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The task part of a quality check's detail.
 */
@Table(name = "QualityDetailTask")
public class QualityDetailTask {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * TaskId has no getter; it is used only by the database query that looks this row up.
     */
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "TaskNO")
    private String TaskNO;
    @Column(name = "TaskStatus")
    private String TaskStatus;
    @Column(name = "PointCoverage")
    private String PointCoverage;
    @Column(name = "TaskTypeName")
    private String TaskTypeName;
    @Column(name = "TaskLevelName")
    private String TaskLevelName;
    @Column(name = "CheckWay")
    private String CheckWay;
    @Column(name = "CheckStandard")
    private String CheckStandard;
    @Column(name = "Point")
    private String Point;

    public String getTaskNO() {
        return TaskNO;
    }

    public String getTaskStatus() {
        return TaskStatus;
    }

    /**
     * Changing TaskStatus alters only this object; the stored row keeps its old value until it is
     * saved again.
     */
    public void setTaskStatus(String taskStatus) {
        TaskStatus = taskStatus;
    }

    public String getPointCoverage() {
        return PointCoverage;
    }

    public String getTaskTypeName() {
        return TaskTypeName;
    }

    public String getTaskLevelName() {
        return TaskLevelName;
    }

    public String getCheckWay() {
        return CheckWay;
    }

    public String getCheckStandard() {
        return CheckStandard;
    }

    public String getPoint() {
        return Point;
    }
}
