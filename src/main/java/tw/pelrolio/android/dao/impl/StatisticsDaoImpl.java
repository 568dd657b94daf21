/*
 * Builds per-location task counts for the statistics list from the quality and equipment stores.
 * For the chosen type it first walks the matching tasks to make one DbModel per distinct point or
 * space id, keeping the first occurrence's name and address. It then queries each location again
 * and adds its task count as a string. Quality checks are keyed by PointId and PointName, while
 * equipment maintenance and patrols are keyed by SpaceId and MacRoName, so readers must pick keys
 * by type.
 */
package tw.pelrolio.android.dao.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xutils.db.table.DbModel;

import tw.pelrolio.android.dao.EquipmentDao;
import tw.pelrolio.android.dao.QualityDao;
import tw.pelrolio.android.dao.StatisticsDao;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityDetailPoint;
import tw.pelrolio.android.utils.CommonUtils;

public class StatisticsDaoImpl implements StatisticsDao {

    private static volatile StatisticsDaoImpl dbInfo;
    /**
     * Both delegates are fixed in the private constructor, so the singleton always reads through
     * the same two stores.
     */
    private QualityDao qualityDao;
    private EquipmentDao maintDao;

    private StatisticsDaoImpl() {
        qualityDao = QualityRepository.getInstance();
        maintDao = EquipmentInspectionDao.getInstance();
    }

    public static StatisticsDaoImpl getInstance() {
        if (dbInfo == null) {
            synchronized (StatisticsDaoImpl.class) {
                if (dbInfo == null) {
                    dbInfo = new StatisticsDaoImpl();
                }
            }
        }

        return dbInfo;
    }

    @Override
    public List<DbModel> buildStatistics(int type, int status, boolean isUpload) {
        List<DbModel> result = new ArrayList<>();
        // Shared by all three branches; add returns false for an id already seen, which drops the
        // duplicate before any model is built.
        Set<String> pointIds = new HashSet<>();
        List<QualityCheck> tasks;

        if (type == 1) {
            tasks = qualityDao.findChecks(isUpload, status);
            if (!CommonUtils.isListEmpty(tasks)) {
                for (QualityCheck task : tasks) {
                    List<QualityDetailPoint> detailPoints = task.getDetailDetailPoints();
                    if (!CommonUtils.isListEmpty(detailPoints)) {
                        for (QualityDetailPoint point : detailPoints) {
                            // Example: check A with points P1, P2 and check B with P2, P3 give
                            // models P1, P2, P3 in that order, with P2's name and address taken
                            // from check A.
                            if (pointIds.add(point.getPointId())) {
                                DbModel model = new DbModel();
                                model.add("PointId", point.getPointId());
                                model.add("PointName", point.getPointName());
                                model.add("Address", point.getAddress());
                                result.add(model);
                            }
                        }
                    }
                }
            }
            // The second pass issues one query per distinct point, so its cost grows with the
            // number of locations rather than tasks.
            if (!CommonUtils.isListEmpty(result)) {
                for (DbModel model : result) {
                    List<QualityCheck> taskList = qualityDao.findChecksByPoint(isUpload, status, model.getString("PointId"));
                    // Count is stored as a string, "0" when CommonUtils.isListEmpty reports the
                    // point's list empty, so readers must parse it.
                    model.add("Count", CommonUtils.isListEmpty(taskList) ? "0" : String.valueOf(taskList.size()));
                }
            }
        } else if (type == 2) {
            List<EquipmentMaintenance> maints = maintDao.findMaintenanceByType(isUpload, status);
            if (!CommonUtils.isListEmpty(maints)) {
                for (EquipmentMaintenance maint : maints) {
                    if (pointIds.add(maint.getSpaceId())) {
                        DbModel model = new DbModel();
                        model.add("SpaceId", maint.getSpaceId());
                        model.add("MacRoName", maint.getMacRoName());
                        model.add("Address", maint.getMacRoAddress());
                        result.add(model);
                    }
                }
            }
            if (!CommonUtils.isListEmpty(result)) {
                for (DbModel model : result) {
                    // Passes inProgress false; the resulting list size becomes the space's Count,
                    // just as for quality points.
                    List<EquipmentMaintenance> taskList = maintDao.findMaintenanceBySpace(isUpload, status, model.getString("SpaceId"), false);
                    model.add("Count", CommonUtils.isListEmpty(taskList) ? "0" : String.valueOf(taskList.size()));
                }
            }
        } else if (type == 3) {
            List<EquipmentPatrol> patrols = maintDao.findPatrolsByType(isUpload, status);
            if (!CommonUtils.isListEmpty(patrols)) {
                for (EquipmentPatrol patrol : patrols) {
                    if (pointIds.add(patrol.getSpaceId())) {
                        DbModel model = new DbModel();
                        model.add("SpaceId", patrol.getSpaceId());
                        model.add("MacRoName", patrol.getMacRoName());
                        model.add("Address", patrol.getMacRoAddress());
                        result.add(model);
                    }
                }
            }
            if (!CommonUtils.isListEmpty(result)) {
                for (DbModel model : result) {
                    List<EquipmentPatrol> taskList = maintDao.findPatrolsBySpace(isUpload, status, model.getString("SpaceId"), false);
                    model.add("Count", CommonUtils.isListEmpty(taskList) ? "0" : String.valueOf(taskList.size()));
                }
            }
        } else {
            // An unsupported type gives null, while a supported type with no tasks gives an empty
            // list, so callers can tell the two apart.
            result = null;
        }

        return result;
    }
}
