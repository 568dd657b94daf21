package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A point to check in a quality check task.
 */
@Table(name = "QualityDetailPoint")
public class QualityDetailPoint {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "PointId")
    private String PointId;
    @Column(name = "PointName")
    private String PointName;
    @Column(name = "Address")
    private String Address;
    // A point not yet scanned comes without AddTime and AddPId; it holds empty text for them.
    @Column(name = "AddTime")
    private String AddTime = "";
    @Column(name = "AddPId")
    private String AddPId = "";

    public int getId() {
        return id;
    }

    public String getTaskId() {
        return TaskId;
    }

    public String getPointId() {
        return PointId;
    }

    public String getPointName() {
        return PointName;
    }

    public String getAddress() {
        return Address;
    }

    public String getAddTime() {
        return AddTime;
    }

    public String getAddPId() {
        return AddPId;
    }
}
