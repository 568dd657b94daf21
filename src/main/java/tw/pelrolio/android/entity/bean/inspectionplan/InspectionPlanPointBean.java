package tw.pelrolio.android.entity.bean.inspectionplan;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A point of an inspection plan, scanned and checked on site.
 */
@Table(name = "InspectionPlanPointBean")
public class InspectionPlanPointBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "PointId")
    private String PointId;
    @Column(name = "PointState")
    private int PointState;
    @Column(name = "IsMustCheck")
    private boolean IsMustCheck;
    @Column(name = "ScanTime")
    private String ScanTime;
    @Column(name = "ScanUserCode")
    private String ScanUserCode;
    @Column(name = "IsUpdate")
    private int IsUpdate;
    @Column(name = "isScan")
    private boolean isScan;

    public String getPointId() {
        return PointId;
    }

    public int getPointState() {
        return PointState;
    }

    public String getScanTime() {
        return ScanTime;
    }

    public boolean isScan() {
        return isScan;
    }
}
