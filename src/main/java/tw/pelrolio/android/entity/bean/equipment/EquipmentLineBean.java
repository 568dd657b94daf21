/*
 * An xUtils table row for one check item of one piece of equipment within a task;
 * EquipmentBean.getEquipmentLines finds these rows by TaskId and EquiId. Value is the only field
 * with a setter, so the other columns are read only through this class.
 */
package tw.pelrolio.android.entity.bean.equipment;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A check item of a piece of equipment on a task.
 */
@Table(name = "EquipmentLineBean")
public class EquipmentLineBean implements Serializable {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "EquiId")
    private String EquiId;
    @Column(name = "TaskLineId")
    private String TaskLineId;
    @Column(name = "Value")
    private String Value;
    @Column(name = "InputType")
    private int InputType;
    @Column(name = "CheckType")
    private int CheckType;
    @Column(name = "ReferenceValue")
    private String ReferenceValue;
    /**
     * Stored as a double, so sort keys can be fractional, such as 1.5 between 1 and 2.
     */
    @Column(name = "Sort")
    private double Sort;
    @Column(name = "PollingNote")
    private String PollingNote;
    @Column(name = "IsControl")
    private int IsControl;
    @Column(name = "InputTypeIsControl")
    private int InputTypeIsControl;

    public String getTaskLineId() {
        return TaskLineId;
    }

    public String getValue() {
        return Value;
    }

    /**
     * Updates only this object; the row in the table keeps its old Value until the bean is written
     * back.
     */
    public void setValue(String value) {
        Value = value;
    }

    public int getInputType() {
        return InputType;
    }

    public int getCheckType() {
        return CheckType;
    }

    public String getReferenceValue() {
        return ReferenceValue;
    }

    public double getSort() {
        return Sort;
    }

    public String getPollingNote() {
        return PollingNote;
    }

    public int getIsControl() {
        return IsControl;
    }

    public int getInputTypeIsControl() {
        return InputTypeIsControl;
    }
}
