/*
 * Maps one QualityApproved row, which QualityImprovement.getQualityApprovedList finds by matching
 * its own AbarbeitungId. The originator and undertaker names and the add time are read-only and
 * all kept as text, so no date parsing happens here.
 */
package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * An approval step of a quality improvement task.
 */
@Table(name = "QualityApproved")
public class QualityApproved {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "AbarbeitungId")
    private String AbarbeitungId;
    @Column(name = "OriginatorIdName")
    private String OriginatorIdName;
    @Column(name = "UndertakingIdName")
    private String UndertakingIdName;
    @Column(name = "AddTime")
    private String AddTime;

    public String getOriginatorIdName() {
        return OriginatorIdName;
    }

    public String getUndertakingIdName() {
        return UndertakingIdName;
    }

    public String getAddTime() {
        return AddTime;
    }
}
