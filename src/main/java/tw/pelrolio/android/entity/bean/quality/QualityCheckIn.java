package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A quality record (QualityCheckIn), downloaded for offline work.
 */
@Table(name = "QualityCheckIn")
public class QualityCheckIn {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
}
