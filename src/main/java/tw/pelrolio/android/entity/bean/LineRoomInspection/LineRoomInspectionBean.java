/*
 * Holds one inspection task and forms the root of a tree of serializable records. It carries the
 * task header (number, community, batch, role, times, profession, status), four long counters and
 * an upload flag. It also holds a RoomBean list, whose entries each carry FilesBean entries, and
 * an ObjectStandardBean list, whose entries each carry StandardBean entries. Neither list is a
 * constructor parameter, so both stay null until their setters are called. Serializing the task
 * writes the whole tree, because every nested bean type implements Serializable, provided the list
 * objects passed in are serializable too.
 */
package tw.pelrolio.android.entity.bean.LineRoomInspection;

import java.io.Serializable;
import java.util.List;

/**
 * With no declared serialVersionUID, any change to this class or to a nested bean class alters the
 * computed id, and serialized trees written before the change can no longer be read back.
 */
public class LineRoomInspectionBean implements Serializable {

    private Long dbId;

    private String TaskId;//业务键
    private String TaskNo;//巡检编号
    private String CommID;//小区主键
    private String CommName;//小区名称
    private String Batch;//巡检的批次
    private String BatchName;//巡检的批次名称
    private String RoleCode;//人员角色
    private String RoleName;//人员角色名称
    private String BeginTime;//巡检开始时间
    private String EndTime;//巡检结束时间
    private String ProfessionName;//专业名称
    private String TaskStatus;//巡检任务状态

    /**
     * The four counters are primitive longs that start at 0 and are set independently. Nothing in
     * this class derives RoomCount or CompletedRoomCount from RoomList, so they stay consistent
     * only if callers update them together.
     */
    private long RoomCount;		//户室总数
    private long CompletedRoomCount;		//已完成户室数
    private long QualifiedStandardCount;//合格标准总数
    private long UnqualifiedStandardCount;//不合格标准总数

    /**
     * Unlike the other fields, this name starts in lower case, and its setter needs the this.
     * prefix because its parameter has exactly the same name.
     */
    private String isUpload;


    private List<RoomBean> RoomList;

    public List<RoomBean> getRoomList() {
        return RoomList;
    }

    /**
     * Stores the caller's list reference itself, so changes the caller later makes to that list
     * show up here, and the reverse holds as well.
     */
    public void setRoomList(List<RoomBean> roomList) {
        RoomList = roomList;
    }

    private List<ObjectStandardBean> ObjectStandardList;

    public List<ObjectStandardBean> getObjectStandardList() {
        return ObjectStandardList;
    }

    public void setObjectStandardList(List<ObjectStandardBean> objectStandardList) {
        ObjectStandardList = objectStandardList;
    }

    public String getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(String isUpload) {
        this.isUpload = isUpload;
    }

    public String getTaskStatus() {
        return TaskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        TaskStatus = taskStatus;
    }

    public String getProfessionName() {
        return ProfessionName;
    }

    public void setProfessionName(String professionName) {
        ProfessionName = professionName;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public String getRoleCode() {
        return RoleCode;
    }

    public void setRoleCode(String roleCode) {
        RoleCode = roleCode;
    }

    public String getBatchName() {
        return BatchName;
    }

    public void setBatchName(String batchName) {
        BatchName = batchName;
    }

    public String getBatch() {
        return Batch;
    }

    public void setBatch(String batch) {
        Batch = batch;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String commID) {
        CommID = commID;
    }

    public String getTaskNo() {
        return TaskNo;
    }

    public void setTaskNo(String taskNo) {
        TaskNo = taskNo;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public long getUnqualifiedStandardCount() {
        return UnqualifiedStandardCount;
    }

    public void setUnqualifiedStandardCount(long unqualifiedStandardCount) {
        UnqualifiedStandardCount = unqualifiedStandardCount;
    }

    public long getQualifiedStandardCount() {
        return QualifiedStandardCount;
    }

    public void setQualifiedStandardCount(long qualifiedStandardCount) {
        QualifiedStandardCount = qualifiedStandardCount;
    }

    public long getCompletedRoomCount() {
        return CompletedRoomCount;
    }

    public void setCompletedRoomCount(long completedRoomCount) {
        CompletedRoomCount = completedRoomCount;
    }

    public long getRoomCount() {
        return RoomCount;
    }

    public void setRoomCount(long roomCount) {
        RoomCount = roomCount;
    }

    /**
     * Copies every scalar argument to its field in declaration order, using this. because each
     * parameter shadows its field. RoomList and ObjectStandardList are not set here. Thirteen
     * String parameters sit side by side, so passing BeginTime and EndTime in swapped order still
     * compiles.
     */
    public LineRoomInspectionBean(Long dbId, String TaskId, String TaskNo, String CommID,
            String CommName, String Batch, String BatchName, String RoleCode,
            String RoleName, String BeginTime, String EndTime, String ProfessionName,
            String TaskStatus, long RoomCount, long CompletedRoomCount,
            long QualifiedStandardCount, long UnqualifiedStandardCount,
            String isUpload) {
        this.dbId = dbId;
        this.TaskId = TaskId;
        this.TaskNo = TaskNo;
        this.CommID = CommID;
        this.CommName = CommName;
        this.Batch = Batch;
        this.BatchName = BatchName;
        this.RoleCode = RoleCode;
        this.RoleName = RoleName;
        this.BeginTime = BeginTime;
        this.EndTime = EndTime;
        this.ProfessionName = ProfessionName;
        this.TaskStatus = TaskStatus;
        this.RoomCount = RoomCount;
        this.CompletedRoomCount = CompletedRoomCount;
        this.QualifiedStandardCount = QualifiedStandardCount;
        this.UnqualifiedStandardCount = UnqualifiedStandardCount;
        this.isUpload = isUpload;
    }

    /**
     * Leaves the strings and lists null and the four counters at 0.
     */
    public LineRoomInspectionBean() {
    }
}
