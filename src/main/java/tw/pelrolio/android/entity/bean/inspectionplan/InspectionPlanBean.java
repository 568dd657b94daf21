/*
 * Describes one inspection plan (task) and the queries that run over its related tables. Plan
 * fields are stored in the InspectionPlanBean table. The nested lists of points, object standards,
 * files and incidents are held only in memory. The load methods and count methods do not read
 * those lists: they query the InspectionPlanPointBean and InspectionPlanObjectStandardBean tables
 * through the PropertyDbManager singleton, filtered by this plan's TaskId. The completion counts
 * feed selectiveRate. isUpdatePlanBean and the update list methods work with the IsUpdate marker
 * on stored rows.
 */
package tw.pelrolio.android.entity.bean.inspectionplan;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import tw.pelrolio.android.entity.PropertyDbManager;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

/**
 * One stored row per saved instance. TaskId, not dbid, is the value that links this row to its
 * point and standard rows.
 */
@Table(name = "InspectionPlanBean")
public class InspectionPlanBean {
    /**
     * Local primary key that the database assigns on insert. It is never used in the queries
     * below, which all filter on TaskId.
     */
    @Column(name = "dbid", isId = true, autoGen = true)
    private long dbid;

    /**
     * Starts at 0 for a new object. isUpdatePlanBean sets the IsUpdate column in the database but
     * leaves this in-memory field as it is.
     */
    @Column(name = "IsUpdate")
    private int isUpdate = 0;

    public InspectionPlanBean() {
    }

    /**
     * 巡检任务（计划）ID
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
     * 巡检任务（计划）名称
     */
    @Column(name = "PlanName")
    private String PlanName;

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    /**
     * 执行开始时间
     */
    @Column(name = "BeginTime")
    private String BeginTime;

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    /**
     * 执行结束时间
     */
    @Column(name = "EndTime")
    private String EndTime;

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * 点位总数
     */
    @Column(name = "PointCount")
    private int PointCount;

    public int getPointCount() {
        return PointCount;
    }

    public void setPointCount(int pointCount) {
        PointCount = pointCount;
    }

    /**
     * 必检点个数
     */
    @Column(name = "MustCheckPointCount")
    private int MustCheckPointCount;

    public int getMustCheckPointCount() {
        return MustCheckPointCount;
    }

    public void setMustCheckPointCount(int mustCheckPointCount) {
        MustCheckPointCount = mustCheckPointCount;
    }

    @Column(name = "OtherPointPercentage")
    private float OtherPointPercentage;

    public float getOtherPointPercentage() {
        return OtherPointPercentage;
    }

    public void setOtherPointPercentage(float otherPointPercentage) {
        OtherPointPercentage = otherPointPercentage;
    }

    /**
     * 巡检任务（计划）状态
     */
    @Column(name = "PlanState")
    private int PlanState;

    public int getPlanState() {
        return PlanState;
    }

    public void setPlanState(int planState) {
        PlanState = planState;
    }

    private List<InspectionPlanPointBean> Point;

    public List<InspectionPlanPointBean> getPoint() {
        return Point;
    }

    public void setPoint(List<InspectionPlanPointBean> point) {
        Point = point;
    }

    private List<InspectionPlanObjectStandardBean> ObjectStandard;

    public List<InspectionPlanObjectStandardBean> getObjectStandard() {
        return ObjectStandard;
    }

    public void setObjectStandard(List<InspectionPlanObjectStandardBean> objectStandard) {
        ObjectStandard = objectStandard;
    }

    private List<InspectionPlanFileBean> Files;

    public List<InspectionPlanFileBean> getFiles() {
        return Files;
    }

    public void setFiles(List<InspectionPlanFileBean> files) {
        Files = files;
    }

    private List<InspectionPlanIncidentBean> Incidents;

    public List<InspectionPlanIncidentBean> getIncidents() {
        return Incidents;
    }

    public void setIncidents(List<InspectionPlanIncidentBean> incidents) {
        Incidents = incidents;
    }

    /**
     * ObjectStandardCount and ObjectStandardPageSize are not stored columns. They hold only what a
     * setter put there, or 0.
     */
    private int ObjectStandardCount;
    private int ObjectStandardPageSize;

    public int getObjectStandardCount() {
        return ObjectStandardCount;
    }

    public void setObjectStandardCount(int objectStandardCount) {
        ObjectStandardCount = objectStandardCount;
    }

    public int getObjectStandardPageSize() {
        return ObjectStandardPageSize;
    }

    public void setObjectStandardPageSize(int objectStandardPageSize) {
        ObjectStandardPageSize = objectStandardPageSize;
    }

    public void setDbid(long dbid) {
        this.dbid = dbid;
    }

