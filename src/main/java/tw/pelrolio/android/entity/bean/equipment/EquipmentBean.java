package tw.pelrolio.android.entity.bean.equipment;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

import tw.pelrolio.android.entity.PropertyDbManager;

/**
 * A piece of equipment on a patrol or maintenance task; LineList holds its check items as JSON.
 */
@Table(name = "EquipmentBean")
public class EquipmentBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "EquiId")
    private String EquiId;
    @Column(name = "BSBH")
    private String BSBH;
    @Column(name = "IsMend")
    private String IsMend;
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
        try {
            return PropertyDbManager.getInstance().getDb().selector(EquipmentLineBean.class)
                    .where("TaskId", "=", TaskId).and("EquiId", "=", EquiId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getLineList() {
        return LineList;
    }
}
