package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A quality record (QualityDetailTask), downloaded for offline work.
 */
@Table(name = "QualityDetailTask")
public class QualityDetailTask {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
}
