/*
 * Groups the check standards of one check object within a task. It holds TaskId, ObjectId,
 * ObjectName, a boolean status and a list of StandardBean entries, which only setStandardList
 * fills.
 */
package tw.pelrolio.android.entity.bean.LineRoomInspection;

import java.io.Serializable;
import java.util.List;

import tw.pelrolio.android.utils.CommonUtils;

public class ObjectStandardBean implements Serializable {

    private Long dbId;

    private String TaskId;
    private String ObjectId;
    private String ObjectName;
    /**
     * isStatus and getStatus both read this same field. The initializer gives false for the
     * no-argument constructor, and the full constructor then overwrites it with its argument.
     */
    private boolean status = false;

    private List<StandardBean> StandardList;

    public List<StandardBean> getStandardList() {
        return StandardList;
    }

    public void setStandardList(List<StandardBean> standardList) {
        StandardList = standardList;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }

    /**
     * Returns "" instead of the stored id whenever CommonUtils.isStringEmpty reports that id as
     * empty. The field itself keeps whatever was set, because the constructor and setter store it
     * without any normalizing.
     */
    public String getObjectId() {
        return CommonUtils.isStringEmpty(ObjectId)?"":ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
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

    public boolean getStatus() {
        return this.status;
    }

    public ObjectStandardBean(Long dbId, String TaskId, String ObjectId,
            String ObjectName, boolean status) {
        this.dbId = dbId;
        this.TaskId = TaskId;
        this.ObjectId = ObjectId;
        this.ObjectName = ObjectName;
        this.status = status;
    }

    public ObjectStandardBean() {
    }
}
