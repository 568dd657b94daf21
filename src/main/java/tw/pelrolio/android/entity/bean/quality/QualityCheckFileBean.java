/*
 * Maps one QualityCheckFileBean row, which QualityCheck.getQualityCheckFileBeanList finds by
 * TaskId; only the stored file path, kept as text, can be read.
 */
package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A file attached to a quality check task.
 */
@Table(name = "QualityCheckFileBean")
public class QualityCheckFileBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "FilePath")
    private String FilePath;

    public String getFilePath() {
        return FilePath;
    }
}
