package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A quality record (QualityImprovementFiles), downloaded for offline work.
 */
@Table(name = "QualityImprovementFiles")
public class QualityImprovementFiles {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
}
