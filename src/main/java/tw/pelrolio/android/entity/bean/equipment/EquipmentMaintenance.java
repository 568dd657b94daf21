package tw.pelrolio.android.entity.bean.equipment;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * An equipment maintenance task.
 */
@Table(name = "EquipmentMaintenance")
public class EquipmentMaintenance {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
}
