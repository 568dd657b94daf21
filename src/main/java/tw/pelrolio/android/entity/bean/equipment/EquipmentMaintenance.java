package tw.pelrolio.android.entity.bean.equipment;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;
import tw.pelrolio.android.entity.PropertyDbManager;

/**
 * An equipment maintenance task; EquipentList holds its equipment as JSON.
 */
@Table(name = "EquipmentMaintenance")
public class EquipmentMaintenance {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "BeginTime")
    private String BeginTime;
    @Column(name = "EndTime")
    private String EndTime;
    @Column(name = "DoTime")
    private String DoTime;
    @Column(name = "PollingDate")
    private String PollingDate;
    @Column(name = "PollingPerson")
    private String PollingPerson;
    @Column(name = "SpaceId")
    private String SpaceId;
    @Column(name = "MacRoName")
    private String MacRoName;
    @Column(name = "MacRoAddress")
    private String MacRoAddress;
    @Column(name = "Statue")
    private String Statue;
    @Column(name = "CheckNoto")
    private String CheckNoto;
    @Column(name = "CheckRusult")
    private String CheckRusult;
    @Column(name = "EquipentList")
    private String EquipentList;
    @Column(name = "TaskRegisterState")
    private boolean TaskRegisterState;
    @Column(name = "isScan")
    private boolean isScan;
    @Column(name = "isChange")
    private boolean isChange;

    public boolean isChange() {
        return isChange;
    }

    public boolean isScan() {
        return isScan;
    }

    public void setScan(boolean scan) {
        isScan = scan;
    }

    public String getTaskId() {
        return TaskId;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setDoTime(String doTime) {
        DoTime = doTime;
    }

    public String getSpaceId() {
        return SpaceId;
    }

    public String getMacRoName() {
        return MacRoName;
    }

    public String getMacRoAddress() {
        return MacRoAddress;
    }

    public String getStatue() {
        return Statue;
    }

    public String getEquipentList() {
        return EquipentList;
    }

    /**
     * The EquipmentBean rows of this EquipmentMaintenance, by TaskId; null when the query fails.
     */
    public List<EquipmentBean> getEquipments() {
        try {
            return PropertyDbManager.getInstance().getDb().selector(EquipmentBean.class)
                    .where("TaskId", "=", TaskId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }
}
