/*
 * Links one room (RoomID) to a task (TaskId) and holds an int completion flag and a list of
 * FilesBean entries. It is the element type of the RoomList in LineRoomInspectionBean.
 */
package tw.pelrolio.android.entity.bean.LineRoomInspection;

import java.io.Serializable;
import java.util.List;

public class RoomBean implements Serializable {
    private Long dbId;

    private String TaskId;
    private String RoomID;
    private int IsComplete;//户室完成情况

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

    public int getIsComplete() {
        return IsComplete;
    }

    public void setIsComplete(int isComplete) {
        IsComplete = isComplete;
    }

    /**
     * Files is not a constructor parameter, so it stays null until setFiles is called, and that
     * setter keeps the caller's list reference.
     */
    private List<FilesBean> Files;

    public List<FilesBean> getFiles() {
        return Files;
    }

    public void setFiles(List<FilesBean> files) {
        Files = files;
    }

    public RoomBean(Long dbId, String TaskId, String RoomID, int IsComplete) {
        this.dbId = dbId;
        this.TaskId = TaskId;
        this.RoomID = RoomID;
        this.IsComplete = IsComplete;
    }

    /**
     * Leaves IsComplete at 0 and every reference null.
     */
    public RoomBean() {
    }
}
