/*
 * Reads and writes inspection plans in the property database through PropertyDbManager, fetching a
 * fresh DbManager for every statement. Plans own point, object-standard and incident rows, which
 * savePlans writes before the plan itself; clearPlans deletes them child-first and then empties
 * the file and incident tables. Updates address rows by TaskId and, where needed, PointId, ObjId
 * and SysStandId, and report success only when at least one row changed. No method opens a
 * transaction of its own, so a failure part way leaves earlier statements applied.
 */
package tw.pelrolio.android.entity.source.impl;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import tw.pelrolio.android.entity.PropertyDbManager;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanFileBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanIncidentBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.entity.source.InspectionPlanDao;

public class InspectionPlanDaoImpl implements InspectionPlanDao {

    private static volatile InspectionPlanDaoImpl instance;
    private static final Object lock = new Object();

    private InspectionPlanDaoImpl() {

    }

    public static InspectionPlanDaoImpl getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new InspectionPlanDaoImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Deletes each plan's point and object-standard lists before the plan rows, then empties the
     * file and incident tables entirely, not only rows of the listed plans.
     */
    @Override
    public void clearPlans() {
        try {
            List<InspectionPlanBean> inspectionPlanBeans = findAllPlans();
            // findAllPlans turns a failure into an empty list, so the file and incident tables are
            // still cleared. If the query yields null instead, nothing at all is deleted.
            if (inspectionPlanBeans != null) {
                for (InspectionPlanBean bean : inspectionPlanBeans) {
                    PropertyDbManager.getInstance().getDb().delete(bean.loadInspectionPlanPointList());
                    PropertyDbManager.getInstance().getDb().delete(bean.loadInspectionPlanObjectStandardList());
                }
                PropertyDbManager.getInstance().getDb().delete(inspectionPlanBeans);
                PropertyDbManager.getInstance().getDb().delete(InspectionPlanFileBean.class);
                PropertyDbManager.getInstance().getDb().delete(InspectionPlanIncidentBean.class);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean savePlans(List<InspectionPlanBean> plans) {
        try {
            if (plans != null) {
                for (InspectionPlanBean bean : plans) {
                    List<InspectionPlanPointBean> pointBeans = bean.getPoint();
                    if (pointBeans != null) {
                        PropertyDbManager.getInstance().getDb().save(pointBeans);
                    }
                    List<InspectionPlanObjectStandardBean> objectStandardBeans = bean.getObjectStandard();
                    if (objectStandardBeans != null) {
                        PropertyDbManager.getInstance().getDb().save(objectStandardBeans);
                    }
                    List<InspectionPlanIncidentBean> incidentBeans = bean.getIncidents();
                    if (incidentBeans != null) {
                        PropertyDbManager.getInstance().getDb().save(incidentBeans);
                    }
                    PropertyDbManager.getInstance().getDb().save(bean);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public List<InspectionPlanBean> findAllPlans() {
        List<InspectionPlanBean> plans;
        try {
            plans = PropertyDbManager.getInstance().getDb().findAll(InspectionPlanBean.class);
        } catch (DbException e) {
            e.printStackTrace();
            plans = new ArrayList<>();
        }
        return plans;
    }

    @Override
    public InspectionPlanBean findPlan(String taskId) {
        InspectionPlanBean inspectionPlanBean;
        try {
            inspectionPlanBean = PropertyDbManager.getInstance().getDb()
                    .selector(InspectionPlanBean.class)
                    .where("TaskId", "=", taskId)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            inspectionPlanBean = null;
        }
        return inspectionPlanBean;
    }

    @Override
    public boolean updateScanInfo(String taskId, String pointId, String scanTime, String scanUserCode, String scanUserName) {
        try {
            WhereBuilder wb = WhereBuilder.b("TaskId", "=", taskId).and("PointId", "=", pointId);
            KeyValue kv1 = new KeyValue("ScanTime", scanTime);
            KeyValue kv2 = new KeyValue("ScanUserCode", scanUserCode);
            KeyValue kv3 = new KeyValue("ScanUserName", scanUserName);
            int row = PropertyDbManager.getInstance().getDb()
                    .update(InspectionPlanPointBean.class,
                            wb, kv1, kv2, kv3);
            return row > 0;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean updatePlanState(String taskId, int planState) {
        try {
            WhereBuilder wb = WhereBuilder.b("TaskId", "=", taskId);
            KeyValue kv1 = new KeyValue("PlanState", planState);
            int row = PropertyDbManager.getInstance().getDb()
                    .update(InspectionPlanBean.class,
                            wb, kv1);
            return row > 0;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean updateBeginTime(String taskId, String didBeginTime) {
        try {
            WhereBuilder wb = WhereBuilder.b("TaskId", "=", taskId);
            KeyValue kv1 = new KeyValue("DidBeginTime", didBeginTime);
            int row = PropertyDbManager.getInstance().getDb()
                    .update(InspectionPlanBean.class,
                            wb, kv1);
            return row > 0;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean finishPlan(String taskId, int planState, String endTime) {
        try {
            WhereBuilder wb = WhereBuilder.b("TaskId", "=", taskId);
            KeyValue kv1 = new KeyValue("PlanState", planState);
            KeyValue kv2 = new KeyValue("FinishTime", endTime);
            int row = PropertyDbManager.getInstance().getDb()
                    .update(InspectionPlanBean.class,
                            wb, kv1, kv2);
            return row > 0;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean saveFile(String taskId, String pointId, String filePath) {
        InspectionPlanFileBean bean = new InspectionPlanFileBean();
        bean.setTaskId(taskId);
        bean.setPointId(pointId);
        bean.setFilePath(filePath);
        try {
            PropertyDbManager.getInstance().getDb().save(bean);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public InspectionPlanPointBean findPoint(String taskId, String pointId) {
        InspectionPlanPointBean bean;
        try {
            bean = PropertyDbManager.getInstance().getDb()
                    .selector(InspectionPlanPointBean.class)
                    .where("TaskId", "=", taskId)
                    .and("PointId", "=", pointId)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            bean = null;
        }
        return bean;
    }

    @Override
    public boolean updateStandardResult(String taskId, String pointId, String objId, String sysStandId, float score, String checkResult) {
        try {
            WhereBuilder where = WhereBuilder.b("TaskId", "=", taskId)
                    .and("PointId", "=", pointId)
                    .and("ObjId", "=", objId)
                    .and("SysStandId", "=", sysStandId);
            int row = PropertyDbManager.getInstance().getDb()
                    .update(InspectionPlanObjectStandardBean.class, where
                            , new KeyValue("Score", score)
                            , new KeyValue("CheckResult", checkResult));
            return row > 0;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean updateIncidentId(String taskId, String pointId, String objId, String sysStandId, String incidentId) {
        try {
            WhereBuilder where = WhereBuilder.b("TaskId", "=", taskId)
                    .and("PointId", "=", pointId)
                    .and("ObjId", "=", objId)
                    .and("SysStandId", "=", sysStandId);
            int row = PropertyDbManager.getInstance().getDb()
                    .update(InspectionPlanObjectStandardBean.class, where
                            , new KeyValue("IncidentID", incidentId));
            return row > 0;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean deleteFile(String taskId, String pointId, String filePath) {
        try {
            WhereBuilder where = WhereBuilder.b("TaskId", "=", taskId)
                    .and("PointId", "=", pointId)
                    .and("FilePath", "=", filePath);
            int deleteCount = PropertyDbManager.getInstance().getDb().delete(InspectionPlanFileBean.class, where);
            return deleteCount > 0;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<InspectionPlanBean> findUpdatedPlans() {
        List<InspectionPlanBean> updatedPlans;
        try {
            updatedPlans = PropertyDbManager.getInstance().getDb()
                    .selector(InspectionPlanBean.class)
                    .where("IsUpdate", "=", 1)
                    .findAll();
        } catch (DbException e) {
            updatedPlans = new ArrayList<>();
        }
        return updatedPlans;
    }

    @Override
    public boolean saveObjectStandards(List<InspectionPlanObjectStandardBean> mObjectStandardList) {
        try {
            if (mObjectStandardList != null) {
                for (InspectionPlanObjectStandardBean bean : mObjectStandardList) {
                    if (bean != null) {
                        PropertyDbManager.getInstance().getDb().save(bean);
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
