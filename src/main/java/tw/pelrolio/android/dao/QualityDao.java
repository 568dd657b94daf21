/*
 * Declares the local store for quality checks, their check-ins, detail points and scan points,
 * improvement tasks and problems. Checks and improvements are queried by a registered flag and an
 * int type, with point-level variants. StatisticsDaoImpl calls findChecks and then
 * findChecksByPoint to build per-point counts.
 */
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

public interface QualityDao {

    List<QualityCheck> sortChecks(@Nullable final List<QualityCheck> checkList);

    List<QualityCheck> findAllChecks();

    boolean deleteAllChecks();

    /**
     * StatisticsDaoImpl passes isUpload as registered and status as type, then reads each check's
     * detail points to collect distinct point ids.
     */
    List<QualityCheck> findChecks(boolean registered, int type);

    List<QualityImprovement> findImprovements(boolean registered);

    List<QualityImprovement> findAllImprovements();

    List<QualityImprovement> findImprovementsByType(boolean registered, int type);

    List<QualityCheckIn> findCheckIns(String taskId);

    List<QualityDetailPoint> findDetailPoints(String taskId);

    /**
     * StatisticsDaoImpl uses the size of this list as the point's Count.
     */
    List<QualityCheck> findChecksByPoint(boolean registered, int type, String pointId);

    QualityCheck findCheckById(String taskId);

    /**
     * Overloaded by a one-argument countDetailPoints that has no finishedOnly flag.
     */
    long countDetailPoints(String taskId, boolean finishedOnly);

    boolean markPointChecked(String pointRowId, String addPId, String addTime);

    /**
     * Takes four result strings in a row, so their positional order must match the declaration
     * exactly.
     */
    boolean submitImprovement(String abarbeitungId, String reduceResult, String checkResult, String reduceCheckResult, boolean isAcceptance, Person abarPerson);

    boolean saveChecks(List<QualityCheck> allTasks);

    QualityDetailPoint findDetailPoint(String taskId, String pointId);

    boolean saveCheck(QualityCheck check);

    boolean saveCheckIn(QualityCheckIn checkIn);

    boolean saveDetailTask(QualityDetailTask task);

    boolean saveImprovement(QualityImprovement improvement);

    boolean saveScanPoint(ToDayScanPoint point);

    long countUnregisteredChecks();

    List<Problem> findProblems(String problemId);

    boolean saveProblems(List<Problem> problems);

    long countImprovementsByFlag(int type, boolean registered);

    long checkInPointOfActiveTasks(String pointId, String addPId);

    boolean saveImprovements(List<QualityImprovement> allTasks);

    long countDetailPoints(String taskId);

    long countUnregisteredImprovements();

    Problem findProblem(String problemId);

    List<ToDayScanPoint> findScanPoints();

    QualityImprovement findImprovementById(String abarbeitungId);

    /**
     * Takes type before registered, the reverse of findChecksByPoint's order.
     */
    long countChecks(int type, boolean registered, String pointId);

    boolean deleteCheckInById(String taskId);

    boolean hasJpgPhoto(String taskId);

    boolean isCoverageReached(String taskId);

    boolean deleteCheck(QualityCheck check);

    boolean deleteCheckIn(QualityCheckIn checkIn);

    boolean deleteImprovement(QualityImprovement improvement);
}
