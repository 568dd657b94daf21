package tw.pelrolio.android.entity.bean.equipment;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A piece of equipment on a patrol or maintenance task.
 */
@Table(name = "EquipmentBean")
public class EquipmentBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "TaskId")
    private String TaskId;
}
