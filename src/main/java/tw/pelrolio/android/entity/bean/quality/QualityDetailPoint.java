package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A quality record (QualityDetailPoint), downloaded for offline work.
 */
@Table(name = "QualityDetailPoint")
public class QualityDetailPoint {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
}
