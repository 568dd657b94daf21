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
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "TaskNO")
    private String TaskNO;
    @Column(name = "TaskStatus")
    private String TaskStatus;
    @Column(name = "PointCoverage")
    private String PointCoverage;

    public String getTaskNO() {
        return TaskNO;
    }

    public String getTaskStatus() {
        return TaskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        TaskStatus = taskStatus;
    }

    public String getPointCoverage() {
        return PointCoverage;
    }
}
