/*
 * Maps one ToDayScanPoint row with text PointId, AddTime and AddPId. AddPId can be set but not
 * read back through this class, while PointId and AddTime have both a getter and a setter.
 */
package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A point scanned today.
 */
@Table(name = "ToDayScanPoint")
public class ToDayScanPoint {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * AddTime is plain text, so comparing it with today is left to the caller.
     */
    @Column(name = "AddTime")
    private String AddTime;
    @Column(name = "PointId")
    private String PointId;
    @Column(name = "AddPId")
    private String AddPId;

    public String getPointId() {
        return PointId;
    }

    public void setPointId(String pointId) {
        PointId = pointId;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public void setAddPId(String addPId) {
        AddPId = addPId;
    }
}
