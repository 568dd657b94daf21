/*
 * Presents the quality-check task list for one point. It takes user actions from the view, checks
 * them against the repository and the current user, writes changes back, and tells the view what
 * to show. Shared fields decide which check later calls such as addPhoto, scanPoint and
 * completeTask act on: the current pointId, the checkId last set by onCameraClick, onCheckInClick
 * or confirmComplete, the filter type and the completed toggle. refreshList queries the list and
 * both tab counts on a background task, posts the results to the main thread, and uses a
 * generation counter to drop results from loads that a newer refresh has replaced.
 */
package tw.pelrolio.android.ui.Quality.presenter;

import android.Manifest;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.dao.QualityDao;
import tw.pelrolio.android.dao.impl.QualityRepository;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityCheckIn;
import tw.pelrolio.android.entity.bean.quality.QualityDetailPoint;
import tw.pelrolio.android.entity.bean.quality.QualityDetailTask;
import tw.pelrolio.android.entity.bean.quality.ToDayScanPoint;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckPresenter2;
import tw.pelrolio.android.ui.Quality.contract.QualityCheckListView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

/**
 * 质量检查任务列表的Presenter
 */

public class QualityTaskPresenter implements QualityCheckPresenter2 {

    /**
     * Every message, navigation and list update goes out through this view; the presenter holds no
     * UI itself.
     */
    private QualityCheckListView view;
    private QualityDao repository;
    private UserDao userManager;
    private String pointId;//点位id
    /**
     * Starts null and is assigned only by onCameraClick, onCheckInClick and confirmComplete, so
     * addPhoto, scanPoint and completeTask act on whichever check was last chosen there.
     */
    private String checkId;//检查id
    /**
     * Type 6 is counted under the "当前可执行任务" label and type 7 under "三天内到期任务". Starting at 6
     * selects the first tab on the first load.
     */
    private int filterType = 6;
    /**
     * A list filter flipped only by toggleCompleted, not the state of any single check. While
     * true, camera, check-in, confirm and one-key scan actions are refused.
     */
    private boolean completed;//任务完成状态
    /**
     * Bumped on the main thread by each refreshList; a posted result is applied only if no newer
     * refresh has started since.
     */
    private int loadGeneration;

    public QualityTaskPresenter(QualityCheckListView qualityCheckListView) {
        view = qualityCheckListView;
        repository = QualityRepository.getInstance();
        userManager = UserDaoImpl.getInstance();
    }

    @Override
    public void init() {
        // The list is not loaded here. The first load comes from setFilterType, loadPoint,
        // loadPointWithScan or toggleCompleted, each of which ends in refreshList.
        view.initActionBar();
        view.initRecyclerView();
        view.initEtScanResult();

        //调试输出一条固定的检查记录
        QualityCheck qualityCheck = repository.findCheckById("ECA4C344-4F94-41EB-9C0F-7647FCDAAF65");

        // Gson writes a missing check as the text null, so the log line appears even when the
        // lookup finds nothing.
        Log.e("QualityCheck", new com.google.gson.Gson().toJson(qualityCheck));

    }

    @Override
    public void setFilterType(int filterType) {
        // No range check is made. Values other than 6 and 7 still go to the query but leave both
        // tab backgrounds unchanged.
        this.filterType = filterType;
        refreshList();
    }

    @Override
    public void openScanView(int requestCode) {
        view.toScanView(requestCode);
    }

    @Override
    public void loadPoint(String pointId) {
        //默认为不带一键扫描功能
        loadPointWithScan(pointId, false);
    }

