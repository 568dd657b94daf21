package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A quality record (QualityImprovementDetail), downloaded for offline work.
 */
@Table(name = "QualityImprovementDetail")
public class QualityImprovementDetail {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
}
