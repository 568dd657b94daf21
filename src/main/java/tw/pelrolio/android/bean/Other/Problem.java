/*
 * A quality problem type stored as an xUtils table row, with a generated id, the problem id, its
 * major, its type and its rectification period. Major has no getter.
 */
package tw.pelrolio.android.bean.Other;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A quality problem type, by major.
 */
@Table(name = "Problem")
public class Problem {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "ProblemId")
    private String ProblemId;
    @Column(name = "Major")
    private String Major;
    @Column(name = "ProblemType")
    private String ProblemType;
    @Column(name = "RectificationPeriod")
    private String RectificationPeriod;

    public String getProblemType() {
        return ProblemType;
    }

    public String getRectificationPeriod() {
        return RectificationPeriod;
    }

    public String getProblemId() {
        return ProblemId;
    }
}
