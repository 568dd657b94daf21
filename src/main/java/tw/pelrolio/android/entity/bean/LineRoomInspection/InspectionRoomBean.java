/*
 * Describes one room on an inspection task. It holds the room's ids (TaskId, RoomID), name and
 * sign, and its region, building, unit, floor and room numbers. It also holds a completion flag
 * and date, the intact and rectification states, and an upload flag. The class contains no logic:
 * each getter returns the field as set and each setter overwrites it. It repeats TaskId, RoomID
 * and IsComplete from RoomBean and adds the location and status fields around them.
 */
package tw.pelrolio.android.entity.bean.LineRoomInspection;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field list changes the computed id. Instances
 * serialized before such a change then cannot be read back.
 */
public class InspectionRoomBean implements Serializable {

    private Long dbId;

    private String Title;
    private String TaskId;

    private String RoomID;
    /**
     * This is a primitive int, so an instance made by the no-argument constructor reads 0 here,
     * not null, until setIsComplete is called.
     */
    private int IsComplete;//户室完成情况
    private String RoomName;
    private String RoomSign;
    private String RegionSNum;

    private String BuildSNum;
    private String BuildName;

    private String UnitSNum;
    private String FloorSNum;
    private String RoomSNum;

    /**
     * CompleteDate is held as text, and nothing in this class parses or checks its format.
     */
    private String CompleteDate;

    private String CompleteStatus;//完好状态

    private String RectificationStatus;	//整改状态

    /**
     * This is a String rather than a flag type, so it starts null, and any check on it has to
     * handle null as well as whatever values callers store.
     */
    private String IsUpload;

    public String getIsUpload() {
        return IsUpload;
    }

    public void setIsUpload(String isUpload) {
        IsUpload = isUpload;
    }

    public String getRectificationStatus() {
        return RectificationStatus;
    }

    public void setRectificationStatus(String rectificationStatus) {
        RectificationStatus = rectificationStatus;
    }

    public String getCompleteStatus() {
        return CompleteStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        CompleteStatus = completeStatus;
    }

    public String getCompleteDate() {
        return CompleteDate;
    }

    public void setCompleteDate(String completeDate) {
        CompleteDate = completeDate;
    }

    public String getRoomSNum() {
        return RoomSNum;
    }

    public void setRoomSNum(String roomSNum) {
        RoomSNum = roomSNum;
    }

    public String getFloorSNum() {
        return FloorSNum;
    }

    public void setFloorSNum(String floorSNum) {
        FloorSNum = floorSNum;
    }

    public String getUnitSNum() {
        return UnitSNum;
    }

    public void setUnitSNum(String unitSNum) {
        UnitSNum = unitSNum;
    }

    public String getBuildSNum() {
        return BuildSNum;
    }

    public void setBuildSNum(String buildSNum) {
        BuildSNum = buildSNum;
    }

    public String getRegionSNum() {
        return RegionSNum;
    }

    public void setRegionSNum(String regionSNum) {
        RegionSNum = regionSNum;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String roomSign) {
        RoomSign = roomSign;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public String getBuildName() {
        return BuildName;
    }

    public void setBuildName(String buildName) {
        BuildName = buildName;
    }

    public int getIsComplete() {
        return IsComplete;
    }

    public void setIsComplete(int isComplete) {
        IsComplete = isComplete;
    }

    /**
     * Assigns each argument to its same-named field, using this. because every parameter shadows
     * its field. Fifteen of the 17 parameters are Strings, so swapping, for example, BuildSNum and
     * BuildName still compiles and silently stores the name in the number field.
     */
    public InspectionRoomBean(Long dbId, String Title, String TaskId, String RoomID,
            int IsComplete, String RoomName, String RoomSign, String RegionSNum,
            String BuildSNum, String BuildName, String UnitSNum, String FloorSNum,
            String RoomSNum, String CompleteDate, String CompleteStatus,
            String RectificationStatus, String IsUpload) {
        this.dbId = dbId;
        this.Title = Title;
        this.TaskId = TaskId;
        this.RoomID = RoomID;
        this.IsComplete = IsComplete;
        this.RoomName = RoomName;
        this.RoomSign = RoomSign;
        this.RegionSNum = RegionSNum;
        this.BuildSNum = BuildSNum;
        this.BuildName = BuildName;
        this.UnitSNum = UnitSNum;
        this.FloorSNum = FloorSNum;
        this.RoomSNum = RoomSNum;
        this.CompleteDate = CompleteDate;
        this.CompleteStatus = CompleteStatus;
        this.RectificationStatus = RectificationStatus;
        this.IsUpload = IsUpload;
    }

    /**
     * Leaves all references null and IsComplete at 0.
     */
    public InspectionRoomBean() {
    }
}
