/*
 * Holds one room of an offline inspection: its ID, name and sign, the region, building, unit,
 * floor and door numbers that locate it, the building name, and its completion date, completion
 * status and rectification status. Every value except dbId is a String stored and returned
 * unchanged, so numbers such as FloorSNum keep any leading zeros or text and are not
 * range-checked. The class is Serializable and holds only String and Long fields, so an instance
 * serializes without further setup.
 */
package tw.pelrolio.android.entity.bean.LineRoomInspection.common;

import java.io.Serializable;

/**
 * 线下巡检房屋信息
 */
public class CommonRoomBean implements Serializable{

    // 数据库id
    private Long dbId;
    // 房屋標識ID
    private String RoomID;
    // 房屋名稱
    private String RoomName;
    // 房屋標識
    private String RoomSign;
    // 片區號
    private String RegionSNum;
    // 座號
    private String BuildSNum;
    // 棟號名称
    private String BuildName;
    // 單元號
    private String UnitSNum;
    // 樓層號
    private String FloorSNum;
    // 門牌號
    private String RoomSNum;
    // 完成日期
    private String CompleteDate;
    // 完成狀態
    private String CompleteStatus;
    // 整改狀態
    private String RectificationStatus;
    /**
     * Takes thirteen arguments. BuildName comes between BuildSNum and UnitSNum here, matching the
     * field order, although its getter and setter sit at the end of the class. Twelve parameters
     * are String, so a misplaced argument compiles and lands in the wrong field.
     */
    public CommonRoomBean(Long dbId, String RoomID, String RoomName,
            String RoomSign, String RegionSNum, String BuildSNum,
            String BuildName, String UnitSNum, String FloorSNum, String RoomSNum,
            String CompleteDate, String CompleteStatus,
            String RectificationStatus) {
        this.dbId = dbId;
        this.RoomID = RoomID;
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
    }
    /**
     * Every field starts null, including dbId and the date and status fields.
     */
    public CommonRoomBean() {
    }

    public String getRectificationStatus() {
        return RectificationStatus;
    }

    public void setRectificationStatus(String rectificationStatus) {
        RectificationStatus = rectificationStatus;
    }

    /**
     * CompleteStatus and RectificationStatus are separate texts, and setting one does not change
     * the other or CompleteDate.
     */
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

    public Long getDbId() {
        return dbId;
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
}
