/*
 * Stores and queries equipment maintenance and patrol tasks in the local database obtained from
 * PropertyDbManager, through one lazily created instance. Each task row keeps its equipment as
 * JSON text. Saving a new task parses that text into EquipmentBean rows, parses each equipment's
 * own JSON into EquipmentLineBean rows, and writes the lines, then the equipments, then the task.
 * Lookups by TaskId, by registration state, by date-range type and by space feed the count, scan
 * and register methods, which update single columns in place. Database errors are caught inside
 * the methods, reported to CrashReport on most paths, and turned into false, null or zero.
 */
package tw.pelrolio.android.dao.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import tw.pelrolio.android.dao.EquipmentDao;
import tw.pelrolio.android.entity.PropertyDbManager;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentLineBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

/**
 * Holds no per-instance state, so the single instance only gives callers one shared access point.
 * Every call fetches the database from PropertyDbManager afresh.
 */
public class EquipmentInspectionDao implements EquipmentDao{
    /**
     * volatile, so a thread that sees a non-null reference in the unlocked check also sees a fully
     * constructed object.
     */
    private static volatile EquipmentInspectionDao instance;
    /**
     * Private monitor used only by getInstance, so outside code cannot hold this lock.
     */
    private static final Object lock = new Object();

    /**
     * Private so that every caller goes through getInstance.
     */
    private EquipmentInspectionDao(){}

    public static EquipmentInspectionDao getInstance(){
        // This first check runs without locking, which keeps calls cheap once the instance exists.
        if(null == instance){
            synchronized (lock){
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if(null == instance){
                    instance =  new EquipmentInspectionDao();
                }
            }
        }
        return instance;
    }

