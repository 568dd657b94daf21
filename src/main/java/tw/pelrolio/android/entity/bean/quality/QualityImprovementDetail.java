/*
 * Maps one QualityImprovementDetail row, which QualityImprovement.getQualityImprovementDetail
 * finds by AbarbeitungId, taking the first match. Most columns are text with getters only. setType
 * is the single setter, and Type, IsOk, ReduceCheckTime, AppovedState and AbarbeitungId have no
 * getters, so they can be reached only through the database.
 */
package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The detail of a quality improvement task.
 */
@Table(name = "QualityImprovementDetail")
public class QualityImprovementDetail {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "AbarbeitungId")
    private String AbarbeitungId;
    @Column(name = "Type")
    private String Type;
    @Column(name = "ReduceCheckResult")
    private String ReduceCheckResult;
    /**
     * IsOk and AppovedState are ints, so any yes/no or state meaning is decided by whoever reads
     * the column.
     */
    @Column(name = "IsOk")
    private int IsOk;
    @Column(name = "ReduceCheckTime")
    private String ReduceCheckTime;
    @Column(name = "ReduceResult")
    private String ReduceResult;
    @Column(name = "ReduceTime")
    private String ReduceTime;
    /**
     * AbarPId and AbarPIdName are read separately; nothing here keeps the name in step with the
     * id.
     */
    @Column(name = "AbarPId")
    private String AbarPId;
    @Column(name = "AbarPIdName")
    private String AbarPIdName;
    @Column(name = "AppovedState")
    private int AppovedState;
    @Column(name = "CheckNote")
    private String CheckNote;
    @Column(name = "CheckRemark")
    private String CheckRemark;
    @Column(name = "CheckResult")
    private String CheckResult;
    @Column(name = "ProblemType")
    private String ProblemType;
    /**
     * PointIdsName holds names as one text value, unlike QualityCheckIn, which stores ids in
     * PointIds.
     */
    @Column(name = "PointIdsName")
    private String PointIdsName;
    @Column(name = "RectificationNote")
    private String RectificationNote;
    @Column(name = "RectificationPeriod")
    private String RectificationPeriod;
    @Column(name = "ReducePoint")
    private String ReducePoint;
    @Column(name = "ReducePIdName")
    private String ReducePIdName;

    /**
     * setType changes only this object; the stored Type column keeps its value until the row is
     * saved again.
     */
    public void setType(String type) {
        Type = type;
    }

    public String getCheckNote() {
        return CheckNote;
    }

    public String getCheckRemark() {
        return CheckRemark;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public String getProblemType() {
        return ProblemType;
    }

    public String getPointIdsName() {
        return PointIdsName;
    }

    public String getRectificationNote() {
        return RectificationNote;
    }

    public String getRectificationPeriod() {
        return RectificationPeriod;
    }

    public String getReducePoint() {
        return ReducePoint;
    }

    public String getReducePIdName() {
        return ReducePIdName;
    }

    public String getReduceCheckResult() {
        return ReduceCheckResult;
    }

    public String getReduceResult() {
        return ReduceResult;
    }

    public String getReduceTime() {
        return ReduceTime;
    }

    public String getAbarPId() {
        return AbarPId;
    }

    public String getAbarPIdName() {
        return AbarPIdName;
    }
}
