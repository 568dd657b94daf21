/*
 * Maps one QualityImprovement row and reaches its related rows by AbarbeitungId. Three lookup
 * methods run xUtils selectors on the database from PropertyDbManager.getInstance(): one returns
 * the first QualityImprovementDetail, and the other two return every DataFile and every
 * QualityApproved row with the same AbarbeitungId. A DbException in any of them is printed and
 * becomes null. Apart from setFiles, every field is read-only here.
 */
package tw.pelrolio.android.entity.bean.quality;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;
import tw.pelrolio.android.entity.PropertyDbManager;

/**
 * A quality improvement task; DataDetail, DataFiles and Approved hold its parts as JSON.
 */
@Table(name = "QualityImprovement")
public class QualityImprovement {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * AbarbeitungId is the join key for all three lookups, so related rows must carry the
     * identical string.
     */
    @Column(name = "AbarbeitungId")
    private String AbarbeitungId;
    /**
     * OutAbarbeitung is kept as text alongside the JSON columns and has only a getter.
     */
    @Column(name = "OutAbarbeitung")
    private String OutAbarbeitung;
    @Column(name = "DataDetail")
    private String DataDetail;
    @Column(name = "DataFiles")
    private String DataFiles;
    @Column(name = "Approved")
    private String Approved;
    /**
     * TaskRegisterState and Change have only getters in this class, whereas QualityCheck lets both
     * be set.
     */
    @Column(name = "TaskRegisterState")
    private boolean TaskRegisterState;
    @Column(name = "Change")
    private boolean Change;
    @Column(name = "Title")
    private String Title;
    @Column(name = "Type")
    private String Type;
    @Column(name = "TaskNO")
    private String TaskNO;
    @Column(name = "ProfessionalName")
    private String ProfessionalName;
    @Column(name = "BeginDate")
    private String BeginDate;
    @Column(name = "EndDate")
    private String EndDate;
    @Column(name = "AbarPName")
    private String AbarPName;
    @Column(name = "AddPName")
    private String AddPName;
    @Column(name = "AddTime")
    private String AddTime;
    @Column(name = "CheckResult")
    private String CheckResult;
    /**
     * Files is separate from DataFiles; setFiles changes only Files, and DataFiles keeps what was
     * stored.
     */
    @Column(name = "Files")
    private String Files;

    public String getAbarbeitungId() {
        return AbarbeitungId;
    }

    public String getOutAbarbeitung() {
        return OutAbarbeitung;
    }

    public String getDataDetail() {
        return DataDetail;
    }

    public String getDataFiles() {
        return DataFiles;
    }

    public String getApproved() {
        return Approved;
    }

    public boolean isTaskRegisterState() {
        return TaskRegisterState;
    }

    public boolean isChange() {
        return Change;
    }

    /**
     * The QualityImprovementDetail rows of this QualityImprovement, by AbarbeitungId; null when the query fails.
     */
    public QualityImprovementDetail getQualityImprovementDetail() {
        // The exception is printed and swallowed, so callers get the null with no cause.
        try {
            // findFirst returns one detail even if several rows share this AbarbeitungId, and null
            // when none does, so a null result can also mean no match.
            return PropertyDbManager.getInstance().getDb().selector(QualityImprovementDetail.class)
                    .where("AbarbeitungId", "=", AbarbeitungId).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The DataFile rows of this QualityImprovement, by AbarbeitungId; null when the query fails.
     */
    public List<DataFile> getDataFileList() {
        // findAll returns every matching DataFile with no ordering applied; the list holds paths,
        // not file contents.
        try {
            return PropertyDbManager.getInstance().getDb().selector(DataFile.class)
                    .where("AbarbeitungId", "=", AbarbeitungId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getTitle() {
        return Title;
    }

    public String getType() {
        return Type;
    }

    public String getTaskNO() {
        return TaskNO;
    }

    public String getProfessionalName() {
        return ProfessionalName;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getAbarPName() {
        return AbarPName;
    }

    public String getAddPName() {
        return AddPName;
    }

    public String getAddTime() {
        return AddTime;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public String getFiles() {
        return Files;
    }

    public void setFiles(String files) {
        Files = files;
    }

    /**
     * The QualityApproved rows of this QualityImprovement, by AbarbeitungId; null when the query fails.
     */
    public List<QualityApproved> getQualityApprovedList() {
        // Approval steps come back in database order, not sorted by AddTime, so a caller that
        // needs time order must sort them.
        try {
            return PropertyDbManager.getInstance().getDb().selector(QualityApproved.class)
                    .where("AbarbeitungId", "=", AbarbeitungId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }
}
