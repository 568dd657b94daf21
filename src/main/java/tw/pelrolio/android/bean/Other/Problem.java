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
}
