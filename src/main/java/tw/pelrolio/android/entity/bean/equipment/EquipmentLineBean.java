package tw.pelrolio.android.entity.bean.equipment;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A check item of a piece of equipment on a task.
 */
@Table(name = "EquipmentLineBean")
public class EquipmentLineBean {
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
}