    @Override
    public void loadPointWithScan(String pointId, boolean doWithScan) {
        // The point is stored and pushed to the view before the scan, so it is kept even when the
        // user lookup fails and returns before refreshList.
        this.pointId = pointId;
        view.setPointId(pointId);

        if (doWithScan) {
            if (!isCompleted()) {
                //带扫描功能
                //读取当前用户信息
                UserInfo userInfo = userManager.findUserInfo();
                if (userInfo == null) {
                    view.showMsg("身份认证失败,请重新登录");
                    return;
                }
                //一键扫描该点位,返回扫描的点位数
                long change = repository.checkInPointOfActiveTasks(pointId, userInfo.getUserCode());
                // Reports whatever count checkInPointOfActiveTasks returns, e.g. 2 shows
                // 一键扫描完成了2个点位.
                view.showMsg("一键扫描完成了" + change + "个点位");

            }
        }

        // Runs whether or not a scan happened, including when doWithScan was true but completed
        // mode skipped it.
        refreshList();
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public boolean isWithinCheckPeriod(String checkId) {
        boolean result = false;

        //查找数据库,获取QualityCheck
        QualityCheck qualityCheck = repository.findCheckById(checkId);

        if (qualityCheck != null) {
            //查出开始时间,结束时间和现在时间
            long startTime = DateUtils.parseToMillis(qualityCheck.getBeginDate(), "yyyy-MM-dd HH:mm:ss.SSS");
            long endTime = DateUtils.parseToMillis(qualityCheck.getEndDate(), "yyyy-MM-dd HH:mm:ss.SSS");
            long nowTime = System.currentTimeMillis();

            //只要在开始时间和结束时间之间,都是为true
            if (nowTime < endTime && nowTime > startTime) {
                result = true;
            }
        }
        return result;
    }


    @Override
    public void onCameraClick(String checkId) {
        // checkId is recorded even when the action is refused, so a later addPhoto still targets
        // this check.
        this.checkId = checkId;

        if (isCompleted()) {
            view.showMsg("任务已完成,无法操作");
        } else {
            //显示拍照选项
            view.showCameraOption();


        }
    }

    @Override
    public void onCheckInClick(String checkId) {
        // Same gating as onCameraClick; the check-in screen gets both this check and the current
        // point.
        this.checkId = checkId;

        if (isCompleted()) {
            view.showMsg("任务已完成,无法操作");
        } else {
            //启动Activity
            view.toQualityCheckInActivity(checkId, pointId);
        }
    }

    @Override
    public void confirmComplete(String checkId) {
        //传入当前任务
        this.checkId = checkId;

        // Only validates, in order: coverage, at least one check-in, then a photo. Completion
        // itself happens in completeTask after the user confirms.
        if (isCompleted()) {
            //任务已经结束,不能完成
            view.showMsg("此任务已完成");
        } else {
            boolean coverageReached = repository.isCoverageReached(checkId);
            if (!coverageReached) {
                view.showMsg("未达到规定的点位覆盖率,请先扫描点位");
                return;
            }

            //获取登记记录
            List<QualityCheckIn> ins = repository.findCheckIns(checkId);

            // isListEmpty is tested before size(), so an empty result goes to the "please register
            // first" message.
            long size = CommonUtils.isListEmpty(ins) ? 0 : ins.size();

            if (size <= 0) {
                view.showMsg("还没有登记任何信息,请先登记");
                return;
            }

            boolean flag = false;
            // The loop does not break, but one matching entry is enough. For example, three
            // check-ins where only the second is 不涉及 still skip the photo requirement.
            for (QualityCheckIn checkIn : ins) {
                if (checkIn.getCheckResult().equals("不涉及")) {
                    flag = true;
                }
            }


            //存在不涉及的登记时,不需要图片判定
            if (!flag) {

                boolean hasPhoto = repository.hasJpgPhoto(checkId);
                if (!hasPhoto) {
                    view.showMsg("请至少添加一张照片才能完成任务");
                    return;
                }
            }
            view.showConfirmComplete();
        }


    }

    //点击完成按钮,将当前任务设为已完成
    @Override
    public void completeTask() {
        //根据checkId,在数据库里查找实体
        QualityCheck qualityCheck = repository.findCheckById(checkId);
        // Repeats none of confirmComplete's checks; it reloads the check using the checkId stored
        // there.
        if (qualityCheck == null) {
            view.showMsg("完成失败,请重试");
        } else {
            // The check is saved whether or not the flag was already set, and it is saved before
            // its detail task.
            if (!qualityCheck.isTaskRegisterState()) {
                qualityCheck.setTaskRegisterState(true);//设置为完成登记
            }
            //存入qualityCheck实体至数据库
            repository.saveCheck(qualityCheck);

            QualityDetailTask qualityDetailTask = qualityCheck.getDetailTask();

            if ((qualityDetailTask != null)) {
                qualityDetailTask.setTaskStatus("已完成");
            }
            repository.saveDetailTask(qualityDetailTask);

            view.showMsg("任务完成");
            //完成后执行一次刷新
            refreshList();
        }
    }

    //添加照片到当前任务
    @Override
    public void addPhoto(String picturePath) {
        // An empty path and a missing file give the same message, and nothing is changed in either
        // case.
        if (CommonUtils.isStringEmpty(picturePath)) {
            view.showMsg("添加失败,图片不存在");
            return;
        }
        File picture = new File(picturePath);
        if (!picture.exists()) {
            view.showMsg("添加失败,图片不存在");
            return;
        }
        QualityCheck qualityCheck = repository.findCheckById(checkId);
        if (qualityCheck == null) {
            view.showMsg("数据异常");
        } else {
            // Photos are kept as one comma-joined string. Existing "a.jpg" plus "b.jpg" becomes
            // "a.jpg,b.jpg"; an empty value becomes just the new path.
            String filePath = qualityCheck.getFiles();
            // 保存新路径
            qualityCheck.setFiles(CommonUtils.isStringEmpty(filePath) ? picturePath
                    : filePath + "," + picturePath);
            //任务内容修改了
            qualityCheck.setChange(true);

            boolean success = repository.saveCheck(qualityCheck);
            // The detail task is marked 执行中 only after the check saves; the list is not refreshed
            // here.
            if (success) {
                QualityDetailTask qualityDetailTask = qualityCheck.getDetailTask();
                if (qualityDetailTask != null) {
                    qualityDetailTask.setTaskStatus("执行中");
                    repository.saveDetailTask(qualityDetailTask);
                }

            }
        }
    }

    @Override
    public void openRecordView(int requestIn) {
        view.toRecordView(requestIn);
    }

    @Override
    public void openScreening() {
        // The screening screen gets both the current filter and the completed toggle, so it can
        // show the active state.
        view.toScreeningActivity(filterType, completed);
    }

    @Override
    public void openDetail(String checkId) {
        view.toQualityDetailActivity(checkId);
    }

    @Override
    public void scanPoint(String id) {
        // id is the scanned code. The point is looked up within the current check only, so the
        // same code can match under another check.
        if (CommonUtils.isStringEmpty(id)) {
            view.showMsg("你扫描的似乎不是点位的二维码哦");
        } else {
            //按检查id和扫描结果查找点位
            QualityDetailPoint point = repository.findDetailPoint(checkId, id);
            if (point == null) {
                view.showMsg("当前任务没有这个点位哦");
            } else if (!CommonUtils.isStringEmpty(point.getAddPId())
                    || !CommonUtils.isStringEmpty(point.getAddTime())) {
                view.showMsg("这个点位已经扫描过了哦");

            } else {
                //查询检查操作人
                UserInfo userInfo = userManager.findUserInfo();
                if (userInfo == null) {
                    view.showMsg("身份认证失败,请重新登录");
                    return;
                }

                //更新点位的扫描人和扫描时间
                String detailPointId = String.valueOf(point.getId());
                String pointName = point.getPointName();
                // The same timestamp string goes to both the point update and the day record, so
                // the two always match.
                String now = DateUtils.formatNow("yyyy/MM/dd HH:mm:ss");
                boolean success = repository.markPointChecked(detailPointId,
                        userInfo.getUserCode(), now);

                if (!success) {
                    view.showMsg(pointName + "扫描失败,请重试");
                } else {
                    // 保存当天扫描记录
                    ToDayScanPoint record = new ToDayScanPoint();
                    // The day record stores the point's pointId, not the detail row id used in
                    // markPointChecked.
                    record.setPointId(point.getPointId());
                    record.setAddTime(now);
                    record.setAddPId(userInfo.getUserCode());
                    // 保存
                    repository.saveScanPoint(record);

                    //提示扫描完成
                    view.showMsg(pointName + "扫描完成");
                    //查询checkId判断是否存在,不存在就跳过
                    QualityCheck qualityCheck = repository.findCheckById(checkId);
                    if (qualityCheck != null) {
                        //标记任务内容已修改
                        qualityCheck.setChange(true);
                        // As in addPhoto, the task becomes 执行中 only after the check saves, and the
                        // list is not refreshed.
                        boolean s = repository.saveCheck(qualityCheck);
                        if (s) {
                            QualityDetailTask qualityDetailTask = qualityCheck.getDetailTask();
                            if (qualityDetailTask != null) {
                                qualityDetailTask.setTaskStatus("执行中");
                                repository.saveDetailTask(qualityDetailTask);
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    public void openCamera(int doType) {
        // 相机权限验证
        boolean fp = view.checkPermission(Manifest.permission.CAMERA);
        // Only checks the permission; it is not requested here, so a denial just ends with the
        // message.
        if (!fp) {
            view.showMsg("由于用户拒绝授权,无法打开相机");
            return;
        }
        // 打开相机
        view.toCameraView(doType);
    }

    //打开图片编辑页面
    @Override
    public void editPicture(String picturePath) {
        if (CommonUtils.isStringEmpty(picturePath)) {
            view.showMsg("图片保存失败,请重试");
            return;
        }
        File picutre = new File(picturePath);
        // Mirrors addPhoto's guards but with a save-failure message, since the path comes from a
        // camera result.
        if (!picutre.exists()) {
            view.showMsg("图片保存失败,请重试");
            return;
        }

        view.toPictureEditerView(picturePath);
    }


    @Override
    public void refreshList() {
        //显示加载进度
        view.setProgressVisible(true);

        // Other filter values fall through with both backgrounds left as they were.
        switch (filterType) {
            case 6:
                view.setTvExecutableWorkBg(Color.WHITE);
                view.setTvDueExpireWorkBg(Color.TRANSPARENT);
                break;
            case 7:
                view.setTvExecutableWorkBg(Color.TRANSPARENT);
                view.setTvDueExpireWorkBg(Color.WHITE);
                break;
        }

        // The old rows and counts are cleared first, so stale data is not shown while the query
        // runs.
        view.setList(null);
        view.setTvExecutableWorkText("当前可执行任务(加载中)");
        view.setTvDueExpireWorkText("三天内到期任务(加载中)");
        // The fields are copied before queuing, so filter or toggle changes made during the load
        // don't mix into this query.
        final int generation = ++loadGeneration;
        final boolean loadCompleted = completed;
        final int loadFilterType = filterType;
        final String loadPointId = pointId;
        //后台查询任务列表和数量
        x.task().run(new Runnable() {
            @Override
            public void run() {
                // The task runs off the main thread with the values captured when it was queued.
                // Both counts are always for types 6 and 7, whatever the current filter, so both
                // tab labels get updated.
                final List<QualityCheck> list = repository.sortChecks(
                        repository.findChecksByPoint(loadCompleted,
                                loadFilterType, loadPointId));

                final long exe = repository.countChecks(
                        6, loadCompleted,
                        loadPointId);

                final long due = repository.countChecks(
                        7, loadCompleted,
                        loadPointId);

                //回到主线程更新界面
                x.task().post(new Runnable() {
                    @Override
                    public void run() {
                        // If refreshList runs twice quickly, the first load holds generation 1 and
                        // the field is 2 when it posts, so it is dropped. The progress indicator
                        // stays visible until the newest load finishes.
                        if (generation != loadGeneration) {
                            return;
                        }
                        view.setNoContentVisible(CommonUtils.isListEmpty(list) ? View.VISIBLE
                                : View.GONE);

                        view.setList(list);

                        view.setTvExecutableWorkText("当前可执行任务(" + exe + ")");
                        view.setTvDueExpireWorkText("三天内到期任务(" + due + ")");

                        view.setProgressVisible(false);
                    }
                });
            }
        });


    }

    @Override
    public void toggleCompleted() {

        //修改状态值
        completed = !completed;
        //默认为false,看到未完成内容
        if (completed == true) {
            // The icon choice follows the new value of completed, and the list then reloads with
            // that filter.
            view.setFabSrc(R.mipmap.uncomplete);
        } else {
            view.setFabSrc(R.mipmap.complete);
        }

        //并执行一次刷新
        refreshList();
    }
}
