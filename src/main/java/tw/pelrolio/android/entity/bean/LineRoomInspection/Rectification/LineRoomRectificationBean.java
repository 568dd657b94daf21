/*
 * Holds one offline rectification task: its task number and ID, community, batch, role and time
 * fields, plus the rooms it covers as RectificationRoomBean entries, each of which carries its own
 * problem items. Both constructors leave RoomList null, so code that builds a task from stored
 * fields must call setRoomList before reading rooms. Every setter stores the given reference as
 * is, and every getter returns the field directly, with no copy, check or conversion. The class is
 * Serializable, so a whole task serializes only if the list it holds and each room in it serialize
 * too.
 */
package tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification;

import java.io.Serializable;
import java.util.List;

/**
 * 线下巡检整改任务列表
 */
public class LineRoomRectificationBean implements Serializable{
    // 数据库id
    private Long dbId;
    // 任務標識ID
    private String TaskId;
    // 任務單號
    private String TaskNo;
    // 社區標識ID
    private String CommID;
    // 社區名稱
    private String CommName;
    // 批次標識ID
    private String Batch;
    // 批次名稱
    private String BatchName;
    // 人員標識ID
    private String RoleCode;
    // 人員名稱
    private String RoleName;
    // 開始時間
    private String BeginTime;
    // 結束時間
    private String EndTime;
    // 任務狀態
    private String TaskStatus;
    // 是否上传
    private String isUpload;
    /**
     * This is not a constructor parameter, so it stays null until setRoomList is called. The list
     * passed in is shared with the caller, so later changes to it show through this bean.
     */
    private List<RectificationRoomBean> RoomList;

    /**
     * Takes thirteen arguments in field order. All but dbId are String, so swapping two of them
     * still compiles and stores each value in the wrong field; callers must keep this order.
     * RoomList is left out and stays null.
     */
    public LineRoomRectificationBean(Long dbId, String TaskId, String TaskNo,
            String CommID, String CommName, String Batch, String BatchName,
            String RoleCode, String RoleName, String BeginTime, String EndTime,
            String TaskStatus, String isUpload) {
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
        this.TaskStatus = TaskStatus;
        this.isUpload = isUpload;
    }
    /**
     * Leaves every field null, dbId included; the fields are then filled through the setters.
     */
    public LineRoomRectificationBean() {
    }

    public List<RectificationRoomBean> getRoomList() {
        return RoomList;
    }

    public void setRoomList(List<RectificationRoomBean> roomList) {
        RoomList = roomList;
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
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }
}
