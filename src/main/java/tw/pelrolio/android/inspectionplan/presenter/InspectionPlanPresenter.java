/*
 * Drives the point list screen for one inspection plan: it receives the plan, orders its points
 * for display, and handles scanning a point, attaching photos, reporting abnormal check objects as
 * incidents and completing a point. Results go to the PointView, while scan records, plan state
 * and photo files are written through the InspectionPlanDao. showPlan must run first, because it
 * stores the plan and the session user that the later handlers read. Several handlers share
 * currentPoint: markPointDone sets it before showMessage checks a scanned code, showDetail sets it
 * before setRemark saves a photo, and showCheckResult sets it along with imagePaths before
 * setIncidentNum and showIncident use it. After most successful writes the plan bean is refreshed
 * with isUpdatePlanBean, and initView rebuilds the list.
 */
package tw.pelrolio.android.inspectionplan.presenter;

import android.util.Log;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanFileBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanIncidentBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.InspectionPlanDao;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.InspectionPlanDaoImpl;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.inspectionplan.view.PointOperationView;
import tw.pelrolio.android.inspectionplan.view2.PointView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class InspectionPlanPresenter implements PointOperationView
{
    /**
     * Scan info, plan state, begin time and photo file writes in this class all go through this
     * DAO.
     */
    private InspectionPlanDao scanManager;
    private UserDao sessionManager;

    private PointView view;

    private InspectionPlanBean plan;
    /**
     * The point that the pending action applies to. It is set by markPointDone, showDetail and
     * showCheckResult, and read by showMessage, setRemark, setIncidentNum and showIncident, so
     * each reader must follow one of those setters.
     */
    private InspectionPlanPointBean currentPoint;
    /**
     * Scanned points shown at the top of the list. Each initView call replaces it with the plan's
     * scan list and then adds any scanned point not yet in it.
     */
    private List<InspectionPlanPointBean> scannedPoints;
    private UserInfo currentUser;

    private String queryKey;
    /**
     * Comma-joined values built by showCheckResult. imagePaths is later handed to showPointDetail
     * by setIncidentNum.
     */
    private String objectNames;
    private String imagePaths;

    public InspectionPlanPresenter(PointView view)
    {
        this.view=view;
        scanManager= InspectionPlanDaoImpl.getInstance();
        sessionManager= UserDaoImpl.getInstance();
        scannedPoints=new ArrayList<>();
    }

    @Override
    public void showPlan(InspectionPlanBean plan)
    {
        this.plan=plan;
        view.initRecyclerView();
        view.refreshPoints();
        currentUser=sessionManager.findUserInfo();

        // The view is initialised and refreshed before this check, so it is set up even when data
        // is missing. With no plan or no user, the view gets an error message and status 1000, and
        // initView is never called.
        if(this.plan==null||currentUser==null)
        {
            view.showMsg("数据异常");
            view.setPointStatus(1000);
            return;
        }

        initView();
    }

    @Override
    public void initView()
    {
        // Without a plan the view's list is left unchanged.
        if(plan==null) return;

        List<InspectionPlanPointBean> points=plan.loadInspectionPlanPointList(queryKey,false);

        scannedPoints=plan.updateInspectionPlanPointScanList();

        Log.e("查看数据001",points.size()+":::"+scannedPoints.size());

        // Sorting and regrouping happen only for two or more points; smaller lists go to the view
        // as loaded. Collections.sort is stable, so after the three passes below the last key
        // wins: must-check first, then higher sort value, then name order.
        if(points.size()>1)
        {
            //点位信息排序规则：
            //“点位名称”按照首字母的先后顺序从小到大排序
            Collections.sort(points, new Comparator<InspectionPlanPointBean>() {
                @Override
                public int compare(InspectionPlanPointBean leftItem, InspectionPlanPointBean rightItem) {
                    int result = 0;

                    // Null points sort before non-null ones, and two nulls compare equal.
                    if( leftItem == null && rightItem == null) {
                        result = 0;
                    }
                    else if( rightItem == null ) {
                        result = 1;
                    }
                    else if (leftItem == null) {
                        result = -1;
                    }
                    else {
                        // A missing or empty short name becomes an empty string, which the
                        // collator places before any non-empty name.
                        String leftKey = CommonUtils.isStringEmpty(leftItem.getPointSimpleName()) ? "" : leftItem.getPointSimpleName();
                        String rightKey = CommonUtils.isStringEmpty(rightItem.getPointSimpleName()) ? "" : rightItem.getPointSimpleName();

                        // A Chinese-locale collator orders the names by its collation rules rather
                        // than by raw char codes.
                        Collator collator = Collator.getInstance(Locale.CHINA);
                        result = collator.compare(leftKey, rightKey);
                    }

                    return result;
                }
            });

            //“排序”按照数字从大到小排序
            Collections.sort(points, new Comparator<InspectionPlanPointBean>() {
                @Override
                public int compare(InspectionPlanPointBean leftItem, InspectionPlanPointBean rightItem) {
                    return compareBySort(leftItem, rightItem);
                }

                public int compareBySort(InspectionPlanPointBean leftItem, InspectionPlanPointBean rightItem) {
                    int result = 0;

                    if (leftItem == null) {
                        result = -1;
                    } else if (rightItem == null) {
                        result = 1;
                    } else {
                        // Subtracting left from right gives descending order: left 5 and right 3
                        // give 3-5=-2, so the point with sort 5 comes first.
                        result = rightItem.getSort() - leftItem.getSort();
                    }

                    return result;
                }
            });

            //“是否必扫”必扫点位优先
            Collections.sort(points, new Comparator<InspectionPlanPointBean>() {
                @Override
                public int compare(InspectionPlanPointBean leftItem, InspectionPlanPointBean rightItem) {
                    return compareByMustCheck(leftItem, rightItem);
                }

                public int compareByMustCheck(InspectionPlanPointBean leftItem, InspectionPlanPointBean rightItem) {
                    int result = 0;

                    if (leftItem == null) {
                        result = -1;
                    } else if (rightItem == null) {
                        result = 1;
                    } else {
                        // This uses the same descending pattern: a larger isMustCheck value comes
                        // first, e.g. 1 against 0 gives 0-1=-1. Because this is the last stable
                        // pass, it is the primary key.
                        result = rightItem.getIsMustCheck() - leftItem.getIsMustCheck();
                    }

                    return result;
                }
            });

            //已扫描点
            for(int i=0;i<points.size();i++)
            {
                // Scanned points are pulled out of the sorted list. i is decremented after each
                // removal so the element that shifts into slot i is still checked; with scanned
                // points at 2 and 3, removing 2 moves the old 3 into slot 2, which is examined
                // next.
                if(points.get(i).isScan())
                {
                    // The point is added only when no entry already has the same pointId, so
                    // points already in the plan's scan list are not duplicated.
                    if(isNewPoint(points.get(i),scannedPoints))
                        scannedPoints.add(points.get(i));

                    points.remove(i);
                    i--;
                }
            }

            if(scannedPoints.size()>1)
            {
                // This compares only scan time and puts the newest first.
                // Stability keeps the must-check order for equal timestamps.
                Comparator byScanTimeNewestFirst = new Comparator<InspectionPlanPointBean>() {
                    @Override
                    public int compare(InspectionPlanPointBean leftItem, InspectionPlanPointBean rightItem) {
                        return compareByScanTime(leftItem, rightItem);
                    }

                    public int compareByScanTime(InspectionPlanPointBean leftItem, InspectionPlanPointBean rightItem) {
                        // Both times are parsed with the same pattern that setFlag and showMessage
                        // use when recording a scan.
                        long leftTime = DateUtils.parseToMillis(leftItem.getScanTime(), "yyyy-MM-dd HH:mm:ss");
                        long rightTime = DateUtils.parseToMillis(rightItem.getScanTime(), "yyyy-MM-dd HH:mm:ss");

                        return leftTime > rightTime ? -1 : (leftTime < rightTime ? 1 : 0);
                    }
                };

                Collections.sort(scannedPoints, byScanTimeNewestFirst);

                // Scanned points, newest first, are placed ahead of all unscanned points, which
                // keep their three-key order.
                points.addAll(0,scannedPoints);
            }

            // A single scanned point needs no sorting and is inserted at the front directly; with
            // none, the list starts with unscanned points.
            if(scannedPoints.size()==1)
            {
                points.add(0,scannedPoints.get(0));
            }
        }

        view.setPointList(points);
    }

    @Override
    public void showPoint(InspectionPlanPointBean bean)
    {
        if(bean!=null)
            view.showPointInfo(bean.getTaskId(),bean.getPointId());
    }

    @Override
    public void markPointDone(InspectionPlanPointBean bean)
    {
        if(bean==null) return;

        // An already scanned point is rejected. Otherwise the point is remembered for showMessage,
        // which compares it with the next scanned code, and setPointCount(2) is sent to the view.
        if(bean.isScan())
            view.showMsg("该点位已经扫描过,无需再次扫描");
        else {
            currentPoint = bean;
            view.setPointCount(2);
        }
    }

    /**
     * keyStr is used to look up matching points; isSave is not read. The overdue check compares
     * the plan's end date with today's date cut to midnight by formatting and reparsing it. A plan
     * ending today therefore still accepts scans, while one that ended yesterday does not.
     */
    @Override
    public void setFlag(String keyStr,boolean isSave)
    {
        //判断是否逾期
        if(DateUtils.parseToMillis(plan.getEndTime(),"yyyy-MM-dd")<DateUtils.parseToMillis(DateUtils.formatMillis(System.currentTimeMillis(),"yyyy-MM-dd"),"yyyy-MM-dd"))
            view.showMsg("已逾期，请获取有效任务");
        else
        {
            // Only the first matching point is used.
            List<InspectionPlanPointBean> list = plan.loadInspectionPlanPointList(keyStr,false);

            if (list != null && list.size() > 0)
            {
                if (list.get(0).isScan())
                {
                    // A scanned point with state 1 gets the completed message; any other state
                    // gets the already-scanned message.
                    if (1 == list.get(0).getPointState()) {
                        view.showMsg("该点位已完成");
                    } else {
                        view.showMsg("该点位已经扫描过,无需再次扫描");
                    }
                }
                else //点位尚未扫描
                {
                    // The scan is stamped with the current time and the user loaded in showPlan.
                    if (!scanManager.updateScanInfo(list.get(0).getTaskId(),list.get(0).getPointId(), DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"),currentUser.getUserCode(),currentUser.getUserName()))
                        view.showMsg("扫描失败,请重试");
                    else
                    {
                        // A plan still in state 0 moves to state 1 and gets a begin time on its
                        // first successful scan; later scans leave both unchanged.
                        if (plan.getPlanState() == 0) {
                            //更新plan状态 & 开始时间
                            scanManager.updatePlanState(plan.getTaskId(), 1);
                            scanManager.updateBeginTime(plan.getTaskId(), DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
                        }

                        view.showMsg("扫描成功");

                        // The plan bean is refreshed after the write, and the scanned point is
                        // then opened directly without rebuilding the list.
                        plan.isUpdatePlanBean();
                        view.showPointInfo(list.get(0).getTaskId(),list.get(0).getPointId());
                    }
                }
            }
            else
            {
                // When the false lookup finds nothing, it is repeated with true. A hit there gives
                // the task-completed message, and no hit at all gives the not-found-or-overdue
                // message.
                list = plan.loadInspectionPlanPointList(keyStr,true);

                if (list != null && list.size() > 0)
                {
                    view.showMsg("该点位任务已完成");
                }
                else
                {
                    view.showMsg("扫描失败,请检查是否已到达对应的点位或是否逾期");
                }
            }
        }
    }

    @Override
    public void showMessage(String pointId)
    {
        // currentPoint comes from markPointDone; without it the handler only reports a data error.
        if(currentPoint==null)
            view.showMsg("数据异常");
        else
        {
            // The scanned id must equal the chosen point's id exactly.
            if (!currentPoint.getPointId().equals(pointId))
                view.showMsg("扫描失败,点位二维码不匹配");
            else {
                if (!scanManager.updateScanInfo(currentPoint.getTaskId(),currentPoint.getPointId(), DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"), currentUser.getUserCode(), currentUser.getUserName()))
                {
                    view.showMsg("扫描失败,请重试");
                    // On a failed write, the plan state and the list are left untouched.
                    return;
                }

                if (plan.getPlanState() == 0) {
                    //更新plan状态 & 开始时间
                    scanManager.updatePlanState(plan.getTaskId(), 1);
                    scanManager.updateBeginTime(plan.getTaskId(), DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
                }

                view.showMsg("扫描成功");

                plan.isUpdatePlanBean();
                // Unlike setFlag, this path rebuilds the list, so the newly scanned point moves
                // into the scanned group at the top.
                initView();
            }
        }
    }

    @Override
    public void showDetail(InspectionPlanPointBean bean)
    {
        if(bean==null) return;

        // Only scanned points may take photos. currentPoint is kept for setRemark, and
        // setPointTotal(3) is sent only when the camera permission check passes.
        if(!bean.isScan())
            view.showMsg("请先扫描点位后再进行操作");
        else
        {
            currentPoint=bean;

            if(!view.checkPermission("android.permission.CAMERA"))
                view.showMsg("由于用户拒绝授权,无法打开相机");
            else
                view.setPointTotal(3);
        }
    }

    @Override
    public void showWarning(String filePath)
    {
        // An empty path and a path with no file on disk give the same save-failed message; only an
        // existing file reaches showPointName.
        if(CommonUtils.isStringEmpty(filePath))
            view.showMsg("图片保存失败,请重试");
        else
        {
            File file=new File(filePath);

            if(!file.exists())
                view.showMsg("图片保存失败,请重试");
            else
                view.showPointName(filePath);
        }
    }

    @Override
    public void setRemark(String filePath)
    {
        if(CommonUtils.isStringEmpty(filePath))
            view.showMsg("添加失败,图片不存在");
        else
        {
            File file=new File(filePath);

            if(!file.exists())
                view.showMsg("添加失败,图片不存在");
            else
            {
                // The file is saved against currentPoint, so showDetail must have run for the
                // intended point first.
                if(!scanManager.saveFile(currentPoint.getTaskId(),currentPoint.getPointId(),filePath))
                    view.showMsg("添加失败,请重试");
                else
                {
                    view.showMsg("添加成功");
                    plan.isUpdatePlanBean();
                }
            }
        }
    }

    @Override
    public void showCheckResult(InspectionPlanPointBean bean)
    {
        if(bean==null) return;

        if(!bean.isScan())
            view.showMsg("请先扫描点位后再进行操作");
        else
        {
            currentPoint=bean;

            if(!currentPoint.hasUnQualified())
                view.showMsg("没有不合格对象，无需报事");
            else
            {
                // These values are reset on each call so that paths from an earlier point do not
                // carry over.
                imagePaths="";
                List<InspectionPlanFileBean> files=currentPoint.loadInspectionPlanFileList();

                if(files!=null)
                {
                    for(InspectionPlanFileBean file:files)
                    {
                        String path=file.getFilePath();

                        // Only paths ending in jpg are kept. For example, a.jpg and b.jpg build
                        // "a.jpg,b.jpg,", and the trailing comma is cut below.
                        if(!CommonUtils.isStringEmpty(path)&&path.endsWith("jpg"))
                            imagePaths+=path+",";
                    }
                }

                // The empty check keeps substring from running on an empty string when no jpg was
                // found.
                if(!CommonUtils.isStringEmpty(imagePaths))
                    imagePaths=imagePaths.substring(0,imagePaths.length()-1);

                StringBuilder sysStandIds=new StringBuilder();
                List<InspectionPlanObjectStandardBean> standards=currentPoint.loadInspectionPlanObjectStandardList();

                if (standards == null) standards = new ArrayList<>();

                objectNames="";

                for(InspectionPlanObjectStandardBean standard:standards)
                {
                    // A standard counts when its check result equals the abnormal-result string.
                    // Its id and object name are appended at matching positions in two comma
                    // lists.
                    if(standard!=null&&standard.getCheckResult().equals("不正常"))
                    {
                        sysStandIds.append(standard.getSysStandId()).append(",");
                        objectNames+=standard.getObjName()+",";
                    }
                }

                // With no matching standard, setIncidentNum runs at once with an empty incident
                // number; otherwise the view shows a dialog with the ids and names.
                if(CommonUtils.isStringEmpty(sysStandIds.toString()))
                    setIncidentNum("");
                else
                {
                    // At least one entry was appended, so both strings end in a comma and dropping
                    // the last character is safe.
                    sysStandIds=new StringBuilder(sysStandIds.substring(0,sysStandIds.length()-1));
                    objectNames=objectNames.substring(0,objectNames.length()-1);

                    view.showDialogMessage(sysStandIds.toString(),objectNames);
                }
            }
        }
    }

    @Override
    public void showAttachments(InspectionPlanPointBean bean)
    {
        // Completion is gated in this order: the point is scanned, has a file, and isRegist is
        // true. It then needs either no unqualified object or at least one recorded incident.
        if(!bean.isScan())
            view.showMsg("请先扫描点位后再进行操作");
        else if(!bean.hasFile())
            view.showMsg("未发现巡查照片");
        else if(!bean.isRegist())
            view.showMsg("请完成所有巡查对象");
        else
        {
            List<InspectionPlanIncidentBean> incidents=bean.loadInspectionPlanIncidentList();

            if(!bean.hasUnQualified()||(incidents!=null&&incidents.size()>0))
            {
                bean.complete();
                initView();
                view.clearPointList();
                plan.isUpdatePlanBean();
            }
            else
                view.showMsg("还有不合项请进行处理");
        }
    }

    @Override
    public void setTab(int index)
    {
        // The index is passed straight to the view.
        view.setPointCount(index);
    }

    @Override
    public void showIncident(InspectionPlanIncidentBean incidentBean)
    {
        if(incidentBean!=null)
        {
            // The incident is tied to the task and point ids of whichever point currentPoint holds
            // before it is saved through that point.
            incidentBean.setTaskId(currentPoint.getTaskId());
            incidentBean.setPointId(currentPoint.getPointId());

            currentPoint.saveInspectionPlanIncidentBean(incidentBean);

            plan.isUpdatePlanBean();

            initView();
        }
    }

    @Override
    public void setIncidentNum(String incidentNum)
    {
        // Uses the imagePaths built by the latest showCheckResult call.
        view.showPointDetail(currentPoint.getRegionalID(),currentPoint.getRegionalPlace(),imagePaths,incidentNum);
    }

    /**
     * 判断该点是否尚未在已扫描点列表中
     * */
    private boolean isNewPoint(InspectionPlanPointBean pointBean,List<InspectionPlanPointBean> scanedPoints)
    {
        boolean isNew=true;

        // A null list is treated as empty, so the point counts as new.
        if(scanedPoints==null) scanedPoints=new ArrayList<>();

        for(InspectionPlanPointBean pt:scanedPoints)
        {
            // Points are matched by pointId alone; other fields are ignored.
            if(pt.getPointId().equals(pointBean.getPointId()))
            {
                isNew=false;
                break;
            }
        }

        return isNew;
    }
}
