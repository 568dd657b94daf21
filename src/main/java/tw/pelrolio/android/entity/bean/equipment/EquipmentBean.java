/*
 * An xUtils table row for one piece of equipment inside a task, with getters for its stored
 * columns. getEquipmentLines goes back to the same database and fetches the EquipmentLineBean rows
 * whose TaskId and EquiId both match this row. Equipment and its lines are therefore linked only
 * by those two string columns. files is the only column with a setter.
 */
package tw.pelrolio.android.entity.bean.equipment;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

import tw.pelrolio.android.entity.PropertyDbManager;

/**
 * A piece of equipment on a patrol or maintenance task; LineList holds its check items as JSON.
 */
@Table(name = "EquipmentBean")
public class EquipmentBean implements Serializable {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "TaskEquiId")
    private String TaskEquiId;
    @Column(name = "EquiId")
    private String EquiId;
    @Column(name = "EquiIdName")
    private String EquiIdName;
    @Column(name = "EquipmentNO")
    private String EquipmentNO;
    @Column(name = "BSBH")
    private String BSBH;
    @Column(name = "IsMend")
    private int IsMend;
    @Column(name = "PollingNote")
    private String PollingNote;
    @Column(name = "PollingResult")
    private String PollingResult;
    @Column(name = "files")
    private String files;
    @Column(name = "LineList")
    private String LineList;
    @Column(name = "isChange")
    private boolean isChange;

    /**
     * The check items of this equipment on its task; null when the query fails.
     */
    public List<EquipmentLineBean> getEquipmentLines() {
        // Matching on TaskId as well as EquiId keeps lines of the same equipment from other tasks
        // out of the result.
        try {
            return PropertyDbManager.getInstance().getDb().selector(EquipmentLineBean.class)
                    .where("TaskId", "=", TaskId).and("EquiId", "=", EquiId).findAll();
        } catch (DbException e) {
            // A failed query is logged and returns null instead of an empty list, so callers must
            // check for null.
            e.printStackTrace();
            return null;
        }
    }

    public String getLineList() {
        return LineList;
    }

    public String getTaskId() {
        return TaskId;
    }

    /**
     * Named getTaskEqId but returns the TaskEquiId column.
     */
    public String getTaskEqId() {
        return TaskEquiId;
    }

    public String getEquiId() {
        return EquiId;
    }

    public String getEquiIdName() {
        return EquiIdName;
    }

    public String getEquipmentNO() {
        return EquipmentNO;
    }

    public String getBSBH() {
        return BSBH;
    }

    public int getIsMend() {
        return IsMend;
    }

    public String getPollingNote() {
        return PollingNote;
    }

    public String getPollingResult() {
        return PollingResult;
    }

    public String getFiles() {
        return files;
    }

    /**
     * Changes only this object; the stored row keeps its old value until the bean is saved or
     * updated through the database.
     */
    public void setFiles(String files) {
        this.files = files;
    }
}
