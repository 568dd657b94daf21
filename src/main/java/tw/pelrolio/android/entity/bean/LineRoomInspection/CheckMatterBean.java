/*
 * Holds one inspection finding for a single room as a plain serializable record. It records where
 * the finding was made (TaskId, RoomID and the building, unit, floor and room numbers) and which
 * check object and standard it concerns. It also records the responsible and rectifying units, the
 * problem type, the description, a picture reference, the result and the save flag. Each getter
 * returns its field unchanged and each setter overwrites it, so the class enforces no rules of its
 * own. Instances are filled either field by field after the no-argument constructor or in one call
 * through the all-arguments constructor.
 */
package tw.pelrolio.android.entity.bean.LineRoomInspection;

import java.io.Serializable;

/**
 * Java serialization writes every field here. No serialVersionUID is declared, so the runtime
 * computes one from the class shape. Adding, removing or retyping a field changes that value, and
 * copies serialized earlier then fail to deserialize with InvalidClassException.
 */
public class CheckMatterBean implements Serializable{
    /**
     * This is a boxed Long, so it stays null until set, unlike the primitive IsRoomStatus, which
     * defaults to false.
     */
    private Long dbId;
    private String TaskId;
    /**
     * RoomID and TaskId together are the same pair of fields that InspectionRoomBean, RoomBean and
     * FilesBean carry. The four SNum fields below repeat the location fields of
     * InspectionRoomBean.
     */
    private String RoomID;//户室外键
    private String BuildSNum;
    private String UnitSNum;
    private String FloorSNum;
    private String RoomSNum;

    /**
     * ObjectId and StandardId share their names with the key fields of StandardBean, and
     * ObjectName matches the field of the same name in ObjectStandardBean.
     */
    private String ObjectId;//检查对象外键
    private String ObjectName;//检查对象名称
    private String StandardId;//检查标准外键
    private String StandardCode;//检查标准

    private String Content;//检查内容

    private String ResponsibleUnitID;//责任单位
    private String ResponsibleUnitName;//责任单位
    private String RectificationUnitID;//整改部门
    private String RectificationUnitName;//整改部门

    private String ProblemTypeId;//问题类别
    private String ProblemTypeName;//问题类别名称

    private String BatchName;//批次名称
    private String Depict;//描述

    private String File;//图片标识
    private String IsQualified;//检查结果

    private String Save;//是否暂存
    /**
     * This is a primitive boolean, so an instance made by the no-argument constructor reports
     * false here, never null. Its getter is named getIsRoomStatus rather than isIsRoomStatus.
     */
    private boolean IsRoomStatus;//户室状态

    private String CompleteData;
    private String CauseName;//问题的起因名称

    public String getCauseName() {
        return CauseName;
    }

    public void setCauseName(String causeName) {
        CauseName = causeName;
    }

    public String getCompleteData() {
        return CompleteData;
    }

    public void setCompleteData(String completeData) {
        CompleteData = completeData;
    }

    public boolean getIsRoomStatus() {
        return IsRoomStatus;
    }

    public void setIsRoomStatus(boolean roomStatus) {
        IsRoomStatus = roomStatus;
    }

    public String getSave() {
        return Save;
    }

    public void setSave(String save) {
        Save = save;
    }

    public String getIsQualified() {
        return IsQualified;
    }

    public void setIsQualified(String isQualified) {
        IsQualified = isQualified;
    }

    public String getFile() {
        return File;
    }

    public void setFile(String file) {
        File = file;
    }

    public String getDepict() {
        return Depict;
    }

    public void setDepict(String depict) {
        Depict = depict;
    }

    public String getBatchName() {
        return BatchName;
    }

    public void setBatchName(String batchName) {
        BatchName = batchName;
    }

    public String getProblemTypeName() {
        return ProblemTypeName;
    }

    public void setProblemTypeName(String problemTypeName) {
        ProblemTypeName = problemTypeName;
    }

    public String getProblemTypeId() {
        return ProblemTypeId;
    }

    public void setProblemTypeId(String problemTypeId) {
        ProblemTypeId = problemTypeId;
    }

    public String getRectificationUnitName() {
        return RectificationUnitName;
    }

    public void setRectificationUnitName(String rectificationUnitName) {
        RectificationUnitName = rectificationUnitName;
    }

    public String getRectificationUnitID() {
        return RectificationUnitID;
    }

    public void setRectificationUnitID(String rectificationUnitID) {
        RectificationUnitID = rectificationUnitID;
    }

    public String getResponsibleUnitName() {
        return ResponsibleUnitName;
    }

    public void setResponsibleUnitName(String responsibleUnitName) {
        ResponsibleUnitName = responsibleUnitName;
    }

    public String getResponsibleUnitID() {
        return ResponsibleUnitID;
    }

    public void setResponsibleUnitID(String responsibleUnitID) {
        ResponsibleUnitID = responsibleUnitID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getStandardCode() {
        return StandardCode;
    }

    public void setStandardCode(String standardCode) {
        StandardCode = standardCode;
    }

    public String getStandardId() {
        return StandardId;
    }

    public void setStandardId(String standardId) {
        StandardId = standardId;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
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

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    /**
     * Assigns each argument to the field of the same name, in declaration order. The this. prefix
     * is required because each parameter shadows its field; without it, the parameter would be
     * assigned to itself and the field would stay null. Because 24 of the 26 parameters are
     * Strings, passing two of them in the wrong order still compiles. For example, swapping the
     * BuildSNum and UnitSNum arguments stores the unit number as the building number with no
     * error.
     */
    public CheckMatterBean(Long dbId, String TaskId, String RoomID, String BuildSNum,
            String UnitSNum, String FloorSNum, String RoomSNum, String ObjectId,
            String ObjectName, String StandardId, String StandardCode,
            String Content, String ResponsibleUnitID, String ResponsibleUnitName,
            String RectificationUnitID, String RectificationUnitName, String ProblemTypeId,
            String ProblemTypeName, String BatchName, String Depict, String File,
            String IsQualified, String Save, boolean IsRoomStatus, String CompleteData,
            String CauseName) {
        this.dbId = dbId;
        this.TaskId = TaskId;
        this.RoomID = RoomID;
        this.BuildSNum = BuildSNum;
        this.UnitSNum = UnitSNum;
        this.FloorSNum = FloorSNum;
        this.RoomSNum = RoomSNum;
        this.ObjectId = ObjectId;
        this.ObjectName = ObjectName;
        this.StandardId = StandardId;
        this.StandardCode = StandardCode;
        this.Content = Content;
        this.ResponsibleUnitID = ResponsibleUnitID;
        this.ResponsibleUnitName = ResponsibleUnitName;
        this.RectificationUnitID = RectificationUnitID;
        this.RectificationUnitName = RectificationUnitName;
        this.ProblemTypeId = ProblemTypeId;
        this.ProblemTypeName = ProblemTypeName;
        this.BatchName = BatchName;
        this.Depict = Depict;
        this.File = File;
        this.IsQualified = IsQualified;
        this.Save = Save;
        this.IsRoomStatus = IsRoomStatus;
        this.CompleteData = CompleteData;
        this.CauseName = CauseName;
    }
    /**
     * Leaves every object field null and IsRoomStatus false, and callers then fill the record
     * through the setters.
     */
    public CheckMatterBean() {
    }

}