    /**
     * 删除所有保养和巡检任务及其设备和检查项
     */
    @Override
    public boolean clearAllTasks(){
        // Maintenances are deleted first, then patrols. Within each task the inspection lines go
        // before their equipment, and the equipment before the task, so no child row outlives its
        // parent. A DbException part way through leaves gone the rows deleted before it, and the
        // method returns false.
        try {

            List<EquipmentMaintenance> maintenances = PropertyDbManager.getInstance().getDb().selector(EquipmentMaintenance.class).findAll();
            if(!CommonUtils.isListEmpty(maintenances)){
                for (EquipmentMaintenance maintenance : maintenances) {
                    if (maintenance != null){
                        // The children come from the entity's getEquipments rather than from a
                        // query by TaskId, so only the equipment that this call returns is
                        // deleted.
                        List<EquipmentBean> equipments = maintenance.getEquipments();
                        if(!CommonUtils.isListEmpty(equipments)) {
                            for (EquipmentBean equipment : equipments) {
                                if(equipment != null) {
                                    List<EquipmentLineBean> lines = equipment.getEquipmentLines();
                                    if(!CommonUtils.isListEmpty(lines)){
                                        PropertyDbManager.getInstance().getDb().delete(lines);
                                    }
                                    PropertyDbManager.getInstance().getDb().delete(equipment);
                                }
                            }
                        }
                        // The task row is deleted even when it had no equipment.
                        PropertyDbManager.getInstance().getDb().delete(maintenance);
                    }
                }
            }

            // Patrols get the same child-first deletion as the maintenances above.
            List<EquipmentPatrol> patrols = PropertyDbManager.getInstance().getDb().selector(EquipmentPatrol.class).findAll();
            if(!CommonUtils.isListEmpty(patrols)){
                for (EquipmentPatrol patrol : patrols) {
                    if (patrol != null){
                        List<EquipmentBean> equipments = patrol.getEquipments();
                        if(!CommonUtils.isListEmpty(equipments)) {
                            for (EquipmentBean equipment : equipments) {
                                if(equipment != null) {
                                    List<EquipmentLineBean> lines = equipment.getEquipmentLines();
                                    if(!CommonUtils.isListEmpty(lines)){
                                        PropertyDbManager.getInstance().getDb().delete(lines);
                                    }
                                    PropertyDbManager.getInstance().getDb().delete(equipment);
                                }
                            }
                        }
                        PropertyDbManager.getInstance().getDb().delete(patrol);
                    }
                }
            }
            // Reached only when every delete succeeded, which includes the case where both tables
            // were empty.
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return false;
    }

    /**
     * Returns the first patrol whose TaskId equals id. It returns null when no row matches and
     * also on a DbException, so callers cannot tell a missing row from a failed query.
     */
    @Override
    public EquipmentPatrol findPatrolById(String id) {
        EquipmentPatrol ep;
        try {
            ep = PropertyDbManager.getInstance().getDb().selector(EquipmentPatrol.class).where("TaskId","=",id).findFirst();

        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }

        return ep;
    }

    /**
     * Inserts only the patrols whose TaskId is not already stored; existing ones are skipped, not
     * updated. Every element must be non-null, because getTaskId is called on each one. Returns
     * false only for a null list. Failures inside the save helpers are reported by those helpers
     * and ignored here, so true does not mean every row was written.
     */
    @Override
    public boolean savePatrols(List<EquipmentPatrol> ps) {
        if(null == ps) return false;
        for (EquipmentPatrol patrol : ps) {
            // Duplicate check. If two patrols in one call share a TaskId, the first is saved, and
            // the second is then found and skipped, provided the first save succeeded.
            if(null == findPatrolById(patrol.getTaskId())){
                Gson equipmentGson = new Gson();
                java.lang.reflect.Type equipmentType = new TypeToken<List<EquipmentBean>>() {}.getType();
                // getEquipentList holds the equipment as JSON text. A null text makes Gson return
                // null, and the emptiness check below then skips the equipment step.
                List<EquipmentBean> equipments = equipmentGson.fromJson(patrol.getEquipentList(), equipmentType);
                if(!CommonUtils.isListEmpty(equipments)){
                    for (EquipmentBean equipment : equipments) {
                        Gson lineGson = new Gson();
                        java.lang.reflect.Type lineType = new TypeToken<List<EquipmentLineBean>>() {}.getType();
                        // Each equipment carries its inspection lines as JSON in getLineList, and
                        // they are parsed the same way.
                        List<EquipmentLineBean> lines = lineGson.fromJson(equipment.getLineList(), lineType);
                        if(!CommonUtils.isListEmpty(lines)) {
                            // Lines are saved one equipment at a time, before the whole equipment
                            // batch is saved.
                            saveEquipmentLines(lines);
                        }
                    }
                    // All equipments of the task go into one save call, after their lines.
                    saveEquipments(equipments);
                }
                // The task row is saved even when its equipment JSON was empty or absent.
                savePatrol(patrol);
            }
        }
        return true;
    }

    /**
     * Plain insert. Unlike savePatrols it does no TaskId check, and a DbException yields false.
     */
    public boolean savePatrol(EquipmentPatrol e){
        try {
            PropertyDbManager.getInstance().getDb().save(e);
            return true;
        } catch (DbException e1) {
            CrashReport.postCatchedException(e1);
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * Writes note and result into CheckNoto and CheckRusult on every maintenance row with this
     * TaskId. True means the update ran without a DbException, even if no row matched.
     */
    @Override
    public boolean updateMaintenanceCheck(String id,String note,String result) {
        try {
            PropertyDbManager.getInstance().getDb().update(EquipmentMaintenance.class, WhereBuilder.b("TaskId","=",id),new KeyValue("CheckNoto",note),new KeyValue("CheckRusult",result));
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Builds the list from all registered maintenances (findMaintenance(true), which is type 0
     * with no space) plus the unregistered ones whose isChange is true. Example: 3 registered rows
     * and 5 unregistered rows, 2 of them changed, give a list of 5. A failed query for the
     * registered rows becomes an empty start list rather than null.
     */
    @Override
    public List<EquipmentMaintenance> findAllMaintenance() {
        List<EquipmentMaintenance> es = findMaintenance(true);
        if(null == es){
            es = new ArrayList<>();
        }

        List<EquipmentMaintenance> es2 = findMaintenance(false);
        if(!CommonUtils.isListEmpty(es2)){
            for (EquipmentMaintenance maintenance : es2) {
                // Unregistered rows are kept only when isChange is set.
                if(maintenance != null && maintenance.isChange()){
                    es.add(maintenance);
                }
            }
        }

        return es;
    }

    /**
     * Same merge as findAllMaintenance, applied to patrols: every registered patrol plus the
     * unregistered ones marked as changed.
     */
    @Override
    public List<EquipmentPatrol> findAllPatrols() {
        List<EquipmentPatrol> es = findPatrols(true);
        if(null == es){
            es = new ArrayList<>();
        }

        List<EquipmentPatrol> es2 = findPatrols(false);
        if(!CommonUtils.isListEmpty(es2)){
            for (EquipmentPatrol patrol : es2) {
                if(patrol != null && patrol.isChange()){
                    es.add(patrol);
                }
            }
        }

        return es;
    }

    /**
     * 将该空间内当前时间处于任务时段的巡检标记为已扫描
     */
    @Override
    public long markPatrolsScannedInSpace(String id) {
        // Reads every patrol whose SpaceId equals id. Each patrol whose BeginTime and EndTime
        // strictly enclose the current time gets DoTime and isScan set and is saved, and the
        // method returns how many were marked. Example: begin 08:00, end 17:00 and now 12:00 marks
        // the row; now exactly 08:00 does not. A DbException returns 0, even if some rows were
        // already saved.
        try {
            List<EquipmentPatrol> ps = PropertyDbManager.getInstance().getDb().selector(EquipmentPatrol.class).where("SpaceId","=",id).findAll();
            if(CommonUtils.isListEmpty(ps)){
                return 0;
            }else{
                long now = System.currentTimeMillis();
                long count = 0;

                for (EquipmentPatrol p : ps) {
                    // Stored times are parsed with a pattern that includes milliseconds. DoTime is
                    // written in a different, slash-separated pattern without milliseconds.
                    long begin = DateUtils.parseToMillis(p.getBeginTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                    long end = DateUtils.parseToMillis(p.getEndTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                    String time = DateUtils.formatMillis(now,"yyyy/MM/dd HH:mm:ss");
                    if(now > begin && now<end){
                        count++;
                        p.setDoTime(time);
                        p.setScan(true);
                        // saveOrUpdate writes the whole entity, so the other fields read into p
                        // above are written back as they were loaded.
                        PropertyDbManager.getInstance().getDb().saveOrUpdate(p);
                    }
                }
                return count;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 将该空间内当前时间处于任务时段的保养标记为已扫描
     */
    @Override
    public long markMaintenancesScannedInSpace(String id) {
        // Applies the same strict window test and marking as markPatrolsScannedInSpace to the
        // maintenance rows of the space. It returns the number marked, or 0 when the space has
        // none or a DbException occurs.
        try {
            List<EquipmentMaintenance> ps = PropertyDbManager.getInstance().getDb().selector(EquipmentMaintenance.class).where("SpaceId","=",id).findAll();
            if(CommonUtils.isListEmpty(ps)){
                return 0;
            }else{
                long now = System.currentTimeMillis();
                long count = 0;

                for (EquipmentMaintenance p : ps) {
                    long begin = DateUtils.parseToMillis(p.getBeginTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                    long end = DateUtils.parseToMillis(p.getEndTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                    String time = DateUtils.formatMillis(now,"yyyy/MM/dd HH:mm:ss");
                    if(now > begin && now<end){
                        count++;
                        p.setDoTime(time);
                        p.setScan(true);
                        PropertyDbManager.getInstance().getDb().saveOrUpdate(p);
                    }
                }
                return count;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same contract as findPatrolById: the first maintenance by TaskId, or null when the row is
     * absent or the query fails.
     */
    @Override
    public EquipmentMaintenance findMaintenanceById(String id) {
        EquipmentMaintenance em;

        try {
            em = PropertyDbManager.getInstance().getDb().selector(EquipmentMaintenance.class).where("TaskId","=",id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }

        return em;
    }

    /**
     * Insert without a duplicate check. saveMaintenances calls it only after findMaintenanceById
     * has returned null for that TaskId.
     */
    public boolean saveMaintenance(EquipmentMaintenance e){
        try {
            PropertyDbManager.getInstance().getDb().save(e);
            return true;
        } catch (DbException e1) {
            e1.printStackTrace();
            CrashReport.postCatchedException(e1);
        }
        return false;
    }

    /**
     * Mirrors savePatrols. It skips TaskIds already stored, parses the equipment and line JSON,
     * and saves the lines, then the equipments, then the maintenance. It returns true for any
     * non-null list, whatever the helpers report.
     */
    @Override
    public boolean saveMaintenances(List<EquipmentMaintenance> ems) {
        if(null == ems) return false;
        for (EquipmentMaintenance maintenance : ems) {
            if(null == findMaintenanceById(maintenance.getTaskId())){
                Gson equipmentGson = new Gson();
                java.lang.reflect.Type equipmentType = new TypeToken<List<EquipmentBean>>() {}.getType();
                List<EquipmentBean> equipments = equipmentGson.fromJson(maintenance.getEquipentList(), equipmentType);
                if(!CommonUtils.isListEmpty(equipments)){
                    for (EquipmentBean equipment : equipments) {
                        Gson lineGson = new Gson();
                        java.lang.reflect.Type lineType = new TypeToken<List<EquipmentLineBean>>() {}.getType();
                        List<EquipmentLineBean> lines = lineGson.fromJson(equipment.getLineList(), lineType);
                        if(!CommonUtils.isListEmpty(lines)) {
                            saveEquipmentLines(lines);
                        }
                    }
                    saveEquipments(equipments);
                }
                saveMaintenance(maintenance);
            }
        }
        return true;
    }

    /**
     * Batch insert. An empty or absent list counts as success without touching the database. A
     * DbException returns false after being reported.
     */
    public boolean saveEquipments(List<EquipmentBean> es){
        try {
            if(!CommonUtils.isListEmpty(es)){
                PropertyDbManager.getInstance().getDb().save(es);
            }
            return true;
        } catch (DbException e1) {
            e1.printStackTrace();
            CrashReport.postCatchedException(e1);
        }
        return false;
    }

    /**
     * Follows the same empty-is-success rule as saveEquipments.
     */
    public boolean saveEquipmentLines(List<EquipmentLineBean> las){
        try {
            if(!CommonUtils.isListEmpty(las)){
                PropertyDbManager.getInstance().getDb().save(las);
            }
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return false;
    }

    /**
     * Type 0 with an empty space id reaches the default branch of findMaintenanceBySpace. So this
     * returns every maintenance with the given registration state, or null on error.
     */
    @Override
    public List<EquipmentMaintenance> findMaintenance(boolean status) {
        return findMaintenanceByType(status,0);
    }

    /**
     * The empty space id always selects the no-space branch, where inProgress has no effect.
     */
    @Override
    public List<EquipmentMaintenance> findMaintenanceByType(boolean status,int type) {
        return findMaintenanceBySpace(status,type,"",false);
    }

    /**
     *
     * @param status 任务是否登记
     * @param type 任务类型
     * @param spaceId 空间id
     * @param inProgress 是否是进行中的任务
     * @return 任务列表，查询出错时为null
     */
    @Override
    public List<EquipmentMaintenance> findMaintenanceBySpace(boolean status, int type, String spaceId, boolean inProgress){
        // There are two query families. With an empty space id, types 1 to 3 bound BeginTime and
        // EndTime by values from DateUtils.getDateRangeByType, which the database compares with
        // the stored text, and inProgress is ignored. With a space id, each type also filters by
        // SpaceId and then keeps, in Java, the rows whose window strictly contains now. inProgress
        // then chooses between that subset and the full query result.
        try {
            if(CommonUtils.isStringEmpty(spaceId)) {
                switch (type) {
                    case 1:
                        // Type 1 without a space sets only an upper bound on EndTime; BeginTime
                        // has no lower bound.
                        return PropertyDbManager.getInstance().getDb().selector(EquipmentMaintenance.class).where("TaskRegisterState", "=", status).and("EndTime", "<=", DateUtils.getDateRangeByType(2)).findAll();
                    case 2:
                        // Types 2 and 3 require the whole task window to lie inside their pair of
                        // bounds.
                        return PropertyDbManager.getInstance().getDb().selector(EquipmentMaintenance.class).where("TaskRegisterState", "=", status).and("BeginTime", ">=", DateUtils.getDateRangeByType(3)).and("EndTime", "<=", DateUtils.getDateRangeByType(4)).findAll();
                    case 3:
                        return PropertyDbManager.getInstance().getDb().selector(EquipmentMaintenance.class).where("TaskRegisterState", "=", status).and("BeginTime", ">=", DateUtils.getDateRangeByType(5)).and("EndTime", "<=", DateUtils.getDateRangeByType(6)).findAll();
                    default:
                        // Type 0 and any unrecognised type apply no date filter.
                        return PropertyDbManager.getInstance().getDb().selector(EquipmentMaintenance.class).where("TaskRegisterState", "=", status).findAll();
                }
            }else{
                // Read once, so every row in this call is tested against the same instant.
                long now = System.currentTimeMillis();
                switch (type){
                    case 1:
                        List<EquipmentMaintenance> result = new ArrayList<>();
                        // Space type 1 selects tasks whose window overlaps the bounds: BeginTime
                        // before bound 2 and EndTime after bound 1. A task that started earlier
                        // but is still open is therefore included.
                        List<EquipmentMaintenance> es = PropertyDbManager.getInstance().getDb().selector(EquipmentMaintenance.class).where("TaskRegisterState","=",status).and("SpaceId", "=", spaceId).and("BeginTime", "<", DateUtils.getDateRangeByType(2)).and("EndTime", ">", DateUtils.getDateRangeByType(1)).findAll();
                        if(CommonUtils.isListEmpty(es)){
                            // An empty result is replaced by a new list, so the loop and es.size()
                            // in the log call can run.
                            es = new ArrayList<>();
                        }
                        for (EquipmentMaintenance e : es) {
                            long begin = DateUtils.parseToMillis(e.getBeginTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                            long end = DateUtils.parseToMillis(e.getEndTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                            // The test is strict at both ends: a task that begins or ends exactly
                            // at now is not counted as in progress.
                            if(now > begin && now<end){
                                result.add(e);
                            }
                        }
                        // Logs the flag, the row count, the in-progress count and now, at error
                        // level, on every space type 1 call.
                        Log.e("设备巡检进入了天数",inProgress + ":" + es.size() + ":" + result.size() + ":" + now + ":");
                        if(inProgress) {
                            return result;
                        }else{
                            return es;
                        }
                    case 2:
                        result = new ArrayList<>();
                        // Space type 2 applies the same overlap test, using bounds 3 and 4.
                        es = PropertyDbManager.getInstance().getDb().selector(EquipmentMaintenance.class).where("TaskRegisterState","=",status).and("SpaceId", "=", spaceId).and("BeginTime", "<", DateUtils.getDateRangeByType(4)).and("EndTime", ">", DateUtils.getDateRangeByType(3)).findAll();
                        if(CommonUtils.isListEmpty(es)){
                            es = new ArrayList<>();
                        }
                        for (EquipmentMaintenance e : es) {
                            long begin = DateUtils.parseToMillis(e.getBeginTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                            long end = DateUtils.parseToMillis(e.getEndTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                            if(now > begin && now<end){
                                result.add(e);
                            }
                        }
                        if(inProgress) {
                            return result;
                        }else{
                            return es;
                        }
                    case 3:
                        result = new ArrayList<>();
                        // Space type 3 has no date condition, so it gives the same rows as the
                        // default branch.
                        es = PropertyDbManager.getInstance().getDb().selector(EquipmentMaintenance.class).where("TaskRegisterState","=",status).and("SpaceId", "=", spaceId).findAll();
                        if(CommonUtils.isListEmpty(es)){
                            es = new ArrayList<>();
                        }
                        for (EquipmentMaintenance e : es) {
                            long begin = DateUtils.parseToMillis(e.getBeginTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                            long end = DateUtils.parseToMillis(e.getEndTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                            if(now > begin && now<end){
                                result.add(e);
                            }
                        }
                        if(inProgress) {
                            return result;
                        }else{
                            return es;
                        }
                    default:
                        result = new ArrayList<>();
                        // Default: all tasks of the space with this registration state.
                        es = PropertyDbManager.getInstance().getDb().selector(EquipmentMaintenance.class).where("TaskRegisterState","=",status).and("SpaceId", "=", spaceId).findAll();
                        if(CommonUtils.isListEmpty(es)){
                            es = new ArrayList<>();
                        }
                        for (EquipmentMaintenance e : es) {
                            long begin = DateUtils.parseToMillis(e.getBeginTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                            long end = DateUtils.parseToMillis(e.getEndTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                            if(now > begin && now<end){
                                result.add(e);
                            }
                        }
                        if(inProgress) {
                            return result;
                        }else{
                            return es;
                        }
                }
            }
        }  catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Reached only after a DbException, because every branch of both switches returns. Callers
        // such as countMaintenance treat the null as zero.
        return null;
    }

    @Override
    public long countUnregisteredMaintenances() {
        // The chain resolves to countMaintenance(0, false, ""), which is the number of all
        // unregistered maintenances.
        return countMaintenancesByType(0);
    }

    public long countMaintenancesByType(int type) {
        return countMaintenancesByState(type,false);
    }

    /**
     * flag is the registration state and is passed through as status.
     */
    public long countMaintenancesByState(int type, boolean flag) {
        return countMaintenance(type,flag,"");
    }

    /**
     * Counts the full query result and never the in-progress subset, because inProgress is passed
     * as false. A null from a failed query counts as 0.
     */
    @Override
    public long countMaintenance(int type, boolean flag,String spaceId) {
        List<EquipmentMaintenance> es;

        es = findMaintenanceBySpace(flag,type,spaceId,false);

        return CommonUtils.isListEmpty(es) ? 0 : es.size();
    }

    /**
     * Returns false both when the task is absent and when the lookup fails.
     */
    @Override
    public boolean isMaintenanceScanned(String id) {
        EquipmentMaintenance em;
        em = findMaintenanceById(id);
        return null != em && em.isScan();
    }

    /**
     * Returns the equipment rows whose TaskId equals id, or null after a DbException.
     */
    @Override
    public List<EquipmentBean> findEquipmentsByTask(String id) {
        List<EquipmentBean> es = null;

        try {
            es = PropertyDbManager.getInstance().getDb().selector(EquipmentBean.class).where("TaskId","=",id).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

        return es;
    }

    /**
     * Matches both TaskId and SpaceId, so a scan in another space updates no row yet still returns
     * true. It also stamps DoTime with the current time in the slash-separated pattern.
     */
    @Override
    public boolean markMaintenanceScanned(String id, String spaceId) {
        try {
            String time = DateUtils.formatMillis(System.currentTimeMillis(),"yyyy/MM/dd HH:mm:ss");
            PropertyDbManager.getInstance().getDb().update(EquipmentMaintenance.class, WhereBuilder.b("TaskId","=",id).and("SpaceId","=",spaceId),new KeyValue("isScan",true),new KeyValue("DoTime",time));
            return true;
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sets TaskRegisterState to true, along with the person and PollingDate (dash-separated, no
     * milliseconds), on every row with this TaskId. The task then moves from the status=false
     * lists and counts to the status=true ones.
     */
    @Override
    public boolean registerMaintenance(String id, String pollingPerson) {
        try {
            PropertyDbManager.getInstance().getDb().update(EquipmentMaintenance.class, WhereBuilder.b("TaskId","=",id),new KeyValue("TaskRegisterState",true),new KeyValue("PollingPerson",pollingPerson),new KeyValue("PollingDate",DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")));
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return false;
    }

    /**
     * Only maintenance tasks can be reported as finished; any other class, EquipmentPatrol
     * included, gives false. clazz must be non-null. For a maintenance, the result is true only
     * when the row exists and getStatue equals the status literal exactly.
     */
    @Override
    public boolean isTaskFinished(String id, Class clazz) {
        if(clazz.equals(EquipmentMaintenance.class)){
            EquipmentMaintenance e = findMaintenanceById(id);
            if(e != null && "已完成".equals(e.getStatue())){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * A line is identified by three keys together, TaskId, EquiId and TaskLineId, and only its
     * Value changes.
     */
    @Override
    public boolean updateEquipmentLineValue(String id, String equipmentId, String lineId, String value) {
        try {
            PropertyDbManager.getInstance().getDb().update(EquipmentLineBean.class,WhereBuilder.b("TaskId","=",id).and("EquiId","=",equipmentId).and("TaskLineId","=",lineId),new KeyValue("Value",value));
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return false;
    }

    /**
     * Sets the note and result on the equipment identified by TaskId and EquiId.
     * updateEquipmentPollingWithRepair also falls back to this method when no repair number is
     * given.
     */
    public boolean updateEquipmentPolling(String id, String itemId, String pollingNote, String pollingResult) {
        try {
            PropertyDbManager.getInstance().getDb()
                    .update(EquipmentBean.class, WhereBuilder.b("TaskId", "=", id).and("EquiId","=",itemId)
                            , new KeyValue("PollingNote",pollingNote),new KeyValue("PollingResult",pollingResult));
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return false;
    }

    /**
     * Changes only PollingNote and leaves PollingResult as stored.
     */
    @Override
    public boolean updateEquipmentPollingNote(String id, String itemId, String pollingNote) {
        try {
            PropertyDbManager.getInstance().getDb()
                    .update(EquipmentBean.class, WhereBuilder.b("TaskId", "=", id).and("EquiId","=",itemId)
                            , new KeyValue("PollingNote",pollingNote));
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return false;
    }

    /**
     * An empty bsbh means no repair: only the note and result are written, and IsMend and BSBH
     * keep their stored values. Otherwise a single update also sets IsMend to 1 and BSBH to the
     * given value.
     */
    @Override
    public boolean updateEquipmentPollingWithRepair(String id, String itemId, String pollingNote, String pollingResult, String bsbh) {

        if(CommonUtils.isStringEmpty(bsbh)){
            return updateEquipmentPolling(id,itemId,pollingNote,pollingResult);
        }else {
            try {
                PropertyDbManager.getInstance().getDb()
                        .update(EquipmentBean.class, WhereBuilder.b("TaskId", "=", id).and("EquiId", "=", itemId)
                                , new KeyValue("PollingNote", pollingNote),
                                new KeyValue("PollingResult", pollingResult),
                                new KeyValue("IsMend", 1),
                                new KeyValue("BSBH", bsbh));
                return true;
            } catch (DbException e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
            return false;
        }
    }

    /**
     * Stores the files text exactly as given in the files column; nothing here parses or checks
     * it.
     */
    @Override
    public boolean updateEquipmentFiles(String id, String itemId, String files) {
        try {
            PropertyDbManager.getInstance().getDb()
                    .update(EquipmentBean.class, WhereBuilder.b("TaskId", "=", id).and("EquiId", "=", itemId)
                            , new KeyValue("files", files));
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return false;    }

    /**
     * Type 0 with no space returns every patrol with this registration state, or null on error.
     */
    @Override
    public List<EquipmentPatrol> findPatrols(boolean status) {
        return findPatrolsByType(status,0);
    }

    @Override
    public List<EquipmentPatrol> findPatrolsByType(boolean status,int type) {
        return findPatrolsBySpace(status,type,"",false);
    }

    /**
     *
     * @param status 任务是否登记
     * @param type 任务类型
     * @param spaceId 空间id
     * @param inProgress 是否是进行中的任务
     * @return 任务列表，查询出错时为null
     */
    @Override
    public List<EquipmentPatrol> findPatrolsBySpace(boolean status, int type, String spaceId, boolean inProgress) {
        // Same outline as findMaintenanceBySpace, with different space branches. With a space id,
        // types 1 to 3 require the task window to lie inside the bounds (BeginTime at or after the
        // lower bound, EndTime at or before the upper one) rather than overlap them. Type 4
        // ignores the space.
        try {
            if(CommonUtils.isStringEmpty(spaceId)) {
                switch (type) {
                    case 1:
                        return PropertyDbManager.getInstance().getDb().selector(EquipmentPatrol.class).where("TaskRegisterState", "=", status).and("EndTime", "<=", DateUtils.getDateRangeByType(2)).findAll();
                    case 2:
                        return PropertyDbManager.getInstance().getDb().selector(EquipmentPatrol.class).where("TaskRegisterState", "=", status).and("BeginTime", ">=", DateUtils.getDateRangeByType(3)).and("EndTime", "<=", DateUtils.getDateRangeByType(4)).findAll();
                    case 3:
                        return PropertyDbManager.getInstance().getDb().selector(EquipmentPatrol.class).where("TaskRegisterState", "=", status).and("BeginTime", ">=", DateUtils.getDateRangeByType(5)).and("EndTime", "<=", DateUtils.getDateRangeByType(6)).findAll();
                    case 4:
                        // Type 4 without a space runs the same query as the default branch.
                        return PropertyDbManager.getInstance().getDb().selector(EquipmentPatrol.class).where("TaskRegisterState", "=", status).findAll();
                    default:
                        return PropertyDbManager.getInstance().getDb().selector(EquipmentPatrol.class).where("TaskRegisterState", "=", status).findAll();
                }
            }else{
                long now = System.currentTimeMillis();
                switch (type){
                    case 1:
                        List<EquipmentPatrol> result = new ArrayList<>();
                        // Containment test: a task that began before bound 1 or ends after bound 2
                        // is left out even when it is running now.
                        List<EquipmentPatrol> ps = PropertyDbManager.getInstance().getDb().selector(EquipmentPatrol.class).where("TaskRegisterState","=",status).and("SpaceId", "=", spaceId).and("BeginTime", ">=", DateUtils.getDateRangeByType(1)).and("EndTime", "<=", DateUtils.getDateRangeByType(2)).findAll();
                        if(CommonUtils.isListEmpty(ps)){
                            ps = new ArrayList<>();
                        }
                        for (EquipmentPatrol p : ps) {
                            long begin = DateUtils.parseToMillis(p.getBeginTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                            long end = DateUtils.parseToMillis(p.getEndTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                            if(now > begin && now<end){
                                result.add(p);
                            }
                        }
                        Log.e("设备巡检进入了天数",inProgress + ":" + ps.size() + ":" + result.size() + ":" + now + ":");
                        if(inProgress) {
                            return result;
                        }else{
                            return ps;
                        }
                    case 2:
                        result = new ArrayList<>();
                        ps = PropertyDbManager.getInstance().getDb().selector(EquipmentPatrol.class).where("TaskRegisterState","=",status).and("SpaceId", "=", spaceId).and("BeginTime", ">=", DateUtils.getDateRangeByType(3)).and("EndTime", "<=", DateUtils.getDateRangeByType(4)).findAll();
                        if(CommonUtils.isListEmpty(ps)){
                            ps = new ArrayList<>();
                        }
                        for (EquipmentPatrol p : ps) {
                            long begin = DateUtils.parseToMillis(p.getBeginTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                            long end = DateUtils.parseToMillis(p.getEndTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                            if(now > begin && now<end){
                                result.add(p);
                            }
                        }
                        if(inProgress) {
                            return result;
                        }else{
                            return ps;
                        }
                    case 3:
                        result = new ArrayList<>();
                        // Space type 3 applies the containment test with bounds 5 and 6.
                        ps = PropertyDbManager.getInstance().getDb().selector(EquipmentPatrol.class).where("TaskRegisterState","=",status).and("SpaceId", "=", spaceId).and("BeginTime", ">=", DateUtils.getDateRangeByType(5)).and("EndTime", "<=", DateUtils.getDateRangeByType(6)).findAll();
                        if(CommonUtils.isListEmpty(ps)){
                            ps = new ArrayList<>();
                        }
                        for (EquipmentPatrol p : ps) {
                            long begin = DateUtils.parseToMillis(p.getBeginTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                            long end = DateUtils.parseToMillis(p.getEndTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                            if(now > begin && now<end){
                                result.add(p);
                            }
                        }
                        if(inProgress) {
                            return result;
                        }else{
                            return ps;
                        }
                    // Type 4 ignores spaceId and inProgress and returns every patrol with this
                    // registration state. Its own catch turns a DbException into an empty list
                    // instead of null.
                    case 4:
                        result = new ArrayList<>();
                        try {
                            return PropertyDbManager.getInstance().getDb().selector(EquipmentPatrol.class).where("TaskRegisterState", "=", status).findAll();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        return result;
                    default:
                        result = new ArrayList<>();
                        // Default: all patrols of the space with this registration state, then the
                        // in-progress filter.
                        ps = PropertyDbManager.getInstance().getDb().selector(EquipmentPatrol.class).where("TaskRegisterState","=",status).and("SpaceId", "=", spaceId).findAll();
                        if(CommonUtils.isListEmpty(ps)){
                            ps = new ArrayList<>();
                        }
                        for (EquipmentPatrol p : ps) {
                            long begin = DateUtils.parseToMillis(p.getBeginTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                            long end = DateUtils.parseToMillis(p.getEndTime(),"yyyy-MM-dd HH:mm:ss.SSS");
                            if(now > begin && now<end){
                                result.add(p);
                            }
                        }
                        if(inProgress) {
                            return result;
                        }else{
                            return ps;
                        }
                }
            }
        }  catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Reached only after a DbException outside case 4, which catches its own.
        return null;
    }

    @Override
    public long countUnregisteredPatrols() {
        // The chain resolves to countPatrolsBySpace(0, false, ""), which is the number of all
        // unregistered patrols.
        return countPatrolsByType(0);
    }

    public long countPatrolsByType(int type) {
        return countPatrolsByState(type,false);
    }

    public long countPatrolsByState(int type, boolean flag) {
        return countPatrolsBySpace(type,flag,"");
    }

    /**
     * Counts the full query result for this state. With type 4 this includes patrols of every
     * space, even when spaceId is given. A null result counts as 0.
     */
    @Override
    public long countPatrolsBySpace(int type, boolean flag, String spaceId) {
        List<EquipmentPatrol> es;

        es = findPatrolsBySpace(flag,type,spaceId,false);

        return CommonUtils.isListEmpty(es) ? 0 : es.size();
    }

    /**
     * Returns false both when the patrol is absent and when the lookup fails.
     */
    @Override
    public boolean isPatrolScanned(String id) {
        EquipmentPatrol ep;

        ep = findPatrolById(id);

        return null != ep && ep.isScan();
    }

    /**
     * Registers the patrol the same way registerMaintenance does: it sets the state, the person
     * and a dash-separated PollingDate on every row with this TaskId.
     */
    @Override
    public boolean registerPatrol(String id,String pollingPerson) {
        try {
            PropertyDbManager.getInstance().getDb().update(EquipmentPatrol.class, WhereBuilder.b("TaskId","=",id),new KeyValue("TaskRegisterState",true),new KeyValue("PollingPerson",pollingPerson),new KeyValue("PollingDate",DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")));
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return false;
    }

    /**
     * Sets only isScan; unlike markMaintenanceScanned, it leaves DoTime as stored. It returns true
     * even when no row has this TaskId and SpaceId.
     */
    @Override
    public boolean markPatrolScanned(String id, String spaceId) {
        try {
            PropertyDbManager.getInstance().getDb().update(EquipmentPatrol.class,WhereBuilder.b("TaskId","=",id).and("SpaceId","=",spaceId),new KeyValue("isScan",true));
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return false;
    }

}
