package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A quality record (QualityImprovement), downloaded for offline work.
 */
@Table(name = "QualityImprovement")
public class QualityImprovement {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
}
