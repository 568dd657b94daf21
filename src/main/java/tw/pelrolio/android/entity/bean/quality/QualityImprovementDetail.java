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
    @Column(name = "IsOk")
    private int IsOk;
    @Column(name = "ReduceCheckTime")
    private String ReduceCheckTime;
    @Column(name = "ReduceResult")
    private String ReduceResult;
    @Column(name = "ReduceTime")
    private String ReduceTime;
    @Column(name = "AbarPId")
    private String AbarPId;
    @Column(name = "AbarPIdName")
    private String AbarPIdName;
    @Column(name = "AppovedState")
    private int AppovedState;

    public void setType(String type) {
        Type = type;
    }
}