    public long getDbid() {
        return dbid;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * 巡检开始时间
     */
    @Column(name = "DidBeginTime")
    private String DidBeginTime;

    public String getDidBeginTime() {
        if (CommonUtils.isStringEmpty(DidBeginTime)) {
            getFinishTime();
        }
        // Returns the stored field, which can still be null or empty at this point.
        return DidBeginTime;
    }

    public void setDidBeginTime(String didBeginTime) {
        this.DidBeginTime = didBeginTime;
    }

    /**
     * 巡检结束时间
     */
    @Column(name = "FinishTime")
    private String FinishTime;

    /**
     * Each call on an unset value reads the clock again, so two calls can return different times.
     * Store the value with setFinishTime if it must stay fixed.
     */
    public String getFinishTime() {
        // 未设置时返回当前时间，不写回字段
        return CommonUtils.isStringEmpty(FinishTime) ? DateUtils.formatNow("yyyy-MM-dd HH:mm:ss") : FinishTime;
    }

    public void setFinishTime(String finishTime) {
        FinishTime = finishTime;
    }

    /**
     * Returns every point row for this TaskId. The result is never null: no rows or a DbException
     * both give an empty list.
     */
    public List<InspectionPlanPointBean> loadInspectionPlanPointList() {
        List<InspectionPlanPointBean> inspectionPlanPointList;
        try {
            inspectionPlanPointList = PropertyDbManager.getInstance().getDb().selector(InspectionPlanPointBean.class).where("TaskId", "=", this.getTaskId()).findAll();
            if (inspectionPlanPointList == null) {
                inspectionPlanPointList = new ArrayList<>();
            }
        } catch (DbException e) {
            inspectionPlanPointList = new ArrayList<>();
            e.printStackTrace();
        }
        return inspectionPlanPointList;
    }

    /**
     * true selects rows whose PointState is 1, and false selects rows whose PointState is 0. No
     * match or a failure gives an empty list.
     */
    public List<InspectionPlanPointBean> loadInspectionPlanPointList(boolean state) {
        List<InspectionPlanPointBean> inspectionPlanPointList;
        try {
            inspectionPlanPointList = PropertyDbManager.getInstance().getDb().selector(InspectionPlanPointBean.class).
                    where("TaskId", "=", this.getTaskId()).and("PointState", "=", state ? 1 : 0).findAll();
            if (inspectionPlanPointList == null) {
                inspectionPlanPointList = new ArrayList<>();
            }
        } catch (DbException e) {
            inspectionPlanPointList = new ArrayList<>();
            e.printStackTrace();
        }
        return inspectionPlanPointList;
    }

    /**
     * 根据pointId获取数据，pointId为空时根据状态获取
     */
    public List<InspectionPlanPointBean> loadInspectionPlanPointList(String pointid, boolean state) {
        List<InspectionPlanPointBean> inspectionPlanPointList;
        try {
            // An empty pointid falls back to the filter by state. A non-empty pointid ignores
            // state and returns every row for this TaskId with that PointId, which can be more
            // than one.
            if (CommonUtils.isStringEmpty(pointid)) {
                inspectionPlanPointList = loadInspectionPlanPointList(state);
            } else {
                inspectionPlanPointList = PropertyDbManager.getInstance().getDb()
                        .selector(InspectionPlanPointBean.class)
                        .where("TaskId", "=", this.getTaskId())
                        .and("PointId", "=", pointid)
                        .findAll();
                if (inspectionPlanPointList == null) {
                    inspectionPlanPointList = new ArrayList<>();
                }
            }
        } catch (DbException e) {
            inspectionPlanPointList = new ArrayList<>();
            e.printStackTrace();
        }
        return inspectionPlanPointList;
    }

    /**
     * State 0 selects all must-check points of the task, and state 1 keeps only those whose
     * PointState is 1. Any other state skips the query and returns the empty list created first.
     */
    public List<InspectionPlanPointBean> loadInspectionPlanMustPointList(int state) {
        List<InspectionPlanPointBean> inspectionPlanPointList;
        try {
            inspectionPlanPointList = new ArrayList<>();
            if (state == 0) {
                inspectionPlanPointList = PropertyDbManager.getInstance().getDb().selector(InspectionPlanPointBean.class)
                        .where("TaskId", "=", this.getTaskId()).and("IsMustCheck", "=", true).findAll();
            } else if (state == 1) {
                inspectionPlanPointList = PropertyDbManager.getInstance().getDb().selector(InspectionPlanPointBean.class).
                        where("TaskId", "=", this.getTaskId()).and("IsMustCheck", "=", true).and("PointState", "=", 1).findAll();

            }
        } catch (DbException e) {
            inspectionPlanPointList = new ArrayList<>();
            e.printStackTrace();
        }
        return inspectionPlanPointList;
    }

    /**
     * Same pattern as the point loaders, applied to the object standard table: the result is
     * empty, never null, when there are no rows or the query fails.
     */
    public List<InspectionPlanObjectStandardBean> loadInspectionPlanObjectStandardList() {
        List<InspectionPlanObjectStandardBean> inspectionPlanObjectStandardList;
        try {
            inspectionPlanObjectStandardList = PropertyDbManager.getInstance().getDb().selector(InspectionPlanObjectStandardBean.class).where("TaskId", "=", this.getTaskId()).findAll();
            if (inspectionPlanObjectStandardList == null) {
                inspectionPlanObjectStandardList = new ArrayList<>();
            }
        } catch (DbException e) {
            inspectionPlanObjectStandardList = new ArrayList<>();
            e.printStackTrace();
        }
        return inspectionPlanObjectStandardList;
    }

    /**
     * A must-check point counts as done when its ScanTime and ScanUserCode are both non-empty and
     * its PointState is 1. A DbException leaves the result at 0, which looks the same as no
     * finished points.
     */
    public long getCompleteMustCheckPointCount() {
        long totalCount = 0;
        try {
            totalCount = PropertyDbManager.getInstance().getDb().selector(InspectionPlanPointBean.class).
                    where("TaskId", "=", this.getTaskId()).and("IsMustCheck", "=", 1).
                    and("ScanTime", "!=", "").and("ScanUserCode", "!=", "").and("PointState", "=", "1").count();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return totalCount;
    }

    /**
     * Mirror of getCompleteMustCheckPointCount, for points with IsMustCheck 0. This count is the
     * numerator of selectiveRate.
     */
    public long getCompleteOtherCheckPointCount() {
        long totalCount = 0;
        try {
            totalCount = PropertyDbManager.getInstance().getDb().selector(InspectionPlanPointBean.class).
                    where("TaskId", "=", this.getTaskId()).and("IsMustCheck", "=", 0).
                    and("ScanTime", "!=", "").and("ScanUserCode", "!=", "").
                    and("PointState", "=", "1").count();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return totalCount;
    }

    /**
     * Number of optional points, worked out from the stored totals. For example, PointCount 10 and
     * MustCheckPointCount 4 give 6.
     */
    public int selective() {
        return getPointCount() - getMustCheckPointCount();
    }

    /**
     * Ratio of completed optional points to all optional points. For example, 3 done out of
     * PointCount 10 minus MustCheckPointCount 4 calls divide(3, 6, 2). Returning 0 early when
     * nothing is done means divide is never called with a zero numerator.
     */
    public float selectiveRate() {
        long selectiveCount = getCompleteOtherCheckPointCount();
        if (0L == selectiveCount) {
            return 0;
        }
        Log.e("mmpgrd0001", getPointCount() - getMustCheckPointCount() + ":" + selectiveCount);
        return CommonUtils.divide(selectiveCount, getPointCount() - getMustCheckPointCount(), 2);
    }

    /**
     * Writes IsUpdate = 1 to every stored plan row with this TaskId. The method returns false only
     * when a DbException is thrown. The isUpdate field of this object keeps its old value, so call
     * setIsUpdate as well if the object is used afterwards.
     */
    public boolean isUpdatePlanBean() {
        boolean isUpdate = true;
        try {
            PropertyDbManager.getInstance().getDb().update(InspectionPlanBean.class,
                    WhereBuilder.b("TaskId", "=", this.getTaskId()), new KeyValue("IsUpdate", 1));
        } catch (DbException e) {
            e.printStackTrace();
            isUpdate = false;
        }
        return isUpdate;
    }

    /**
     * Collects the task's points that are marked IsUpdate = 1 and have a scan time, with at most
     * one row per PointId. If findAll returns null, the method returns the empty list at once.
     */
    public List<InspectionPlanPointBean> updateInspectionPlanPointList() {
        List<InspectionPlanPointBean> inspectionPlanPointList;
        try {
            List<InspectionPlanPointBean> tempInspectionPlanPointList
                    = PropertyDbManager.getInstance().getDb().selector(InspectionPlanPointBean.class).
                    where("TaskId", "=", this.getTaskId()).and("IsUpdate", "=", 1).findAll();
            inspectionPlanPointList = new ArrayList<>();
            if (tempInspectionPlanPointList == null) {
                return inspectionPlanPointList;
            }
            // HashSet.add returns false for a PointId it has already seen, so the first row in
            // query order wins. For example, rows A (scanned), A (scanned) and B (unscanned) give
            // just the first A. A null PointId is also kept only once.
            HashSet<String> ids = new HashSet<>();
            for (InspectionPlanPointBean point : tempInspectionPlanPointList) {
                // Unscanned rows are dropped before their PointId reaches the set. Because of this
                // order, an unscanned row cannot take a PointId away from a later scanned row.
                if (CommonUtils.isStringEmpty(point.getScanTime())) {
                    // 未扫描的点位跳过
                } else if (ids.add(point.getPointId())) {
                    inspectionPlanPointList.add(point);
                }
            }
        } catch (DbException e) {
            inspectionPlanPointList = new ArrayList<>();
            e.printStackTrace();
        }
        return inspectionPlanPointList;
    }

    /**
     * Narrows updateInspectionPlanPointList, which runs its query again on every call, to points
     * whose isScan is true and whose PointState is still 0.
     */
    public List<InspectionPlanPointBean> updateInspectionPlanPointScanList() {
        List<InspectionPlanPointBean> inspectionPlanPointList = new ArrayList<>();
        for (InspectionPlanPointBean point : updateInspectionPlanPointList()) {
            if (point.isScan() && point.getPointState() == 0) {
                inspectionPlanPointList.add(point);
            }
        }
        return inspectionPlanPointList;
    }
}
