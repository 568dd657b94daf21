/*
 * Maps one DataFile row, tied to a QualityImprovement by AbarbeitungId, which getDataFileList
 * matches on; only the stored file path can be read.
 */
package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A file that came with a quality improvement task.
 */
@Table(name = "DataFile")
public class DataFile {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "AbarbeitungId")
    private String AbarbeitungId;
    @Column(name = "FilePath")
    private String FilePath;

    public String getFilePath() {
        return FilePath;
    }
}
