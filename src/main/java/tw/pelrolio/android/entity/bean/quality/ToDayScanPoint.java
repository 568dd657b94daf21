package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A point scanned today.
 */
@Table(name = "ToDayScanPoint")
public class ToDayScanPoint {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "AddTime")
    private String AddTime;
}
