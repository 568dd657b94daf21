/*
 * Declares storage for inspection plans and the points, object standards, incidents and files tied
 * to them, addressed by task id and, for point-level data, point id. In the implementation shown,
 * each boolean update or delete result is true only when at least one row matched. Save methods
 * report false when the database call fails.
 */
package tw.pelrolio.android.entity.source;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;

public interface InspectionPlanDao {
    void clearPlans();

    boolean savePlans(List<InspectionPlanBean> plans);

    List<InspectionPlanBean> findAllPlans();

    InspectionPlanBean findPlan(String taskId);

    boolean updateScanInfo(String taskId, String pointId, String scanTime, String scanUserCode, String scanUserName);

    boolean updatePlanState(String taskId, int planState);

    boolean updateBeginTime(String taskId, String didBeginTime);

    boolean finishPlan(String taskId, int planState, String endTime);

    boolean saveFile(String taskId, String pointId, String filePath);

    InspectionPlanPointBean findPoint(String taskId, String pointId);

    /**
     * A standard row is picked by four keys together: task, point, object and standard id.
     */
    boolean updateStandardResult(String taskId, String pointId, String objId, String sysStandId, float score, String checkResult);

    boolean updateIncidentId(String taskId, String pointId, String objId, String sysStandId, String inspectionIncidentId);

    boolean deleteFile(String taskId, String pointId, String filePath);

    List<InspectionPlanBean> findUpdatedPlans();

    boolean saveObjectStandards(List<InspectionPlanObjectStandardBean> mObjectStandardList);
}
