/*
 * An xUtils table row for one equipment maintenance task, holding its times, people, site and
 * check columns. Three getters build display strings: getRole, getType and getTitle. Each replaces
 * a missing part with "无" and joins the parts with fixed separators. getEquipments reads the
 * EquipmentBean rows that share this task's TaskId from the same database. Those beans in turn
 * load their check lines, so a task leads to its equipment and each piece of equipment to its
 * lines. Only isScan and DoTime can be changed, and only in memory.
 */
package tw.pelrolio.android.entity.bean.equipment;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;
import tw.pelrolio.android.entity.PropertyDbManager;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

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
    /**
     * Raw JSON column; getEquipments reads the EquipmentBean table and does not parse this string.
     */
    @Column(name = "EquipentList")
    private String EquipentList;
    @Column(name = "TaskRegisterState")
    private boolean TaskRegisterState;
    @Column(name = "isScan")
    private boolean isScan;
    @Column(name = "isChange")
    private boolean isChange;
    @Column(name = "TaskNO")
    private String TaskNO;
    @Column(name = "Content")
    private String Content;
    @Column(name = "CommName")
    private String CommName;
    @Column(name = "PlanName")
    private String PlanName;
    @Column(name = "RankName")
    private String RankName;
    @Column(name = "RoleName")
    private String RoleName;
    @Column(name = "CheckRoleName")
    private String CheckRoleName;
    /**
     * Kept as an int, not a boolean; any meaning given to particular values is up to the caller.
     */
    @Column(name = "IsEntrust")
    private int IsEntrust;
    @Column(name = "EntrustCompany")
    private String EntrustCompany;
    @Column(name = "Remark")
    private String Remark;
    @Column(name = "PollingPersonName")
    private String PollingPersonName;
    @Column(name = "CheckTime")
    private String CheckTime;

    public boolean isTaskRegisterState() {
        return TaskRegisterState;
    }

    public String getDoTime() {
        return DoTime;
    }

    public String getPollingDate() {
        return PollingDate;
    }

    public String getPollingPerson() {
        return PollingPerson;
    }

    public String getCheckNoto() {
        return CheckNoto;
    }

    public String getCheckRusult() {
        return CheckRusult;
    }

    public String getTaskNO() {
        return TaskNO;
    }

    public String getContent() {
        return Content;
    }

    public String getCommName() {
        return CommName;
    }

    public String getRoleName() {
        return RoleName;
    }

    public String getCheckRoleName() {
        return CheckRoleName;
    }

    public int getIsEntrust() {
        return IsEntrust;
    }

    public String getEntrustCompany() {
        return EntrustCompany;
    }

    public String getRemark() {
        return Remark;
    }

    public String getPollingPersonName() {
        return PollingPersonName;
    }

    public String getCheckTime() {
        return CheckTime;
    }

    /**
     * "RoleName(MM.dd HH:mm-MM.dd HH:mm)", as EquipmentPatrol.getRole.
     */
    public String getRole() {
        // Only null is replaced for RoleName, so an empty RoleName stays empty, while getType and
        // getTitle also replace empty strings. BeginTime and EndTime are expected in yyyy-MM-dd
        // HH:mm:ss.SSS and come out as month.day hour:minute. For a RoleName of "Team", the result
        // has the shape "Team(MM.dd HH:mm-MM.dd HH:mm)".
        return (RoleName != null ? RoleName : "无") + "(" + DateUtils.convertDateFormat(BeginTime, "yyyy-MM-dd HH:mm:ss.SSS", "MM.dd HH:mm")
                + "-" + DateUtils.convertDateFormat(EndTime, "yyyy-MM-dd HH:mm:ss.SSS", "MM.dd HH:mm") + ")";
    }

    /**
     * "CommName-RankName", as EquipmentPatrol.getType.
     */
    public String getType() {
        // Null and empty strings both become "无"; for example, CommName "East" with an empty
        // RankName gives "East-无".
        return (CommonUtils.isStringEmpty(CommName) ? "无" : CommName) + "-" + (CommonUtils.isStringEmpty(RankName) ? "无" : RankName);
    }

    /**
     * "RankName-PlanName", as EquipmentPatrol.getTitle.
     */
    public String getTitle() {
        // Same fallback as getType; for example, a null RankName with PlanName "Boiler" gives
        // "无-Boiler".
        return (CommonUtils.isStringEmpty(RankName) ? "无" : RankName) + "-" + (CommonUtils.isStringEmpty(PlanName) ? "无" : PlanName);
    }

    public boolean isChange() {
        return isChange;
    }

    public boolean isScan() {
        return isScan;
    }

    /**
     * Sets only the in-memory flag; the isScan column is written only if the bean is saved or
     * updated.
     */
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

    /**
     * Like setScan, this changes the object only and not the stored row.
     */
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
        // Matches on TaskId alone, so every piece of equipment stored for this task is returned.
        try {
            return PropertyDbManager.getInstance().getDb().selector(EquipmentBean.class)
                    .where("TaskId", "=", TaskId).findAll();
        } catch (DbException e) {
            // Failure is logged and reported as null, not as an empty list, so callers must check
            // for null.
            e.printStackTrace();
            return null;
        }
    }
}
