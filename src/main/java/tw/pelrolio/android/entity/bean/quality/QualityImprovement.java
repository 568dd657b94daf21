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
    @Column(name = "AbarbeitungId")
    private String AbarbeitungId;
    @Column(name = "OutAbarbeitung")
    private String OutAbarbeitung;
    @Column(name = "DataDetail")
    private String DataDetail;
    @Column(name = "DataFiles")
    private String DataFiles;
    @Column(name = "Approved")
    private String Approved;
    @Column(name = "TaskRegisterState")
    private boolean TaskRegisterState;
    @Column(name = "Change")
    private boolean Change;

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
        try {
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
        try {
            return PropertyDbManager.getInstance().getDb().selector(DataFile.class)
                    .where("AbarbeitungId", "=", AbarbeitungId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }
}
