/*
 * A stored file reference that belongs to an inspection task and point, keyed by TaskId and
 * PointId. isLocal decides from the path alone whether the file is on the device or behind an
 * http(s) address.
 */
package tw.pelrolio.android.entity.bean.inspectionplan;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import tw.pelrolio.android.utils.CommonUtils;

@Table(name = "InspectionPlanFileBean")
public class InspectionPlanFileBean {
    /**
     * Local primary key, assigned by the database on insert.
     */
    @Column(name = "dbid", isId = true, autoGen = true)
    private long dbid;

    public long getDbid() {
        return dbid;
    }

    public void setDbid(long dbid) {
        this.dbid = dbid;
    }

    public InspectionPlanFileBean() {
    }

    /**
     * 巡检任务（计划）id
     */
    @Column(name = "TaskId")
    private String TaskId;

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    /**
     * 巡检点id
     */
    @Column(name = "PointId")
    private String PointId;

    public String getPointId() {
        return PointId;
    }

    public void setPointId(String pointId) {
        PointId = pointId;
    }

    /**
     * 文件路径
     */
    @Column(name = "FilePath")
    private String FilePath;

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    /**
     * True only for a non-empty path that does not start with "http" in any letter case. For
     * example, "a.jpg" gives true, a path starting "HTTPS" gives false, and a null or empty path
     * gives false.
     */
    public boolean isLocal() {
        boolean isLocal = false;
        String path = getFilePath();
        if (!CommonUtils.isStringEmpty(path) && !path.toLowerCase().startsWith("http")) {
            // 本地文件
            isLocal = true;
        }
        return isLocal;
    }
}
