/*
 * Keeps local database copies of task records (QualityCheck) with their detail task, point rows,
 * check-in records and files, plus improvement records with their detail, data files and
 * approvals, and a Problem table, all through the one database object from PropertyDbManager.
 * Server lists enter through saveChecks and saveImprovements, which skip ids already stored and
 * unpack each record's embedded JSON into child rows. Queries filter by TaskRegisterState, by date
 * windows and by point id. checkInPointOfActiveTasks marks point rows, flags the owning task as
 * changed and sets its status, and findAllChecks, countDetailPoints and isCoverageReached read
 * those marks. Every DbException is caught, reported to the crash reporter and turned into null,
 * false or 0. Multi-step writes run with no transaction, so a failure can leave earlier steps
 * applied.
 */
package tw.pelrolio.android.dao.impl;

import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.dao.QualityDao;
import tw.pelrolio.android.entity.PropertyDbManager;
import tw.pelrolio.android.entity.bean.quality.DataFile;
import tw.pelrolio.android.entity.bean.quality.QualityApproved;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityCheckFileBean;
import tw.pelrolio.android.entity.bean.quality.QualityCheckIn;
import tw.pelrolio.android.entity.bean.quality.QualityDetailPoint;
import tw.pelrolio.android.entity.bean.quality.QualityDetailTask;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.entity.bean.quality.QualityImprovementDetail;
import tw.pelrolio.android.entity.bean.quality.QualityImprovementFiles;
import tw.pelrolio.android.entity.bean.quality.ToDayScanPoint;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class QualityRepository implements QualityDao {
    /**
     * Volatile, so a thread that skips the lock in getInstance still sees a fully built object.
     */
    private static volatile QualityRepository instance;
    private static final Object LOCK=new Object();

    private QualityRepository() {
    }
    /**
     * Double-checked locking: the outer null test avoids locking once the instance exists. The
     * inner test, under LOCK, stops two threads that both saw null from each building an instance.
     */
    public static QualityRepository getInstance(){
        if(instance==null){
            synchronized (LOCK){
                if(instance==null){
                    instance=new QualityRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public long countUnregisteredChecks() {
        // Type 3 with registered false and an empty point id reaches the unfiltered SQL branch of
        // findChecksByPoint. The result is the number of stored tasks whose TaskRegisterState is
        // false.
        return countChecks(3);
    }

    public long countChecks(int type) {
        return countChecks(type, false);
    }

    /**
     * 获取所有的未接收或者已接收的数据数量
     */
    public long countChecks(int type, boolean state) {
        return countChecks(type, state, "");
    }

    @Override
    public long countChecks(int type, boolean registered, String pointId) {
        // Counts by loading the whole matching list, not with a SQL count. A null list, from a
        // DbException or from a point id with no point rows, gives 0.
        List<QualityCheck> checkList = findChecksByPoint(registered, type, pointId);
        if (CommonUtils.isListEmpty(checkList)) {
            return 0;
        }
        return checkList.size();
    }

    /**
     * 将任务加入到数据库当中并且加入数据
     */
    @Override
    public boolean saveChecks(List<QualityCheck> checkList) {
        boolean result = false;
        // A null list returns false. Any non-null list returns true, even when single rows fail,
        // because per-row errors are only logged and reported.
        if (checkList != null) {
            Log.e("查看整改获取到的数据数量001",""+checkList.size());
            for (QualityCheck check : checkList) {
                final String id = check.getTaskId();
                Log.e("查看整改获取到的数据数量003",""+(findCheckById(id)==null));
                // Logs one fixed TaskId when it arrives; this has no effect on what is stored.
                if ("ECA4C344-4F94-41EB-9C0F-7647FCDAAF65".equals(check.getTaskId())) {
                    Log.e("QualityTemp", check.getTaskId());
                }
                // Only tasks whose TaskId is not yet stored are inserted. An existing task is only
                // logged, so newer server data for a known task is not written here.
                if(findCheckById(id)==null) {
                    // The task row is saved before its detail JSON is parsed. A JSONException
                    // below still leaves the QualityCheck row stored, without some or all of its
                    // child rows.
                    saveCheck(check);
                    try {
                        // DataDetail holds one JSON object with arrays Task, Position, Record and
                        // Files, stored in that order. A missing or non-array key throws and skips
                        // every later key: with no Record, neither check-ins nor files are saved.
                        JSONObject object=new JSONObject(check.getDataDetail());
                        // Only the first element of Task is used, as the task's single
                        // QualityDetailTask.
                        String taskDetailJson=object.getJSONArray("Task").getJSONObject(0).toString();
                        saveDetailTask(new Gson().fromJson(taskDetailJson,QualityDetailTask.class));
                        String positionJson=object.getJSONArray("Position").toString();
                        saveDetailPoints(new Gson().fromJson(positionJson,new TypeToken<List<QualityDetailPoint>>(){}.getType()));
                        String recordJson=object.getJSONArray("Record").toString();
                        saveCheckIns(new Gson().fromJson(recordJson,new TypeToken<List<QualityCheckIn>>(){}.getType()));
                        String FilesJson=object.getJSONArray("Files").toString();
                        saveCheckFiles(new Gson().fromJson(FilesJson,new TypeToken<List<QualityCheckFileBean>>(){}.getType()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }else{
                    Log.e("Quality",new Gson().toJson(check));
                }
            }
            result = true;
        }
        return result;
    }


    /**
     * 删除所有品质相关的本地数据
     */
    @Override
    public boolean deleteAllChecks() {
        boolean result = false;
        try {
            // Tables are cleared one after another with no transaction. A DbException stops the
            // rest, so the tables later in this list keep their rows and false is returned.
            // Problem and ToDayScanPoint rows are not touched.
            PropertyDbManager.getInstance().getDb().delete(QualityCheck.class);
            PropertyDbManager.getInstance().getDb().delete(QualityDetailTask.class);
            PropertyDbManager.getInstance().getDb().delete(QualityDetailPoint.class);
            PropertyDbManager.getInstance().getDb().delete(QualityCheckIn.class);
            PropertyDbManager.getInstance().getDb().delete(QualityCheckFileBean.class);
            PropertyDbManager.getInstance().getDb().delete(QualityImprovement.class);
            PropertyDbManager.getInstance().getDb().delete(QualityImprovementDetail.class);
            PropertyDbManager.getInstance().getDb().delete(QualityImprovementFiles.class);
            PropertyDbManager.getInstance().getDb().delete(QualityApproved.class);
            PropertyDbManager.getInstance().getDb().delete(DataFile.class);
            result = true;
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return result;
    }


    /**
     * 根据ID查找数据
     */
    @Override
    public QualityCheck findCheckById(String id) {
        QualityCheck check = null;
        try {
            Log.e("查看整改获取到的数据数量004",id);
            // findFirst gives null when no row has this TaskId. A DbException also gives null, so
            // callers cannot tell the two cases apart.
            check=PropertyDbManager.getInstance().getDb().selector(QualityCheck.class).where("TaskId","=",id).findFirst();
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return check;
    }

    @Override
    public boolean saveCheck(QualityCheck check) {
        // A null argument writes nothing but still returns true; false means only that the
        // database threw. saveOrUpdate updates an existing row instead of adding a second one,
        // which is how checkInPointOfActiveTasks writes back the changed flag.
        if(check!=null)
            try {
                PropertyDbManager.getInstance().getDb().saveOrUpdate(check);
            } catch (DbException e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace(); return false;
            }
        return true;
    }

    @Override
    public boolean saveDetailTask(QualityDetailTask task) {
        if(task!=null)
            try {
                PropertyDbManager.getInstance().getDb().saveOrUpdate(task);
            } catch (DbException e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
                return false;
            }
        return true;
    }

    /**
     * Uses plain save, which inserts. An empty list counts as success with nothing written.
     */
    public boolean saveDetailPoints(List<QualityDetailPoint> pointList) {
        boolean result = false;
        try {
            if (!CommonUtils.isListEmpty(pointList)) {
                PropertyDbManager.getInstance().getDb().save(pointList);
            }
            result = true;
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return result;
    }

    /**
     * Inserts with save, the same as saveDetailPoints; an empty list returns true.
     */
    public boolean saveCheckIns(List<QualityCheckIn> checkInList) {
        boolean result = false;
        try {
            if (!CommonUtils.isListEmpty(checkInList)) {
                PropertyDbManager.getInstance().getDb().save(checkInList);
            }
            result = true;
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Inserts with save; an empty list returns true and only a DbException gives false.
     */
    public boolean saveCheckFiles(List<QualityCheckFileBean> fileList) {
        boolean result = false;
        try {
            if (!CommonUtils.isListEmpty(fileList)) {
                PropertyDbManager.getInstance().getDb().save(fileList);
            }
            result = true;
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return result;
    }

    public List<QualityCheck> getChecks(boolean registered) {
        // Type 0 falls to the default branch of findChecksByPoint: every task with the given
        // TaskRegisterState, with no date filter.
        return findChecks(registered, 0);
    }

    /**
     * 将已接收的任务信息加入
     */
    @Override
    public List<QualityCheck> findAllChecks() {
        // Registered tasks come first. Unregistered tasks are appended only when flagged changed
        // and their detail task status is 执行中, the two marks that checkInPointOfActiveTasks sets
        // after a check-in.
        List<QualityCheck> checkList = getChecks(true);
        // A null result from a DbException is replaced so the appends below have a list to add to.
        if (checkList == null) {
            checkList = new ArrayList<>();
        }
        List<QualityCheck> checkList1 = getChecks(false);
        if (!CommonUtils.isListEmpty(checkList1)) {
            for (QualityCheck temp : checkList1) {
                if (temp != null && temp.isChange()) {
                    QualityDetailTask task = temp.getDetailTask();
                    if (task != null && task.getTaskStatus().equals("执行中")) {
                        checkList.add(temp);
                    }
                }
            }
        }
        return checkList;
    }

    @Override
    public List<QualityCheck> findChecks(boolean registered, int type) {
        return findChecksByPoint(registered, type,"");
    }

    /**
     * 按登记状态和类型查找任务，第三个参数不为空时按巡检点筛选
     */
    @Override
    public List<QualityCheck> findChecksByPoint(boolean registered, int type, String pointId) {
        List<QualityCheck> list = null;
        try {
            // An empty point id filters fully in SQL. The else branch loads point rows and filters
            // each task in Java, with per-case rules.
            if (CommonUtils.isStringEmpty(pointId)) {
                switch (type) {
                    // Type 3 and any type not listed (see default) return every task with this
                    // TaskRegisterState.
                    case 3:
                        list = PropertyDbManager.getInstance().getDb()
                                .selector(QualityCheck.class)
                                .where("TaskRegisterState", "=", registered)
                                .findAll();
                        break;
                    // Overlap test: keeps tasks that begin before getDateRangeByType(2) and end
                    // after getDateRangeByType(1). Both sides are text in the yyyy-MM-dd
                    // HH:mm:ss.SSS pattern (the point branch parses the same values with it). That
                    // pattern is zero-padded and fixed-width, so text order matches time order.
                    case 1:
                        list = PropertyDbManager.getInstance().getDb()
                                .selector(QualityCheck.class)
                                .where("TaskRegisterState", "=", registered)
                                .and("BeginDate", "<", DateUtils.getDateRangeByType(2))
                                .and("endDate", ">", DateUtils.getDateRangeByType(1))
                                .findAll();
                        break;
                    // Same overlap test, against the window bounded by getDateRangeByType(3) and
                    // getDateRangeByType(4).
                    case 2:
                        list = PropertyDbManager.getInstance().getDb()
                                .selector(QualityCheck.class)
                                .where("TaskRegisterState", "=", registered)
                                .and("BeginDate", "<", DateUtils.getDateRangeByType(4))
                                .and("endDate", ">", DateUtils.getDateRangeByType(3))
                                .findAll();
                        break;
                    case 6:
                        // This unfiltered load of every task only feeds the log line below; the
                        // result comes from the second query.
                        List<QualityCheck> all = PropertyDbManager.getInstance().getDb().selector(QualityCheck.class).findAll();
                        if (all != null) {
                            Log.e("查看整改获取到的数据数量", "" + all.size());
                        } else {
                            Log.e("查看整改获取到的数据数量", "all为null");
                        }
                        // Keeps tasks running right now: begun before, and ending after, the
                        // current time in the stored pattern.
                        list = PropertyDbManager.getInstance().getDb()
                                .selector(QualityCheck.class)
                                .where("TaskRegisterState", "=", registered)
                                .and("BeginDate", "<", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS"))
                                .and("endDate", ">", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS"))
                                .findAll();
                        break;
                    case 7:
                        Calendar calendar = Calendar.getInstance();
                        // Builds midnight at the start of the day three days from today. Calendar
                        // is lenient by default, so a day past month end rolls over: day 30 of a
                        // 31-day month plus 3 becomes day 2 of the next month.
                        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) + 3, 0, 0, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        // Keeps tasks that have already begun and whose end falls between now and
                        // that midnight.
                        list = PropertyDbManager.getInstance().getDb()
                                .selector(QualityCheck.class)
                                .where("TaskRegisterState", "=", registered)
                                .and("BeginDate", "<", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS"))
                                .and("endDate", "<", DateUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss.SSS"))
                                .and("endDate", ">", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS"))
                                .findAll();
                        break;
                    default:
                        list = PropertyDbManager.getInstance().getDb()
                                .selector(QualityCheck.class)
                                .where("TaskRegisterState", "=", registered)
                                .findAll();
                        break;
                }
            } else {
                // When pointId is not empty it is matched against PointId,
                // and each matching point is mapped back to its task.
                List<QualityDetailPoint> points = PropertyDbManager.getInstance().getDb().selector(QualityDetailPoint.class)
                        .where("PointId", "=", pointId)
                        .findAll();
                // Tasks are gathered in a HashSet, so the returned order does not follow point
                // order. A task reached through several points is merged only as far as
                // QualityCheck's equals and hashCode allow.
                Set<QualityCheck> checkList = new HashSet<>();
                // When no point row has this PointId, null is returned rather than an empty list.
                if (CommonUtils.isListEmpty(points)) {
                    return null;
                }
                for (QualityDetailPoint point : points) {
                    // Points whose task row is missing, or whose TaskRegisterState differs from
                    // registered, are skipped before any date test.
                    QualityCheck check = findCheckById(point.getTaskId());
                    if (check == null || registered != check.isTaskRegisterState()) {
                        continue;
                    }
                    // This switch has no default, so with a point id only types 1, 2, 3, 6 and 7
                    // can return tasks. Any other type gives an empty list.
                    switch (type) {
                        case 3:
                            checkList.add(check);
                            break;
                        case 1:
                            // Same overlap rule as the SQL case 1, done on epoch milliseconds from
                            // parseToMillis.
                            if (DateUtils.parseToMillis(check.getEndDate(), "yyyy-MM-dd HH:mm:ss.SSS") > DateUtils.parseToMillis(DateUtils.getDateRangeByType(1), "yyyy-MM-dd HH:mm:ss.SSS")
                                    && DateUtils.parseToMillis(check.getBeginDate(), "yyyy-MM-dd HH:mm:ss.SSS")
                                    < DateUtils.parseToMillis(DateUtils.getDateRangeByType(2), "yyyy-MM-dd HH:mm:ss.SSS")) {
                                checkList.add(check);
                            }
                            break;
                        case 2:
                            if (DateUtils.parseToMillis(check.getEndDate(), "yyyy-MM-dd HH:mm:ss.SSS") > DateUtils.parseToMillis(DateUtils.getDateRangeByType(3), "yyyy-MM-dd HH:mm:ss.SSS")
                                    && DateUtils.parseToMillis(check.getBeginDate(), "yyyy-MM-dd HH:mm:ss.SSS")
                                    < DateUtils.parseToMillis(DateUtils.getDateRangeByType(4), "yyyy-MM-dd HH:mm:ss.SSS")) {
                                checkList.add(check);
                            }
                            break;
                        case 6:
                            // Both bounds are strict, so a task that begins or ends at exactly the
                            // current millisecond is left out.
                            if (DateUtils.parseToMillis(check.getEndDate(), "yyyy-MM-dd HH:mm:ss.SSS")
                                    > System.currentTimeMillis()
                                    && DateUtils.parseToMillis(check.getBeginDate(), "yyyy-MM-dd HH:mm:ss.SSS")
                                    < System.currentTimeMillis()) {
                                checkList.add(check);
                            }
                            break;
                        case 7:
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) + 3, 0, 0, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            // Only EndDate is tested here: it must lie after now and before that
                            // midnight.
                            if (DateUtils.parseToMillis(check.getEndDate(), "yyyy-MM-dd HH:mm:ss.SSS") < calendar.getTimeInMillis()
                                    && DateUtils.parseToMillis(check.getEndDate(), "yyyy-MM-dd HH:mm:ss.SSS") > System.currentTimeMillis()) {
                                checkList.add(check);
                            }
                            break;
                    }
                }
                list = new ArrayList<>(checkList);
            }
        } catch (DbException e) {
            // Any DbException, from the point query or from a SQL branch, makes the whole method
            // return null.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * 判断任务已巡检点的覆盖率是否达到要求
     * @return true 如果覆盖率达到要求
     */
    @Override
    public boolean isCoverageReached(String taskId) {
        boolean result = false;
        // A missing task or a task with no detail task gives false.
        QualityCheck check = findCheckById(taskId);
        if (check != null) {
            QualityDetailTask task = check.getDetailTask();
            if (task != null) {
                // PointCoverage is read as a percentage threshold, for example the text 80.
                float value = Float.parseFloat(task.getPointCoverage());
                long finishCount = countDetailPoints(taskId, true);
                long totalCount = countDetailPoints(taskId);
                // Finished points over all points, times 100. With 3 of 4 points finished the
                // ratio is 75.0, which reaches a threshold of 75 but not 80. With no points both
                // counts are 0, 0.0/0 is NaN, and NaN >= value is false, so the result is false.
                double ratio = (double) finishCount / totalCount * 100;
                if (ratio >= value) {
                    result = true;
                }
            }
        }
        return result;
    }


    @Override
    public long countDetailPoints(String taskId) {
        return countDetailPoints(taskId, false);
    }

    /**
     * 统计任务的巡检点数量，finishedOnly为true时只统计已巡检的
     */
    @Override
    public long countDetailPoints(String taskId, boolean finishedOnly) {
        try {
            // A point counts as finished only when both AddTime and AddPId are set;
            // markPointChecked writes both. In SQL a NULL column fails the != test, so NULL and
            // empty values both count as unfinished.
            if (finishedOnly) {
                return PropertyDbManager.getInstance().getDb()
                        .selector(QualityDetailPoint.class)
                        .where("TaskId", "=", taskId)
                        .and("AddTime", "!=", "")
                        .and("AddPId", "!=", "")
                        .count();
            } else {
                return PropertyDbManager.getInstance().getDb()
                        .selector(QualityDetailPoint.class)
                        .where("TaskId", "=", taskId)
                        .count();
            }
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        // Reached only after a DbException, which is reported as 0 points.
        return 0;
    }


    /**
     * 将问题单子加入到数据库中
     */
    @Override
    public boolean saveProblems(List<Problem> problemList) {
        boolean result = false;
        try {
            // Replaces the whole Problem table. Rows are deleted first, so a failure in save
            // leaves the table empty and returns false.
            PropertyDbManager.getInstance().getDb().delete(Problem.class);
            PropertyDbManager.getInstance().getDb().save(problemList);
            result = true;
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return result;
    }

    /**
     * 获取所有的问题单
     */
    public List<Problem> getAllProblems() {
        List<Problem> problems = null;
        try {
            problems = PropertyDbManager.getInstance().getDb()
                    .selector(Problem.class)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return problems;
    }

    /**
     * 根据专业查看问题单，没有匹配时返回全部
     */
    @Override
    public List<Problem> findProblems(String problemId) {
        List<Problem> problems = null;
        // An empty argument returns every stored problem.
        if (CommonUtils.isStringEmpty(problemId)) {
            problems = getAllProblems();
        } else {
            try {
                // The argument is matched as a substring of Major, not of ProblemId. Any % or _ it
                // contains act as LIKE wildcards.
                problems = PropertyDbManager.getInstance().getDb()
                        .selector(Problem.class)
                        .where("Major", "like", "%" + problemId + "%")
                        .findAll();
                // A search with no match falls back to the full table, so it still returns every
                // stored problem.
                if (problems == null || problems.size() == 0) {
                    problems = PropertyDbManager.getInstance().getDb()
                            .selector(Problem.class)
                            .findAll();
                }
            } catch (DbException e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }
        return problems;
    }


    /**
     * 保存巡检记录到数据库
     */
    @Override
    public boolean saveCheckIn(QualityCheckIn checkIn) {
        {
            // A null record writes nothing and returns true.
            if(checkIn!=null) {
                try {
                    // AddTime is overwritten with the current time in the stored pattern before
                    // inserting, so any value the caller set is discarded.
                    checkIn.setAddTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS"));
                    PropertyDbManager.getInstance().getDb().save(checkIn);
                } catch (DbException e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 通过问题id查找问题单子
     */
    @Override
    public Problem findProblem(String id) {
        Problem problem = null;
        try {
            // Looks up by the ProblemId column. No match or a DbException both give null.
            problem = PropertyDbManager.getInstance().getDb().selector(Problem.class)
                    .where("ProblemId", "=", id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return problem;
    }

    /**
     * 获取任务的巡检记录
     */
    @Override
    public List<QualityCheckIn> findCheckIns(String taskId) {
        List<QualityCheckIn> list = null;
        try {
            // Every check-in record of the task. A DbException leaves null.
            list = PropertyDbManager.getInstance().getDb().selector(QualityCheckIn.class)
                    .where("TaskId", "=", taskId)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return list;
    }

    @Override
    public List<ToDayScanPoint> findScanPoints() {
        List<ToDayScanPoint> points = null;
        try {
            // Keeps scan points whose AddTime is at or after getDateRangeByType(1). A DbException
            // leaves null.
            points = PropertyDbManager.getInstance().getDb().selector(ToDayScanPoint.class)
                    .where("AddTime", ">=", DateUtils.getDateRangeByType(1))
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return points;
    }

    @Override
    public boolean markPointChecked(String pointRowId, String addPId, String addTime) {
        try {
            // addPId is written to AddPId and addTime to AddTime. AddPId and AddTime are the two
            // columns countDetailPoints tests to count a point as finished.
            PropertyDbManager.getInstance().getDb()
                    .update(QualityDetailPoint.class, WhereBuilder.b("id", "=", pointRowId),
                            new KeyValue("AddPId", addPId),
                            new KeyValue("AddTime", addTime));
            // pointRowId selects the row's id column, not PointId. True is returned once update
            // runs without error, even when no row has this id.
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return false;
    }

    @Override
    public QualityDetailPoint findDetailPoint(String taskId, String id) {
        QualityDetailPoint point = null;
        try {
            // The id argument is compared with PointId, so this finds the row for one point within
            // one task.
            point = PropertyDbManager.getInstance().getDb().selector(QualityDetailPoint.class)
                    .where("TaskId", "=", taskId).and("PointId", "=", id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return point;
    }

    @Override
    public List<QualityDetailPoint> findDetailPoints(String id) {
        List<QualityDetailPoint> pointList = null;
        try {
            // The id argument is a TaskId; all of that task's point rows are returned.
            pointList = PropertyDbManager.getInstance().getDb().selector(QualityDetailPoint.class)
                    .where("TaskId", "=", id).findAll();
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return pointList;
    }

    @Override
    public boolean saveScanPoint(ToDayScanPoint point) {
        if(point!=null)
            try {
                // Inserts a new row with save; a null point writes nothing and returns true.
                PropertyDbManager.getInstance().getDb().save(point);
            } catch (DbException e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace();return false;
            }
        return true;
    }

    @Override
    public List<QualityImprovement> findImprovements(boolean registered) {
        // Type 0 takes the default branch: all improvements with this TaskRegisterState.
        return findImprovementsByType(registered, 0);
    }

    /**
     * 查找本地数据库中的任务
     * (检查未提交的整改)
     */
    @Override
    public List<QualityImprovement> findImprovementsByType(boolean registered, int type) {
        List<QualityImprovement> improvements = null;
        try {
            switch (type) {
                // Types 4 and 5 load every improvement and filter in Java on registration state
                // and on OutAbarbeitung containing "1" (type 4) or "2" (type 5). Because contains
                // is used, a value such as 12 matches both types.
                case 4:
                    List<QualityImprovement> temp = PropertyDbManager.getInstance().getDb().selector(QualityImprovement.class).findAll();
                    improvements = new ArrayList<>();
                    // A null table result becomes an empty list, so these two types return an
                    // empty list rather than null when nothing is stored.
                    if (temp == null) {
                        temp = new ArrayList<>();
                    }
                    for (QualityImprovement i : temp) {
                        if(i.isTaskRegisterState() == registered && i.getOutAbarbeitung().contains("1")){
                            improvements.add(i);
                        }
                    }
                    break;
                case 5:
                    List<QualityImprovement> temp2 = PropertyDbManager.getInstance().getDb().selector(QualityImprovement.class).findAll();
                    improvements = new ArrayList<>();
                    if (temp2 == null) {
                        temp2 = new ArrayList<>();
                    }
                    for (QualityImprovement i : temp2) {
                        if(i.isTaskRegisterState() == registered && i.getOutAbarbeitung().contains("2")){
                            improvements.add(i);
                        }
                    }
                    Log.e("品质整改数据赛选后",""+improvements.size()+registered);
                    break;
                default:
                    // Every other type filters only on TaskRegisterState, in SQL.
                    improvements = PropertyDbManager.getInstance().getDb().selector(QualityImprovement.class)
                            .where("TaskRegisterState", "=", registered)
                            .findAll();
                    break;
            }
            return improvements;
        } catch (DbException e) {
            // A DbException returns null for every type.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    public long countUnregisteredImprovements() {
        // Unregistered improvements of every flag, since type 0 takes the default branch.
        List<QualityImprovement> improvements = findImprovements(false);
        if (CommonUtils.isListEmpty(improvements)) {
            return 0;
        }
        return improvements.size();
    }

    @Override
    public long countImprovementsByFlag(int type, boolean state) {

        // The arguments are passed in the order findImprovementsByType expects: state first, then
        // type.
        List<QualityImprovement> improvements = findImprovementsByType(state, type);
        if (CommonUtils.isListEmpty(improvements)) {
            return 0;
        }
        return improvements.size();
    }

    @Override
    public QualityImprovement findImprovementById(String id) {
        QualityImprovement improvement = null;
        try {
            // Looks up by AbarbeitungId. No row or a DbException gives null, which
            // saveImprovements reads as not yet stored.
            improvement = PropertyDbManager.getInstance().getDb()
                    .selector(QualityImprovement.class)
                    .where("AbarbeitungId", "=", id)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return improvement;
    }

    /**
     * 添加问题单的基本信息
     */
    @Override
    public boolean saveImprovement(QualityImprovement improvement) {
        // saveOrUpdate, so an existing improvement row is updated. A null argument returns true
        // with nothing written.
        if(improvement!=null)
            try {
                PropertyDbManager.getInstance().getDb().saveOrUpdate(improvement);
                Log.e("保存品质的数据","004");
            } catch (DbException e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace();return false;
            }
        return true;
    }

    @Override
    public boolean deleteCheckInById(String taskId) {
        // The parameter is a TaskId, and every check-in of that task is deleted. When findCheckIns
        // fails there is nothing to delete, and true is still returned.
        List<QualityCheckIn> list = findCheckIns(taskId);
        try {
            if(!CommonUtils.isListEmpty(list))
                PropertyDbManager.getInstance().getDb().delete(list);
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();return false;
        }
        return true;
    }

    @Override
    public boolean deleteCheckIn(QualityCheckIn checkIn) {
        if(checkIn!=null) {
            try {
                PropertyDbManager.getInstance().getDb().delete(checkIn);
            } catch (DbException e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean deleteCheck(QualityCheck check) {
        boolean result = true;
        // Deletes children first: the detail task, the point rows, then the check-in records from
        // the check's own getters, and the task row last. No transaction wraps them, so a failure
        // keeps the earlier deletions and returns false. A null check returns true.
        if (check != null) {
            try {
                QualityDetailTask task = check.getDetailTask();
                if (task != null) {
                    PropertyDbManager.getInstance().getDb().delete(task);
                }
                List<QualityDetailPoint> points = check.getDetailDetailPoints();
                if (!CommonUtils.isListEmpty(points)) {
                    PropertyDbManager.getInstance().getDb().delete(points);
                }
                List<QualityCheckIn> checkIns = check.getRecord();
                if (!CommonUtils.isListEmpty(checkIns)) {
                    PropertyDbManager.getInstance().getDb().delete(checkIns);
                }
                PropertyDbManager.getInstance().getDb().delete(check);
            } catch (DbException e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean deleteImprovement(QualityImprovement improvement) {
        boolean result = true;
        if (improvement != null) {
            try {
                // Deletes the detail and the data files before the improvement row, in the same
                // way as deleteCheck.
                QualityImprovementDetail detail = improvement.getQualityImprovementDetail();
                if (detail != null) {
                    PropertyDbManager.getInstance().getDb().delete(detail);
                }
                List<DataFile> dataFileList = improvement.getDataFileList();
                if (!CommonUtils.isListEmpty(dataFileList)) {
                    PropertyDbManager.getInstance().getDb().delete(dataFileList);
                }
                PropertyDbManager.getInstance().getDb().delete(improvement);
            } catch (DbException e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean saveImprovements(List<QualityImprovement> improvements) {
        // A null list returns false. Otherwise true is returned unless a JSONException stops the
        // loop.
        if (improvements == null) return false;
        Log.e("保存品质的数据",""+improvements.size());
        for (final QualityImprovement improvement : improvements) {
            // Only improvements whose AbarbeitungId is not yet stored are processed; known ones
            // are skipped without any update.
            if (findImprovementById(improvement.getAbarbeitungId()) == null) {
                try {
                    JSONArray array = new JSONArray(improvement.getDataDetail());
                    // DataDetail is a JSON array, and getString(0) returns the text of its first
                    // element. Gson maps that text to the improvement's single detail row.
                    QualityImprovementDetail detail = new Gson().fromJson(array.getString(0), QualityImprovementDetail.class);
                    // The detail takes the improvement's OutAbarbeitung as its type, the same
                    // value findImprovementsByType tests for "1" or "2".
                    detail.setType(improvement.getOutAbarbeitung());
                    saveImprovementDetail(detail);
                    // DataFiles and Approved are JSON array strings parsed directly by Gson. An
                    // empty list is skipped by the savers below.
                    List<DataFile> dataFileList = new Gson().fromJson(improvement.getDataFiles(), new TypeToken<List<DataFile>>() {
                    }.getType());
                    saveDataFiles(dataFileList);
                    List<QualityApproved> approvedList = new Gson().fromJson(improvement.getApproved(), new TypeToken<List<QualityApproved>>() {
                    }.getType());
                    saveApproved(approvedList);
                } catch (JSONException e) {
                    // A JSONException returns false at once. This improvement's row is not saved
                    // and later improvements in the list are not processed, while children already
                    // saved stay.
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                    return false;
                }
                // The improvement row is written only after its children, and its own save result
                // is not checked.
                saveImprovement(improvement);
            }
        }
        return true;
    }

    public boolean saveApproved(List<QualityApproved> approvedList) {
        boolean result = false;
        try {
            if (!CommonUtils.isListEmpty(approvedList)) {
                // saveOrUpdate, so receiving the same approvals again updates rows rather than
                // adding new ones. An empty list returns true.
                PropertyDbManager.getInstance().getDb().saveOrUpdate(approvedList);
                Log.e("保存品质的数据","003");
            }
            result = true;
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return result;
    }

    public boolean saveDataFiles(List<DataFile> dataFiles) {
        boolean result = false;
        try {
            if (!CommonUtils.isListEmpty(dataFiles)) {
                // saveOrUpdate, the same as saveApproved; an empty list returns true with nothing
                // written.
                PropertyDbManager.getInstance().getDb().saveOrUpdate(dataFiles);
                Log.e("保存品质的数据","002");
            }
            result = true;
        } catch (DbException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean submitImprovement(String id, String result, String duiCR, String duiR, boolean isDui, Person abarPerson) {
        try {
            // isDui chooses which result columns are written. Every update is keyed on
            // AbarbeitungId, and both paths set TaskRegisterState true on the improvement, which
            // takes it out of the unregistered lists.
            if(isDui){
                // With a non-empty duiCR, IsOk becomes 1 only when it equals 合格, and 0 otherwise.
                // An empty duiCR leaves IsOk unchanged and writes only the result text and time.
                if(!CommonUtils.isStringEmpty(duiCR)) {
                    PropertyDbManager.getInstance()
                            .getDb()
                            .update(QualityImprovementDetail.class,
                                    WhereBuilder.b("AbarbeitungId","=",id),
                                    new KeyValue("ReduceCheckResult",duiR),
                                    new KeyValue("IsOk",duiCR.equals("合格")?1:0),
                                    new KeyValue("ReduceCheckTime",DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")));
                }else{
                    PropertyDbManager.getInstance()
                            .getDb()
                            .update(QualityImprovementDetail.class,
                                    WhereBuilder.b("AbarbeitungId","=",id),
                                    new KeyValue("ReduceCheckResult",duiR),
                                    new KeyValue("ReduceCheckTime",DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")));
                }
                PropertyDbManager.getInstance().getDb().update(QualityImprovement.class,
                        WhereBuilder.b("AbarbeitungId","=",id),
                        new KeyValue("TaskRegisterState",true));
            }else{
                // This path stamps ReduceTime with slashes (yyyy/MM/dd HH:mm:ss), while the isDui
                // path above uses dashes, so readers of these columns see both formats.
                PropertyDbManager
                        .getInstance()
                        .getDb()
                        .update(QualityImprovementDetail.class,
                                WhereBuilder.b("AbarbeitungId","=",id),
                                new KeyValue("ReduceResult",result),
                                new KeyValue("ReduceTime",DateUtils.formatNow("yyyy/MM/dd HH:mm:ss")));
                PropertyDbManager.getInstance().getDb().update(QualityImprovement.class,
                        WhereBuilder.b("AbarbeitungId","=",id),
                        new KeyValue("TaskRegisterState",true));
                // When a person is given, their name and code are written and AppovedState is set
                // to 1, after the registration update. A failure here returns false, but the
                // earlier updates stay applied.
                if(abarPerson!=null){
                    PropertyDbManager.getInstance().getDb().update(QualityImprovementDetail.class,
                            WhereBuilder.b("AbarbeitungId","=",id),
                            new KeyValue("AbarPIdName",abarPerson.getUserName()),
                            new KeyValue("AbarPId",abarPerson.getUserCode()),
                            new KeyValue("AppovedState",1));
                }
            }
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return  false;
    }

    @Override
    public long checkInPointOfActiveTasks(String pointId,String addPId) {
        // Returns how many point rows were marked. A point shared by three tasks, two of them
        // running now, gives 2.
        long count = 0;
        try {
            // Every row with this PointId, across all tasks.
            List<QualityDetailPoint> points = PropertyDbManager.getInstance().getDb()
                    .selector(QualityDetailPoint.class)
                    .where("PointId", "=", pointId)
                    .findAll();
            if(!CommonUtils.isListEmpty(points)){
                for (QualityDetailPoint point : points) {
                    QualityCheck check = findCheckById(point.getTaskId());
                    if (check != null) {
                        long beginDate = DateUtils.parseToMillis(check.getBeginDate(), "yyyy-MM-dd HH:mm:ss.SSS");
                        long endDate = DateUtils.parseToMillis(check.getEndDate(), "yyyy-MM-dd HH:mm:ss.SSS");
                        long currentTime = System.currentTimeMillis();
                        // A task counts as running when now lies strictly between its begin and
                        // end times. Tasks outside that span, or with no stored task row, are
                        // skipped.
                        if (currentTime < endDate && currentTime > beginDate) {
                            String date = DateUtils.formatNow("yyyy/MM/dd HH:mm:ss");
                            // Marks this point row as done. The date format here is "yyyy/MM/dd
                            // HH:mm:ss", unlike the stored task dates; countDetailPoints only tests
                            // that AddTime is non-empty.
                            boolean result = markPointChecked(String.valueOf(point.getId()), addPId, date);
                            if (result) {
                                count++;
                                // Flagging the task as changed and setting its status to 执行中 lets
                                // findAllChecks list it while it is still unregistered. The status
                                // is written only after saveCheck succeeds.
                                check.setChange(true);
                                if(saveCheck(check)){
                                    QualityDetailTask task=check.getDetailTask();
                                    if(task!=null){
                                        task.setTaskStatus("执行中");
                                        saveDetailTask(task);
                                    }
                                }
                            }
                        }

                    }
                }
            }
        } catch (DbException e) {
            // Only the first select can throw here, since the helpers catch their own errors, so a
            // returned 0 means no row was marked.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return 0;
        }
        return count;
    }

    @Override
    public List<QualityImprovement> findAllImprovements() {
        // Registered improvements come first, followed by unregistered ones flagged as changed.
        List<QualityImprovement> improvements = findImprovements(true);
        if (improvements == null) {
            improvements = new ArrayList<>();
        }
        List<QualityImprovement> temp = findImprovements(false);
        if (!CommonUtils.isListEmpty(temp)) {
            for (QualityImprovement improvement : temp) {
                if (improvement != null && improvement.isChange()) {
                    improvements.add(improvement);
                }
            }
        }
        return improvements;
    }

    @Override
    public boolean hasJpgPhoto(String id) {
        String[] paths = getFilePaths(id);
        if (paths == null || paths.length == 0) return false;
        for (String path : paths) {
            if (!CommonUtils.isStringEmpty(path) && path.endsWith("jpg")) {
                return true;
            }
        }
        return false;
    }
    public String[] getFilePaths(String id) {
        // Joins the file bean paths with commas and drops the trailing comma, then appends the
        // task's own Files string after a comma. Beans a.jpg and b.png with Files c.jpg give
        // a.jpg,b.png,c.jpg. With no beans, Files c.jpg gives ,c.jpg, which splits into an empty
        // entry and c.jpg.
        String paths = "";
        QualityCheck check = findCheckById(id);
        if (check != null) {
            List<QualityCheckFileBean> checkFileBeans = check.getQualityCheckFileBeanList();
            if (!CommonUtils.isListEmpty(checkFileBeans)) {
                for (QualityCheckFileBean bean : checkFileBeans) {
                    if (bean != null) {
                        paths += bean.getFilePath() + ",";
                    }
                }
                if (!CommonUtils.isStringEmpty(paths)) {
                    paths = paths.substring(0, paths.length() - 1);
                }
            }
            if (!CommonUtils.isStringEmpty(check.getFiles())) {
                paths += "," + check.getFiles();
            }
        }
        // An empty result, including one from a missing task, gives a zero-length array.
        return CommonUtils.isStringEmpty(paths) ? new String[0] : paths.split(",");
    }
    @Override
    public List<QualityCheck> sortChecks(@Nullable List<QualityCheck> checkList) {
        // A null list becomes a new empty list; any other list is sorted in place and returned.
        if (checkList == null) {
            checkList = new ArrayList<>();
        }
        // Null checks go last, then checks with no detail task. 执行中 comes before any other status.
        // Within a group the earlier EndDate comes first, and equal end times fall back to the
        // digits of TaskNO.
        Collections.sort(checkList, new Comparator<QualityCheck>() {
            @Override
            public int compare(QualityCheck check, QualityCheck t1) {
                if (check == null && t1 == null) {
                    return 0;
                }
                if (check == null) {
                    return 1;
                }
                if (t1 == null) {
                    return -1;
                }
                QualityDetailTask task = check.getDetailTask();
                QualityDetailTask task1 = t1.getDetailTask();
                // When both detail tasks are null, the comparison falls through to 0.
                if (task != null || task1 != null) {
                    if (task == null) {//如果task为null 则排到后面
                        return 1;
                    }
                    if (task1 == null) {
                        return -1;
                    }
                    if (task.getTaskStatus().equals("执行中") && task1.getTaskStatus().equals("执行中")) {
                        long time1 = DateUtils.parseToMillis(check.getEndDate(), "yyyy-MM-dd HH:mm:ss.SSS");
                        long time2 = DateUtils.parseToMillis(t1.getEndDate(), "yyyy-MM-dd HH:mm:ss.SSS");
                        if (time1 < time2) {
                            return -1;
                        } else if (time1 == time2) {
                            // Every non-digit is stripped and the rest is read as a long, so a
                            // TaskNO of QC-12 gives 12. No digits, or more digits than a long
                            // holds, throws NumberFormatException, which is swallowed, so the pair
                            // compares equal.
                            Pattern p = Pattern.compile("[^0-9]");
                            String s1 = task.getTaskNO();
                            String s2 = task1.getTaskNO();
                            s1 = p.matcher(s1).replaceAll("").trim();
                            s2 = p.matcher(s2).replaceAll("").trim();
                            try {
                                long num1 = Long.parseLong(s1);
                                long num2 = Long.parseLong(s2);
                                if (num1 > num2) {
                                    return 1;
                                } else if (num1 < num2) {
                                    return -1;
                                }
                            } catch (NumberFormatException e) {
                            }
                        } else {
                            // Here time1 is later than time2, so this check sorts after the other.
                            return 1;
                        }
                    } else {
                        // At most one task is 执行中 here, and that one goes first. When neither is,
                        // the end time decides below.
                        if (task.getTaskStatus().equals("执行中")) {
                            return -1;
                        } else if (task1.getTaskStatus().equals("执行中")) {
                            return 1;
                            //将结束的排到执行中之后
                        }
                        long time1 = DateUtils.parseToMillis(check.getEndDate(), "yyyy-MM-dd HH:mm:ss.SSS");
                        long time2 = DateUtils.parseToMillis(t1.getEndDate(), "yyyy-MM-dd HH:mm:ss.SSS");
                        if (time1 < time2) {
                            return -1;
                        } else if (time1 == time2) {
                            Pattern p = Pattern.compile("[^0-9]");
                            String s1 = task.getTaskNO();
                            String s2 = task1.getTaskNO();
                            s1 = p.matcher(s1).replaceAll("").trim();
                            s2 = p.matcher(s2).replaceAll("").trim();
                            try {
                                long num1 = Long.parseLong(s1);
                                long num2 = Long.parseLong(s2);
                                if (num1 > num2) {
                                    return 1;
                                } else if (num1 < num2) {
                                    return -1;
                                }
                            } catch (NumberFormatException e) {
                            }
                        } else {
                            return 1;
                        }
                    }
                }
                return 0;
            }
        });
        return checkList;
    }
    public boolean saveImprovementDetail(QualityImprovementDetail detail) {
        if(detail!=null){
            try {
                // saveOrUpdate, so a detail with an existing key is updated. A null detail returns
                // true with nothing written.
                PropertyDbManager.getInstance().getDb().saveOrUpdate(detail);
                Log.e("保存品质的数据","001");
            } catch (DbException e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace();return false;
            }
        }
        return true;
    }
}
