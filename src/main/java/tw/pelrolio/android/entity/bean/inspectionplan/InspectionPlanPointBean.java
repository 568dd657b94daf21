package tw.pelrolio.android.entity.bean.inspectionplan;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import tw.pelrolio.android.entity.PropertyDbManager;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * A point of an inspection plan, scanned and checked on site. Its object standards, files and
 * incidents are rows of their own tables with the same TaskId and PointId.
 */
@Table(name = "InspectionPlanPointBean")
public class InspectionPlanPointBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "PointId")
    private String PointId;
    @Column(name = "PointName")
    private String PointName;
    @Column(name = "PointSimpleName")
    private String PointSimpleName;
    @Column(name = "Sort")
    private int Sort;
    /**
     * 1 = must check, 0 = sampled
     */
    @Column(name = "IsMustCheck")
    private int IsMustCheck;
    /**
     * 1 = completed
     */
    @Column(name = "PointState")
    private int PointState;
    @Column(name = "RegionalID")
    private String RegionalID;
    @Column(name = "RegionalPlace")
    private String RegionalPlace;
    @Column(name = "ScanTime")
    private String ScanTime;
    @Column(name = "ScanUserCode")
    private String ScanUserCode;
    @Column(name = "ScanUserName")
    private String ScanUserName;
    @Column(name = "IsUpdate")
    private int IsUpdate;
    /**
     * The server's id of this point of the task, sent back with the upload.
     */
    @Column(name = "IID")
    private String IID;

    public String getTaskId() {
        return TaskId;
    }

    public String getPointId() {
        return PointId;
    }

    public String getPointName() {
        return PointName;
    }

    public String getPointSimpleName() {
        return PointSimpleName;
    }

    public int getSort() {
        return Sort;
    }

    public int getIsMustCheck() {
        return IsMustCheck;
    }

    public int getPointState() {
        return PointState;
    }

    public String getRegionalID() {
        return RegionalID;
    }

    public String getRegionalPlace() {
        return RegionalPlace;
    }

    public String getScanTime() {
        return ScanTime;
    }

    /**
     * Scanned once updateScanInfo has written the scan time.
     */
    public boolean isScan() {
        return !CommonUtils.isStringEmpty(ScanTime);
    }

    public List<InspectionPlanObjectStandardBean> loadInspectionPlanObjectStandardList() {
        return load(InspectionPlanObjectStandardBean.class);
    }

    public List<InspectionPlanFileBean> loadInspectionPlanFileList() {
        return load(InspectionPlanFileBean.class);
    }

    public List<InspectionPlanIncidentBean> loadInspectionPlanIncidentList() {
        return load(InspectionPlanIncidentBean.class);
    }

    private <T> List<T> load(Class<T> table) {
        List<T> list = null;
        try {
            list = PropertyDbManager.getInstance().getDb().selector(table)
                    .where("TaskId", "=", TaskId).and("PointId", "=", PointId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<T>() : list;
    }

    public boolean saveInspectionPlanIncidentBean(InspectionPlanIncidentBean incident) {
        try {
            PropertyDbManager.getInstance().getDb().save(incident);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean hasFile() {
        return !loadInspectionPlanFileList().isEmpty();
    }

    /**
     * Every object standard of the point has a check result.
     */
    public boolean isRegist() {
        for (InspectionPlanObjectStandardBean standard : loadInspectionPlanObjectStandardList()) {
            if (CommonUtils.isStringEmpty(standard.getCheckResult())) {
                return false;
            }
        }
        return true;
    }

    public boolean hasUnQualified() {
        return belowGradeSum() > 0;
    }

    public boolean isIncident() {
        return getIncidentSum() > 0;
    }

    /**
     * Number of standards checked 不正常.
     */
    public int belowGradeSum() {
        int sum = 0;
        for (InspectionPlanObjectStandardBean standard : loadInspectionPlanObjectStandardList()) {
            if ("不正常".equals(standard.getCheckResult())) {
                sum++;
            }
        }
        return sum;
    }

    /**
     * Number of standards of the point.
     */
    public int standardSource() {
        return loadInspectionPlanObjectStandardList().size();
    }

    public int getIncidentSum() {
        return loadInspectionPlanIncidentList().size();
    }

    /**
     * Marks the point completed and to be uploaded, here and in the stored rows.
     */
    public boolean complete() {
        PointState = 1;
        IsUpdate = 1;
        try {
            PropertyDbManager.getInstance().getDb().update(InspectionPlanPointBean.class,
                    WhereBuilder.b("TaskId", "=", TaskId).and("PointId", "=", PointId),
                    new KeyValue("PointState", 1), new KeyValue("IsUpdate", 1));
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getIID() {
        return IID;
    }

    /**
     * The ids of the point's reported incidents, as a JSON array.
     */
    public String getIncident() {
        List<String> ids = new ArrayList<>();
        for (InspectionPlanIncidentBean incident : loadInspectionPlanIncidentList()) {
            ids.add(incident.getIncidentID());
        }
        return new Gson().toJson(ids);
    }

    /**
     * The point's object standards with their results, as a JSON array.
     */
    public String getObjectStandard() {
        return new Gson().toJson(loadInspectionPlanObjectStandardList());
    }

    /**
     * The point's pictures taken on the device, comma-separated; "" when none.
     */
    public String getFiles() {
        List<String> paths = new ArrayList<>();
        for (InspectionPlanFileBean file : loadInspectionPlanFileList()) {
            if (file.isLocal()) {
                paths.add(file.getFilePath());
            }
        }
        return TextUtils.join(",", paths);
    }
}
