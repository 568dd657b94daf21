/*
 * Holds one patrol task as a row of the EquipmentPatrol table, which the xUtils database layer
 * maps through the @Column annotations. Almost every field has a plain getter and setter. Times,
 * states and person codes are stored as text, and the scan and change flags are stored as
 * booleans. getRole, getType and getTitle build display labels from the stored names and times.
 * getEquipments runs a fresh query each time, through the PropertyDbManager singleton, for the
 * EquipmentBean rows that share this record's TaskId. EquipentList has no annotation, so it lives
 * only in memory.
 */
package tw.pelrolio.android.entity.bean.equipment;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

import tw.pelrolio.android.entity.PropertyDbManager;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

/**
 * Each instance is one row. xUtils matches fields to columns by the names given in the
 * annotations, not by the Java field names, so renaming a column name here breaks reading of rows
 * that were saved earlier.
 */
@Table(name = "EquipmentPatrol")
public class EquipmentPatrol implements Serializable {
    /**
     * Primary key. autoGen lets the database assign it on insert, so new records should leave it
     * alone rather than set it by hand.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * TaskId is the key that getEquipments filters EquipmentBean rows on, so changing it changes
     * which equipment a record returns.
     */
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "TaskNO")
    private String TaskNO;
    @Column(name = "PlanId")
    private String PlanId;
    @Column(name = "EqId")
    private String EqId;
    @Column(name = "SpaceId")
    private String SpaceId;
    @Column(name = "Content")
    private String Content;
    /**
     * BeginTime and EndTime are kept as text. getRole reads them with the pattern yyyy-MM-dd
     * HH:mm:ss.SSS, so values stored here must follow that layout for the label to show their
     * times.
     */
    @Column(name = "BeginTime")
    private String BeginTime;
    @Column(name = "EndTime")
    private String EndTime;
    @Column(name = "RoleCode")
    private String RoleCode;
    @Column(name = "Statue")
    private String Statue;
    @Column(name = "ClosePerson")
    private String ClosePerson;
    @Column(name = "CloseTime")
    private String CloseTime;
    @Column(name = "CloseReason")
    private String CloseReason;
    @Column(name = "PollingPerson")
    private String PollingPerson;
    @Column(name = "PollingDate")
    private String PollingDate;
    @Column(name = "Remark")
    private String Remark;
    @Column(name = "IsDelete")
    private String IsDelete;
    @Column(name = "AddPId")
    private String AddPId;
    @Column(name = "AddDate")
    private String AddDate;
    /**
     * isScan and TaskRegisterState are false on a new object until their setters run. Both are
     * columns, so their values survive a save and reload.
     */
    @Column(name = "isScan")
    private boolean isScan;
    @Column(name = "TaskRegisterState")
    private boolean TaskRegisterState;
    /**
     * Starts false explicitly and stays false until setChange(true) is called. Because it is a
     * column, the flag is kept across a save and reload.
     */
    @Column(name = "isChange")
    private boolean isChange = false;

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    @Column(name = "DoTime")
    private String DoTime;

    public String getTaskNO() {
        return TaskNO;
    }

    public void setTaskNO(String taskNO) {
        TaskNO = taskNO;
    }

    public String getMacRoAddress() {
        return MacRoAddress;
    }

    public void setMacRoAddress(String macRoAddress) {
        MacRoAddress = macRoAddress;
    }

    @Column(name = "MacRoAddress")
    private String MacRoAddress;

    /**
     * Unlike the other getters, this one turns a null DoTime into "", so callers can concatenate
     * or compare the result without a null check.
     */
    public String getDoTime() {
        return DoTime == null ? "":DoTime;
    }

    public void setDoTime(String doTime) {
        DoTime = doTime;
    }

    public boolean isTaskRegisterState() {
        return TaskRegisterState;
    }

    public void setTaskRegisterState(boolean taskRegisterState) {
        TaskRegisterState = taskRegisterState;
    }

    public boolean isScan() {
        return isScan;
    }

    public void setScan(boolean scan) {
        isScan = scan;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Column(name = "CommId")
    private String CommId;

    public String getCommId() {
        return CommId;
    }

    public void setCommId(String commId) {
        CommId = commId;
    }

    @Column(name = "CommName")
    private String CommName;

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    @Column(name = "PlanName")
    private String PlanName;

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    @Column(name = "RankName")
    private String RankName;

    public String getRankName() {
        return RankName;
    }

    public void setRankName(String rankName) {
        RankName = rankName;
    }

    @Column(name = "MacRoName")
    private String MacRoName;

    public String getMacRoName() {
        return MacRoName;
    }

    public void setMacRoName(String macRoName) {
        MacRoName = macRoName;
    }

    @Column(name = "RoleName")
    private String RoleName;

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    @Column(name = "ClosePersonName")
    private String ClosePersonName;

    @Column(name = "PollingPersonName")
    private String PollingPersonName;

    @Column(name = "CloseReasonName")
    private String CloseReasonName;

    public String getClosePersonName() {
        return ClosePersonName;
    }

    public void setClosePersonName(String closePersonName) {
        ClosePersonName = closePersonName;
    }

    public String getPollingPersonName() {
        return PollingPersonName;
    }

    public void setPollingPersonName(String pollingPersonName) {
        PollingPersonName = pollingPersonName;
    }

    public String getCloseReasonName() {
        return CloseReasonName;
    }

    public void setCloseReasonName(String closeReasonName) {
        CloseReasonName = closeReasonName;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getPlanId() {
        return PlanId;
    }

    public void setPlanId(String planId) {
        PlanId = planId;
    }

    public String getEqId() {
        return EqId;
    }

    public void setEqId(String eqId) {
        EqId = eqId;
    }

    public String getSpaceId() {
        return SpaceId;
    }

    public void setSpaceId(String spaceId) {
        SpaceId = spaceId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getRoleCode() {
        return RoleCode;
    }

    public void setRoleCode(String roleCode) {
        RoleCode = roleCode;
    }

    public String getStatue() {
        return Statue;
    }

    public void setStatue(String statue) {
        Statue = statue;
    }

    public String getClosePerson() {
        return ClosePerson;
    }

    public void setClosePerson(String closePerson) {
        ClosePerson = closePerson;
    }

    public String getCloseTime() {
        return CloseTime;
    }

    public void setCloseTime(String closeTime) {
        CloseTime = closeTime;
    }

    public String getCloseReason() {
        return CloseReason;
    }

    public void setCloseReason(String closeReason) {
        CloseReason = closeReason;
    }

    public String getPollingPerson() {
        return PollingPerson;
    }

    public void setPollingPerson(String pollingPerson) {
        PollingPerson = pollingPerson;
    }

    public String getPollingDate() {
        return PollingDate;
    }

    public void setPollingDate(String pollingDate) {
        PollingDate = pollingDate;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(String isDelete) {
        IsDelete = isDelete;
    }

    public String getAddPId() {
        return AddPId;
    }

    public void setAddPId(String addPId) {
        AddPId = addPId;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    private String EquipentList;

    public String getEquipentList() {
        return EquipentList;
    }

    public void setEquipentList(String equipentList) {
        EquipentList = equipentList;
    }

    /**
     * Builds "name(begin-end)" with both times rewritten into the MM.dd HH:mm pattern. For
     * example, a null RoleName gives 无 followed by the two converted times in parentheses. Only
     * null is replaced here, so an empty RoleName stays empty, unlike in getType and getTitle.
     */
    public String getRole() {
        return (RoleName != null ? RoleName : "无") + "(" + DateUtils.convertDateFormat(BeginTime, "yyyy-MM-dd HH:mm:ss.SSS", "MM.dd HH:mm")
                + "-" + DateUtils.convertDateFormat(EndTime, "yyyy-MM-dd HH:mm:ss.SSS", "MM.dd HH:mm") + ")";
    }

    /**
     * CommName and RankName are joined with "-", and each is replaced by 无 when CommonUtils treats
     * it as empty. For example, CommName "A" and an empty RankName give "A-无".
     */
    public String getType() {
        return "" + (CommonUtils.isStringEmpty(CommName) ? "无" : CommName) + "-" + (CommonUtils.isStringEmpty(RankName) ? "无" : RankName);
    }

    /**
     * Same scheme as getType, but with RankName first and PlanName second. For example, a null
     * RankName and PlanName "P" give "无-P".
     */
    public String getTitle() {
        return "" + (CommonUtils.isStringEmpty(RankName) ? "无" : RankName) + "-" + (CommonUtils.isStringEmpty(PlanName) ? "无" : PlanName);
    }

    /**
     * Nothing is cached, so every call queries the database again. A DbException is only printed,
     * and the method then returns null, so callers must handle a null list as well as whatever
     * findAll returns.
     */
    public List<EquipmentBean> getEquipments() {
        List<EquipmentBean> equipmentBeans = null;
        try {
            equipmentBeans = PropertyDbManager.getInstance().getDb().selector(EquipmentBean.class).
                    where("TaskId", "=", TaskId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return equipmentBeans;
    }
}
