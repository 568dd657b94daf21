package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A quality record (QualityCheck), downloaded for offline work.
 */
@Table(name = "QualityCheck")
public class QualityCheck {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
}
