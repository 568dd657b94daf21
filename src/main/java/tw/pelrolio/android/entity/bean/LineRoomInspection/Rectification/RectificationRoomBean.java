/*
 * Holds one room within a rectification task: its task and room keys, upload flag and community
 * completion date, plus the room's problem items as RectificationObjectStandardBean entries and
 * its attached files as FilesBean entries. It is the level between a LineRoomRectificationBean's
 * RoomList and the per-item beans. The constructor sets only the five scalar fields, so both lists
 * stay null until their setters run.
 */
package tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification;

import java.io.Serializable;
import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.FilesBean;

/**
 * 线下巡检整改房屋列表
 */
public class RectificationRoomBean implements Serializable{
    // 数据库id
    private Long dbId;
    // 任務標識ID
    private String TaskId;
    // 房屋標識ID
    private String RoomID;
    // 是否上传
    private String IsUpload;
    // 社区实际完成时间
    private String CompleteDate;
    private List<RectificationObjectStandardBean> ObjectStandardList;
    private List<FilesBean> Files;

    /**
     * Takes five fields in order. TaskId, RoomID, IsUpload and CompleteDate are all String, so the
     * compiler does not catch arguments passed in the wrong order.
     */
    public RectificationRoomBean(Long dbId, String TaskId, String RoomID,
            String IsUpload, String CompleteDate) {
        this.dbId = dbId;
        this.TaskId = TaskId;
        this.RoomID = RoomID;
        this.IsUpload = IsUpload;
        this.CompleteDate = CompleteDate;
    }
    public RectificationRoomBean() {
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean; the result is
     * null when setFiles was never called.
     */
    public List<FilesBean> getFiles() {
        return Files;
    }

    public void setFiles(List<FilesBean> files) {
        Files = files;
    }

    public List<RectificationObjectStandardBean> getObjectStandardList() {
        return ObjectStandardList;
    }

    public void setObjectStandardList(List<RectificationObjectStandardBean> objectStandardList) {
        ObjectStandardList = objectStandardList;
    }

    public String getCompleteDate() {
        return CompleteDate;
    }

    public void setCompleteDate(String completeDate) {
        CompleteDate = completeDate;
    }

    public String getIsUpload() {
        return IsUpload;
    }

    public void setIsUpload(String isUpload) {
        IsUpload = isUpload;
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
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }



}
