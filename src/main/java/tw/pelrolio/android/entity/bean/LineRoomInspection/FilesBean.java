/*
 * Holds one drawing entry for a room within a task as a serializable record. It keeps a title, the
 * TaskId and RoomID it belongs to, an inspection-drawings id, and two separate strings, Drawing
 * and CurrentDrawing. The accessors store and return values unchanged, and RoomBean holds a list
 * of these entries.
 */
package tw.pelrolio.android.entity.bean.LineRoomInspection;

import java.io.Serializable;

public class FilesBean implements Serializable {

    private Long dbId;

    private String Title;
    private String TaskId;

    private String RoomID;
    private String InspectionDrawingsId;
    private String Drawing;
    private String CurrentDrawing;

    public String getCurrentDrawing() {
        return CurrentDrawing;
    }

    public void setCurrentDrawing(String currentDrawing) {
        CurrentDrawing = currentDrawing;
    }

    public String getDrawing() {
        return Drawing;
    }

    public void setDrawing(String drawing) {
        Drawing = drawing;
    }

    public String getInspectionDrawingsId() {
        return InspectionDrawingsId;
    }

    public void setInspectionDrawingsId(String inspectionDrawingsId) {
        InspectionDrawingsId = inspectionDrawingsId;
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

    /**
     * Copies each argument to its same-named field, using this. because each parameter shadows its
     * field. Every parameter after dbId is a String, so arguments given in the wrong order still
     * compile.
     */
    public FilesBean(Long dbId, String Title, String TaskId, String RoomID,
            String InspectionDrawingsId, String Drawing, String CurrentDrawing) {
        this.dbId = dbId;
        this.Title = Title;
        this.TaskId = TaskId;
        this.RoomID = RoomID;
        this.InspectionDrawingsId = InspectionDrawingsId;
        this.Drawing = Drawing;
        this.CurrentDrawing = CurrentDrawing;
    }

    /**
     * Leaves every field null.
     */
    public FilesBean() {
    }
}
