package tw.pelrolio.android.entity.bean.news;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Marks a news item as read, by its IID.
 */
@Table(name = "NewsReadBean")
public class NewsReadBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "newsId")
    private int newsId;

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }
}
