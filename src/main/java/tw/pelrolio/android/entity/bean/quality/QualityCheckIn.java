package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A record entered during a quality check.
 */
@Table(name = "QualityCheckIn")
public class QualityCheckIn {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "AddTime")
    private String AddTime;

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }
}
