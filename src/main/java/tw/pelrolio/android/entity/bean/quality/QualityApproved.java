package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * An approval step of a quality improvement task.
 */
@Table(name = "QualityApproved")
public class QualityApproved {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "AbarbeitungId")
    private String AbarbeitungId;
}
