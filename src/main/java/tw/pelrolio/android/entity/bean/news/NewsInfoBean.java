package tw.pelrolio.android.entity.bean.news;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A news item kept for the main screen.
 */
@Table(name = "NewsInfoBean")
public class NewsInfoBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
}
