/*
 * Maps one row of the xUtils NewsInfoBean table: a database-assigned id, the server's IID, a
 * BeanType group number, and a text title, content and issue date. Every field is read-only here
 * except Content, which setContent replaces.
 */
package tw.pelrolio.android.entity.bean.news;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A news item kept for the main screen; BeanType is its group (1 headquarters, 2 company, 3 project).
 */
@Table(name = "NewsInfoBean")
public class NewsInfoBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * IID is the value a NewsReadBean stores in newsId to mark this item read.
     */
    @Column(name = "IID")
    private int IID;
    @Column(name = "BeanType")
    private int BeanType;
    @Column(name = "Title")
    private String Title;
    @Column(name = "Content")
    private String Content;
    @Column(name = "IssueDate")
    private String IssueDate;

    public int getIID() {
        return IID;
    }

    public int getBeanType() {
        return BeanType;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getIssueDate() {
        return IssueDate;
    }
}
