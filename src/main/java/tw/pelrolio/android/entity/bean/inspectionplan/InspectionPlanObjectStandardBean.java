package tw.pelrolio.android.entity.bean.inspectionplan;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A standard to check on an object of an inspection plan point.
 */
@Table(name = "InspectionPlanObjectStandardBean")
public class InspectionPlanObjectStandardBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "TaskId")
    private String TaskId;
}
