package tw.pelrolio.android.dao;

import java.util.List;

import org.xutils.db.table.DbModel;

/**
 * Returns one DbModel row per point or space, each carrying a Count column.
 */
public interface StatisticsDao {
    /**
     * 按类型统计各点位（或空间）的任务数量。
     * @param type 1=品质核查, 2=设备保养, 3=设备巡检，其他类型返回 null
     * @return 统计列表
     */
    List<DbModel> buildStatistics(int type, int status, boolean isUpload);
}
