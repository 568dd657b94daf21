/*
 * Holds one problem item of a rectification task: the task, room, object and standard it concerns,
 * the responsible and rectification units by ID and by name, the problem type and text, completion
 * dates and remark, the rework count, and the recheck result with its file fields. Instances sit
 * in a RectificationRoomBean's ObjectStandardList, the level below LineRoomRectificationBean.
 * Every value except dbId is a String, so dates, counts and the qualified flag are stored as text
 * with no format or range check. The class only stores and returns values; it computes nothing and
 * keeps no rule between fields.
 */
package tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification;

import java.io.Serializable;

/**
 * 线下巡检整改问题列表
 */
public class RectificationObjectStandardBean implements Serializable{
    // 数据库id
    private Long dbId;
    // 任務標識ID
    private String TaskId;
    // 房屋標識ID
    private String RoomID;
    // 對象標識ID
    private String ObjectId;
    // 標準標識ID
    private String StandardId;
    // 標準單號
    private String StandardCode;
    // 巡檢內容
    private String Content;
    // 責任單位
    private String DutyUnitId;
    // 整改單位
    private String RectificationUnitId;
    // 問題性質
    private String ProblemType;
    // 問題內容
    private String ProblemContent;
    // 跟進問題內容
    private String FollowProblemContent;
    // 巡檢完成日期
    private String PollingCompleteDate;
    // 實際完成日期
    private String RealCompleteDate;
    // 完成備註
    private String CompleteRemark;
    // 整改期數
    private String ReworkTimes;
    // 對象名称
    private String ObjectName;
    // 問題類別名称
    private String ProblemTypeName;
    // 責任單位名称
    private String DutyUnitName;
    // 整改單位名称
    private String RectificationUnitName;

    /**
     * FilePath and File are separate fields that the bean does not tie together, so setting one
     * leaves the other unchanged.
     */
    private String FilePath;

    // 复查  是否合格
    private String IsQualified;
    // 复查时间
    private String CheckDate;
    // 附件ID
    private String File;

    /**
     * Takes all twenty-four fields in declaration order. Twenty-three of them are String, so a
     * swapped pair such as DutyUnitId and RectificationUnitId compiles and silently stores each
     * value in the other's field. Callers must match this order exactly.
     */
    public RectificationObjectStandardBean(Long dbId, String TaskId, String RoomID,
            String ObjectId, String StandardId, String StandardCode, String Content,
            String DutyUnitId, String RectificationUnitId, String ProblemType,
            String ProblemContent, String FollowProblemContent,
            String PollingCompleteDate, String RealCompleteDate,
            String CompleteRemark, String ReworkTimes, String ObjectName,
            String ProblemTypeName, String DutyUnitName,
            String RectificationUnitName, String FilePath, String IsQualified,
            String CheckDate, String File) {
        this.dbId = dbId;
        this.TaskId = TaskId;
        this.RoomID = RoomID;
        this.ObjectId = ObjectId;
        this.StandardId = StandardId;
        this.StandardCode = StandardCode;
        this.Content = Content;
        this.DutyUnitId = DutyUnitId;
        this.RectificationUnitId = RectificationUnitId;
        this.ProblemType = ProblemType;
        this.ProblemContent = ProblemContent;
        this.FollowProblemContent = FollowProblemContent;
        this.PollingCompleteDate = PollingCompleteDate;
        this.RealCompleteDate = RealCompleteDate;
        this.CompleteRemark = CompleteRemark;
        this.ReworkTimes = ReworkTimes;
        this.ObjectName = ObjectName;
        this.ProblemTypeName = ProblemTypeName;
        this.DutyUnitName = DutyUnitName;
        this.RectificationUnitName = RectificationUnitName;
        this.FilePath = FilePath;
        this.IsQualified = IsQualified;
        this.CheckDate = CheckDate;
        this.File = File;
    }
    /**
     * Leaves all twenty-four fields null; dates, counts and the qualified flag get no default
     * value.
     */
    public RectificationObjectStandardBean() {
    }

    /**
     * Returns File as stored; FilePath is a separate field and is not derived from it.
     */
    public String getFile() {
        return File;
    }

    public void setFile(String file) {
        File = file;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    /**
     * The recheck result is plain text, and nothing here limits it to two values, so a caller
     * comparing it must handle null and any other string.
     */
    public String getIsQualified() {
        return IsQualified;
    }

    public void setIsQualified(String isQualified) {
        IsQualified = isQualified;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    /**
     * Each name field sits beside its ID field (here RectificationUnitId), but the two are set
     * independently, so changing an ID does not update its name.
     */
    public String getRectificationUnitName() {
        return RectificationUnitName;
    }

    public void setRectificationUnitName(String rectificationUnitName) {
        RectificationUnitName = rectificationUnitName;
    }

    public String getDutyUnitName() {
        return DutyUnitName;
    }

    public void setDutyUnitName(String dutyUnitName) {
        DutyUnitName = dutyUnitName;
    }

    public String getProblemTypeName() {
        return ProblemTypeName;
    }

    public void setProblemTypeName(String problemTypeName) {
        ProblemTypeName = problemTypeName;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }

    /**
     * The count is returned as text, so a caller doing arithmetic must parse it first;
     * Integer.parseInt throws NumberFormatException on null or an empty string.
     */
    public String getReworkTimes() {
        return ReworkTimes;
    }

    public void setReworkTimes(String reworkTimes) {
        ReworkTimes = reworkTimes;
    }

    public String getCompleteRemark() {
        return CompleteRemark;
    }

    public void setCompleteRemark(String completeRemark) {
        CompleteRemark = completeRemark;
    }

    /**
     * This date is separate from PollingCompleteDate, and neither is compared with the other or
     * with CheckDate here, so their order is not enforced.
     */
    public String getRealCompleteDate() {
        return RealCompleteDate;
    }

    public void setRealCompleteDate(String realCompleteDate) {
        RealCompleteDate = realCompleteDate;
    }

    public String getPollingCompleteDate() {
        return PollingCompleteDate;
    }

    public void setPollingCompleteDate(String pollingCompleteDate) {
        PollingCompleteDate = pollingCompleteDate;
    }

    public String getFollowProblemContent() {
        return FollowProblemContent;
    }

    public void setFollowProblemContent(String followProblemContent) {
        FollowProblemContent = followProblemContent;
    }

    public String getProblemContent() {
        return ProblemContent;
    }

    public void setProblemContent(String problemContent) {
        ProblemContent = problemContent;
    }

    public String getProblemType() {
        return ProblemType;
    }

    public void setProblemType(String problemType) {
        ProblemType = problemType;
    }

    public String getRectificationUnitId() {
        return RectificationUnitId;
    }

    public void setRectificationUnitId(String rectificationUnitId) {
        RectificationUnitId = rectificationUnitId;
    }

    public String getDutyUnitId() {
        return DutyUnitId;
    }

    public void setDutyUnitId(String dutyUnitId) {
        DutyUnitId = dutyUnitId;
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

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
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

    /**
     * dbId is a boxed Long, so it is null on a bean from the no-arg constructor, and unboxing that
     * null into a long throws NullPointerException.
     */
    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }
}
