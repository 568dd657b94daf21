/*
 * Maps one downloaded QualityCheck row and reaches its related rows by TaskId. The scalar columns
 * describe the task. Four lookup methods each run an xUtils selector on the database from
 * PropertyDbManager.getInstance(), fetching the QualityDetailTask, QualityDetailPoint,
 * QualityCheckIn and QualityCheckFileBean rows with the same TaskId. A failed query is printed and
 * returns null rather than throwing.
 */
package tw.pelrolio.android.entity.bean.quality;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;
import tw.pelrolio.android.entity.PropertyDbManager;

/**
 * A quality check task downloaded for offline work; DataDetail holds its task, points, records and files as JSON.
 */
@Table(name = "QualityCheck")
public class QualityCheck {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * TaskId is the join key for every lookup below, so rows written for this task must carry the
     * identical TaskId string to be found.
     */
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "BeginDate")
    private String BeginDate;
    @Column(name = "endDate")
    private String endDate;
    @Column(name = "DataDetail")
    private String DataDetail;
    @Column(name = "Files")
    private String Files;
    /**
     * Of the stored fields only Files, TaskRegisterState and Change have setters; the rest keep
     * the values the row was loaded with.
     */
    @Column(name = "TaskRegisterState")
    private boolean TaskRegisterState;
    @Column(name = "Change")
    private boolean Change;
    @Column(name = "Title")
    private String Title;
    @Column(name = "Type")
    private String Type;
    @Column(name = "TaskRoleName")
    private String TaskRoleName;
    @Column(name = "CheckFrequencyName")
    private String CheckFrequencyName;
    /**
     * IsCoerce is stored as an int, not a boolean, and getIsCoerce returns it unchanged.
     */
    @Column(name = "IsCoerce")
    private int IsCoerce;
    @Column(name = "ProfessionalName")
    private String ProfessionalName;
    @Column(name = "RectifyHours")
    private String RectifyHours;

    public String getTaskId() {
        return TaskId;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDataDetail() {
        return DataDetail;
    }

    public String getFiles() {
        return Files;
    }

    public boolean isTaskRegisterState() {
        return TaskRegisterState;
    }

    public boolean isChange() {
        return Change;
    }

    public void setChange(boolean change) {
        Change = change;
    }

    /**
     * The QualityDetailTask rows of this QualityCheck, by TaskId; null when the query fails.
     */
    public QualityDetailTask getDetailTask() {
        // The exception is printed and swallowed, so callers see only the null and never its
        // cause.
        try {
            // findFirst returns just the first matching row, and null when no row has this TaskId,
            // so a null result can also mean no match.
            return PropertyDbManager.getInstance().getDb().selector(QualityDetailTask.class)
                    .where("TaskId", "=", TaskId).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The QualityDetailPoint rows of this QualityCheck, by TaskId; null when the query fails.
     */
    public List<QualityDetailPoint> getDetailDetailPoints() {
        try {
            // findAll returns every row whose TaskId column equals this one's, in the order the
            // database gives them; no sort is applied.
            return PropertyDbManager.getInstance().getDb().selector(QualityDetailPoint.class)
                    .where("TaskId", "=", TaskId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The QualityCheckIn rows of this QualityCheck, by TaskId; null when the query fails.
     */
    public List<QualityCheckIn> getRecord() {
        try {
            // A QualityCheckIn saved after setTaskId with this task's TaskId is returned here
            // through the same match.
            return PropertyDbManager.getInstance().getDb().selector(QualityCheckIn.class)
                    .where("TaskId", "=", TaskId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The QualityCheckFileBean rows of this QualityCheck, by TaskId; null when the query fails.
     */
    public List<QualityCheckFileBean> getQualityCheckFileBeanList() {
        try {
            // File rows are matched the same way; only stored paths come back, no file contents
            // are read.
            return PropertyDbManager.getInstance().getDb().selector(QualityCheckFileBean.class)
                    .where("TaskId", "=", TaskId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setFiles(String files) {
        Files = files;
    }

    public void setTaskRegisterState(boolean taskRegisterState) {
        TaskRegisterState = taskRegisterState;
    }

    public String getTitle() {
        return Title;
    }

    public String getType() {
        return Type;
    }

    public String getTaskRoleName() {
        return TaskRoleName;
    }

    public String getCheckFrequencyName() {
        return CheckFrequencyName;
    }

    public int getIsCoerce() {
        return IsCoerce;
    }

    public String getProfessionalName() {
        return ProfessionalName;
    }

    public String getRectifyHours() {
        return RectifyHours;
    }
}
