/*
 * Drives the patrol list screen and the scan-then-register flow for a single patrol. reload marks
 * the selected tab, clears the list, and runs the list and count queries on an xUtils background
 * task. It then posts the results back, where a generation counter drops any result that a newer
 * reload has replaced. The fields completed, tabType, spaceId and oneKeyScan filter every query
 * and are changed only through the toggle, tab and room-filter methods, each of which reloads.
 * Scanning must go in order: scanTaskRoom stores the patrol id, onRoomScanned matches the scanned
 * code to that patrol, and registration and completion are refused until the patrol counts as
 * scanned.
 */
package tw.pelrolio.android.ui.Equipment.presenter.impl;

import android.graphics.Color;
import android.view.View;

import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.dao.EquipmentDao;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.entity.PropertyDbManager;
import tw.pelrolio.android.dao.impl.EquipmentInspectionDao;
import tw.pelrolio.android.ui.Equipment.presenter.ReportView;
import tw.pelrolio.android.ui.Equipment.view.EquipmentPatrolView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class PatrolPresenter implements ReportView {
    /**
     * Flipped by toggleCompleted and returned by isShowingCompleted. While true, scanTaskRoom refuses to act.
     */
    private boolean completed;
    /**
     * Selects the tab: 1 day, 2 week, 3 month, 4 all, as the setters in reload show. Any other
     * value leaves the tab backgrounds untouched but still reloads.
     */
    private int tabType = 1;

    private EquipmentPatrolView view;
    private EquipmentDao patrolRepository;
    private UserDao userSession;

    //机房id
    private String spaceId;

    /**
     * Passed to the list query, and when set by filterByRoom it first marks every patrol in the
     * space scanned.
     */
    private boolean oneKeyScan;

    /**
     * Incremented on each reload. Only the run whose number still matches may update the view.
     */
    private int loadGeneration;

    //任务id
    private String patrolId;

    public PatrolPresenter(EquipmentPatrolView view) {
        this.view = view;
        patrolRepository = EquipmentInspectionDao.getInstance();
        userSession = UserDaoImpl.getInstance();
        // spaceId stays null until filterByRoom sets it, so early reloads query with a null space.
        oneKeyScan = false;
    }

    @Override
    public void initView() {
        view.initActionBar();
        view.initRecyclerView();
        view.initEtScanResult();
    }

    @Override
    public void reload() {
        view.setProgressVisible(true);
        switch (tabType) {
            case 1:
                // White marks the selected tab's background and transparent resets the rest. Exactly
                // one tab is marked per case.
                view.setDayBg(Color.WHITE);
                view.setWeekBg(Color.TRANSPARENT);
                view.setMonthBg(Color.TRANSPARENT);
                view.setAllBg(Color.TRANSPARENT);
                break;
            case 2:
                view.setDayBg(Color.TRANSPARENT);
                view.setWeekBg(Color.WHITE);
                view.setMonthBg(Color.TRANSPARENT);
                view.setAllBg(Color.TRANSPARENT);
                break;
            case 3:
                view.setDayBg(Color.TRANSPARENT);
                view.setWeekBg(Color.TRANSPARENT);
                view.setMonthBg(Color.WHITE);
                view.setAllBg(Color.TRANSPARENT);
                break;
            case 4:
                view.setDayBg(Color.TRANSPARENT);
                view.setWeekBg(Color.TRANSPARENT);
                view.setMonthBg(Color.TRANSPARENT);
                view.setAllBg(Color.WHITE);
                break;

        }
        // The list is cleared and the counts show loading text before the query starts, so rows
        // from the previous filter never sit beside new counts.
        view.setList(null);
        view.initWorkCount("加载中...", "加载中...", "加载中...", "加载中...");
        // The state is copied into finals so the worker queries with the values of this call, even
        // if a tab or toggle change lands meanwhile. Example: reload A gets 1 and reload B gets 2.
        // When A's result posts, 1 != 2, so it is dropped.
        final int generation = ++loadGeneration;
        final boolean loadCompleted = completed;
        final int loadTabType = tabType;
        final String loadSpaceId = spaceId;
        final boolean loadOneKeyScan = oneKeyScan;
        x.task().run(new Runnable() {
            @Override
            public void run() {
                // The list follows the selected tab and scan mode. The four counts always cover
                // tabs 1 to 4, with only the completed and space filters, so every tab's count
                // refreshes at once.
                final List<EquipmentPatrol> patrols = patrolRepository.findPatrolsBySpace(loadCompleted,
                        loadTabType, loadSpaceId, loadOneKeyScan);
                final long dayTask = patrolRepository.countPatrolsBySpace(1, loadCompleted, loadSpaceId);
                final long weekTask = patrolRepository.countPatrolsBySpace(2, loadCompleted, loadSpaceId);
                final long monthTask = patrolRepository.countPatrolsBySpace(3, loadCompleted, loadSpaceId);
                final long moreTask = patrolRepository.countPatrolsBySpace(4, loadCompleted, loadSpaceId);

                // In xUtils, x.task().post runs the block on the UI thread, where the view may be
                // touched.
                x.task().post(new Runnable() {
                    @Override
                    public void run() {
                        // A stale result returns without hiding the progress bar, because the
                        // newer reload still owns it.
                        if (generation != loadGeneration) {
                            return;
                        }
                        view.setNoContentVisible((CommonUtils.isListEmpty(patrols)) ? View.VISIBLE : View.GONE);
                        view.setList(patrols);
                        view.initWorkCount(String.valueOf(dayTask), String.valueOf(weekTask), String.valueOf
                                (monthTask), String.valueOf(moreTask));
                        view.setProgressVisible(false);
                    }
                });
            }
        });

    }

    /**
     * Switching tabs stores the type before reload, which reads it.
     */
    @Override
    public void selectTab(int tabType) {
        this.tabType = tabType;
        reload();
    }

    @Override
    public void startRoomScan(int requestCode) {
        view.toScanView(requestCode);
    }


    @Override
    public void filterByRoom(String spaceId, boolean oneKeyScan) {
        // Space and scan mode must be set before reload, since the background query uses them.
        this.spaceId = spaceId;
        this.oneKeyScan = oneKeyScan;
        view.setSpaceId(spaceId);
        // The one-key mark runs synchronously on the calling thread before the reload, so the
        // reloaded list already reflects it. The message reports how many points were marked.
        if (oneKeyScan) {
            long count = patrolRepository.markPatrolsScannedInSpace(spaceId);
            view.showMsg("一键扫描了" + count + "个点位");
        }
        reload();
    }

    @Override
    public boolean isShowingCompleted() {
        return completed;
    }

    @Override
    public boolean isInTaskTime(String patrolId) {
        EquipmentPatrol patrol = patrolRepository.findPatrolById(patrolId);
        if (patrol != null) {
            // The parse pattern is picked by whether the stored time contains a dash, so
            // dash-separated and slash-separated dates are both accepted.
            long beginTime = DateUtils.parseToMillis(patrol.getBeginTime(), patrol.getBeginTime()
                    .contains("-") ? "yyyy-MM-dd HH:mm:ss.SSS" : "yyyy/MM/dd HH:mm:ss.SSS");

            long endTime = DateUtils.parseToMillis(patrol.getEndTime(), patrol.getEndTime().contains(
                    "-") ? "yyyy-MM-dd HH:mm:ss.SSS" : "yyyy/MM/dd HH:mm:ss.SSS");

            long nowMillis = System.currentTimeMillis();
            // Both bounds are excluded. A time exactly at the begin or end is outside the window,
            // and a missing patrol is treated as outside it too.
            return nowMillis < endTime && nowMillis > beginTime;
        }
        return false;
    }

    @Override
    public void scanTaskRoom(String patrolId) {
        // Saved before any check, because onRoomScanned later matches the scanned code against this
        // patrol.
        this.patrolId = patrolId;
        // The checks run in a fixed order: completed view, missing record, already registered,
        // already scanned. Only a patrol that passes all four opens the scanner.
        if (isShowingCompleted()) {
            view.showMsg("任务已完成,无法操作");
        } else {
            EquipmentPatrol patrol = patrolRepository.findPatrolById(patrolId);
            if (patrol == null) {
                view.showMsg("数据异常");
            } else if (patrol.isTaskRegisterState()) {
                view.showMsg("任务已完成,无法操作");
            } else if (patrolRepository.isPatrolScanned(patrolId)) {
                view.showMsg("已经扫描过这个机房了,请登记");
            } else {
                // Request code 2 marks this as a task-room scan, unlike startRoomScan, which
                // passes its caller's code through.
                view.toScanView(2);
            }
        }
    }

    @Override
    public void openScreening() {
        // The screening screen receives the current tab and completed flag so it can start from
        // the list's filter.
        view.toScreeningActivity(tabType, completed);
    }

    @Override
    public void onRoomScanned(String code) {
        if (CommonUtils.isStringEmpty(code)) {
            view.showMsg("你扫描的似乎不是机房的二维码哦");
        } else {
            // Uses the id saved by the last scanTaskRoom, so the scan result is checked against
            // that patrol.
            EquipmentPatrol patrol = patrolRepository.findPatrolById(patrolId);
            if (patrol == null) {
                view.showMsg("数据异常");
            } else if (!patrol.getSpaceId().equals(code)) {
                view.showMsg("请检查是否到达对应的机房");
            } else if (!patrolRepository.markPatrolScanned(patrol.getTaskId(), code)) {
                view.showMsg("扫描失败,请重试");
            } else {
                long nowMillis = System.currentTimeMillis();
                long startMillis = DateUtils.parseToMillis(patrol.getBeginTime(), patrol.getBeginTime().contains
                        ("-") ? "yyyy-MM-dd HH:mm:ss.SSS" : "yyyy/MM/dd HH:mm:ss.SSS");

                long endMillis = DateUtils.parseToMillis(patrol.getEndTime(), patrol.getEndTime().contains(
                        "-") ? "yyyy-MM-dd HH:mm:ss.SSS" : "yyyy/MM/dd HH:mm:ss.SSS");
                String time = DateUtils.formatMillis(nowMillis, "yyyy-MM-dd HH:mm:ss");
                // Scan state and do-time are saved only inside the task window.
                if (nowMillis > startMillis && nowMillis < endMillis) {
                    patrol.setDoTime(time);
                    patrol.setScan(true);

                    try {
                        // The updated patrol is written straight to the database. On failure the
                        // retry message is shown and the method returns before the arrival
                        // message.
                        PropertyDbManager.getInstance().getDb().saveOrUpdate(patrol);
                    } catch (DbException e) {
                        e.printStackTrace();
                        view.showMsg("扫描失败,请重试");
                        return;
                    }
                    view.showMsg("已到达" + patrol.getMacRoName() + ",现在可以开始登记了");
                } else {
                    view.showMsg("当前不在任务时间内,无法登记");
                }
            }


        }
    }

    @Override
    public void toggleCompleted() {
        completed = !completed;
        // Each toggle flips the filter and swaps the button icon. Completed shows the uncomplete
        // icon and the open view shows the complete icon.
        if (completed) {
            view.setFabSrc(R.mipmap.uncomplete);
        } else {
            view.setFabSrc(R.mipmap.complete);
        }

        reload();
    }

    @Override
    public void registerFirstEquipment(String patrolId) {
        // Registration needs the scanned state, then opens only the first equipment. A null first
        // entry counts as bad data.
        if (!patrolRepository.isPatrolScanned(patrolId)) {
            view.showMsg("请先扫描机房二维码再执行操作");
        } else {
            EquipmentPatrol patrol = patrolRepository.findPatrolById(patrolId);
            if (patrol == null) {
                view.showMsg("数据异常");
            } else {
                List<EquipmentBean> beans = patrol.getEquipments();
                if (CommonUtils.isListEmpty(beans)) {
                    view.showMsg("没有可以登记的设备");
                } else {
                    EquipmentBean bean = beans.get(0);
                    if (bean == null) {
                        view.showMsg("数据异常");
                    } else {
                        view.toEquipmentLineActivity(bean);
                    }
                }
            }
        }
    }

    @Override
    public void completeTask(String patrolId) {
        if (!patrolRepository.isPatrolScanned(patrolId)) {
            view.showMsg("请先扫描机房二维码再执行操作");
        } else {
            EquipmentPatrol patrol = patrolRepository.findPatrolById(patrolId);
            if (patrol == null) {
                view.showMsg("数据异常");
            } else {
                List<EquipmentBean> beans = patrol.getEquipments();
                if (CommonUtils.isListEmpty(beans)) {
                    view.showMsg("数据异常,没有找到任何设备");
                } else {
                    boolean hasPhoto = false;
                    // Null equipment entries are skipped for both the photo check and the result
                    // check.
                    for(EquipmentBean bean : beans){
                        if(bean!=null){
                            String fileStr = bean.getFiles();
                            if(!CommonUtils.isStringEmpty(fileStr)){
                                // Files are a comma-separated list. Any non-empty entry counts as
                                // a photo. Example: ",b.jpg" splits to an empty string and
                                // "b.jpg", and the second sets hasPhoto. The break leaves only the
                                // inner loop, so every equipment still gets its result check.
                                String[] files = fileStr.split(",");
                                for(String file : files){
                                    if(!CommonUtils.isStringEmpty(file)){
                                        hasPhoto = true;
                                        break;
                                    }
                                }
                            }

                            String result = bean.getPollingResult();
                            // One missing polling result stops completion at once, so this message
                            // comes before the photo requirement.
                            if(CommonUtils.isStringEmpty(result)){
                                view.showMsg("还有设备没有维保,不能完成任务");
                                return;
                            }
                        }
                    }

                    if(!hasPhoto){
                        view.showMsg("任务要求至少上传1张照片");
                        return;
                    }

                    UserInfo userInfo = userSession.findUserInfo();
                    if (userInfo == null) {
                        view.showMsg("身份认证失败,请重新登录");
                    } else {
                        // The patrol is registered under the session user's code. The list reloads
                        // only on success, so the finished task moves out of the open view.
                        if (!patrolRepository.registerPatrol(patrolId, userInfo.getUserCode())) {
                            view.showMsg("完成失败,请重试");
                        } else {
                            view.showMsg("任务完成,请在网络条件良好的情况下同步数据到服务器");
                            reload();
                        }

                    }
                }
            }
        }
    }


    @Override
    public void openTask(String taskId) {
        // The id is passed to the next screen unchanged, with no lookup or state check here.
        view.toEquipmentActivity(taskId);
    }
}
