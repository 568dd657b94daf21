package tw.pelrolio.android.dao;

import android.support.annotation.Nullable;

import java.util.List;

import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityCheckIn;
import tw.pelrolio.android.entity.bean.quality.QualityDetailPoint;
import tw.pelrolio.android.entity.bean.quality.QualityDetailTask;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.entity.bean.quality.ToDayScanPoint;

/**
 * Local store for quality checks, check-ins, detail points, improvements, problems and scan
 * points.
 */
public interface QualityDao {

    List<QualityCheck> sortChecks(@Nullable final List<QualityCheck> isToday);

    List<QualityCheck> findAllChecks();

    boolean deleteAllChecks();

    /**
     * StatisticsDaoImpl builds its per-point rows from this list, using the detail points of each
     * check.
     */
    List<QualityCheck> findChecks(boolean isToday, int flag);

    List<QualityImprovement> findImprovements(boolean isToday);

    List<QualityImprovement> findAllImprovements();

    List<QualityImprovement> findImprovementsByType(boolean isToday, int flag);

    List<QualityCheckIn> findCheckIns(String deviceId);

    List<QualityDetailPoint> findDetailPoints(String deviceId);

    /**
     * StatisticsDaoImpl uses the size of this list as a point's Count, and null or empty counts as
     * "0".
     */
    List<QualityCheck> findChecksByPoint(boolean isToday, int flag, String pointId);

    QualityCheck findCheckById(String deviceId);

    long countDetailPoints(String deviceId, boolean includePoint);

    boolean markPointChecked(String deviceId, String status, String taskId);

    boolean submitImprovement(String deviceId, String pointId, String deviceName, String pointName, boolean isOk, Person person);

    boolean saveChecks(List<QualityCheck> allTasks);

    QualityDetailPoint findDetailPoint(String deviceId, String taskId);

    boolean saveCheck(QualityCheck check);

    boolean saveCheckIn(QualityCheckIn checkIn);

    boolean saveDetailTask(QualityDetailTask task);

    boolean saveImprovement(QualityImprovement improvement);

    boolean saveScanPoint(ToDayScanPoint point);

    long countUnregisteredChecks();

    List<Problem> findProblems(String problemId);

    boolean saveProblems(List<Problem> problems);

    long countImprovementsByFlag(int type, boolean isUpload);

    long checkInPointOfActiveTasks(String deviceId, String flag);

    boolean saveImprovements(List<QualityImprovement> allTasks);

    long countDetailPoints(String deviceId);

    long countUnregisteredImprovements();

    Problem findProblem(String deviceId);

    List<ToDayScanPoint> findScanPoints();

    QualityImprovement findImprovementById(String deviceId);

    long countChecks(int flag1, boolean isToday, String pointId);

    boolean deleteCheckInById(String deviceId);

    boolean hasJpgPhoto(String deviceId);

    boolean isCoverageReached(String deviceId);

    boolean deleteCheck(QualityCheck check);

    boolean deleteCheckIn(QualityCheckIn checkIn);

    boolean deleteImprovement(QualityImprovement improvement);
}
