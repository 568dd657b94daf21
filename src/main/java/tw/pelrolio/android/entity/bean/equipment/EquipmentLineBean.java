package tw.pelrolio.android.entity.bean.equipment;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A line of a patrol: the equipment and its check items.
 */
@Table(name = "EquipmentLineBean")
public class EquipmentLineBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
}
