/*
 * Drives the equipment maintenance task list screen. It keeps the selected tab, room filter and
 * completed/pending mode, and reloads the list and four tab counts from EquipmentDao on a
 * background task. The per-task actions (scan room, register first equipment, complete, accept)
 * each store the task id in maintenanceId and refuse while completed tasks are shown or when the
 * task is missing or already registered. All but the scan action also require the room to have
 * been scanned. onRoomScanned finishes the scan started by scanTaskRoom, using the id it stored.
 * Completing or accepting a task, and changing tab, room filter or mode, all end in reload.
 */
package tw.pelrolio.android.ui.Equipment.presenter.impl;

import android.graphics.Color;
import android.view.View;

import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.dao.EquipmentDao;
import tw.pelrolio.android.dao.impl.EquipmentInspectionDao;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Equipment.presenter.TaskView;
import tw.pelrolio.android.ui.Equipment.view.EquipmentMaintenanceView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

/**
 * Presenter 层，设备维保任务列表
 */

public class MaintenancePresenter implements TaskView {
    /**
     * Selected list tab, 1 to 4 as handled in reload; it starts on the first tab.
     */
    private EquipmentMaintenanceView view;
    private EquipmentDao dataManager;
    private UserDao userManager;
    private int filterType = 1;
    /**
     * Toggled by toggleCompleted. While true, every task action below refuses with the "task already
     * completed" message.
     */
    private boolean completed;
    /**
     * Room filter set by filterByRoom; it is null until then and is passed as-is to the list query
     * and to every tab count.
     */
    private String spaceId;
    /**
     * Set by each action that takes a task id. onRoomScanned uses whatever the last such action
     * stored, so it is null until one of them runs.
     */
    private String maintenanceId;
    /**
     * Set only through filterByRoom. It is passed to the list query but not to the four tab
     * counts.
     */
    private boolean scanned;
    /**
     * Increased by each reload on the UI thread; only the latest reload may post its results.
     */
    private int loadGeneration;

    /**
     * scanned starts false, so queries pass false until filterByRoom sets it.
     */
    public MaintenancePresenter(EquipmentMaintenanceView view) {
        this.view = view;
        dataManager = EquipmentInspectionDao.getInstance();
        userManager = UserDaoImpl.getInstance();
        scanned = false;
    }

    @Override
    public void initView() {
        view.initActionBar();
        view.initRecyclerView();
        view.initEtScanResult();
    }

    @Override
    public void selectTab(int filterType) {
        // Any int is stored; reload highlights only tabs 1 to 4, but the value is passed to the
        // list query either way.
        this.filterType = filterType;
        reload();
    }

    @Override
    public void startRoomScan(int requestCode) {
        view.toScanView(requestCode);
    }

    @Override
    public void filterByRoom(String spaceId, boolean oneKeyScan) {
        this.spaceId = spaceId;
        this.scanned = oneKeyScan;
        view.setSpaceId(spaceId);
        // With oneKeyScan, every maintenance in the room is marked scanned at once and the
        // returned count is shown; for example, 3 marked points gives a message containing 3.
        // reload follows in both cases.
        if (oneKeyScan) {
            long count = dataManager.markMaintenancesScannedInSpace(spaceId);
            view.showMsg("一键扫描了" + count + "个点位");
        }
        reload();
    }

    @Override
    public boolean isShowingCompleted() {
        return completed;
    }

    @Override
    public boolean isInTaskTime(String taskId) {
        // Returns true only when the current time lies strictly between the task's begin and end;
        // a missing task gives false. Each time string is parsed with the dashed pattern if it
        // contains a dash and with the slash pattern otherwise, both with milliseconds.
        boolean valid = false;
        EquipmentMaintenance patrol = dataManager.findMaintenanceById(taskId);
        if (patrol != null) {
            long begin = DateUtils.parseToMillis(patrol.getBeginTime(), patrol.getBeginTime()
                    .contains("-") ? "yyyy-MM-dd HH:mm:ss.SSS" : "yyyy/MM/dd HH:mm:ss.SSS");
            long end = DateUtils.parseToMillis(patrol.getEndTime(), patrol.getEndTime().contains("-")
                    ? "yyyy-MM-dd HH:mm:ss.SSS" : "yyyy/MM/dd HH:mm:ss.SSS");
            long now = System.currentTimeMillis();
            // A current time exactly equal to begin or end counts as outside the window.
            if (now < end && now > begin) {
                valid = true;
            }
        }
        return valid;
    }

    @Override
    public void scanTaskRoom(String taskId) {//扫描机房二维码
        // Stored before any check, so even a refused attempt changes the task that onRoomScanned
        // will use.
        maintenanceId = taskId;
        if (isShowingCompleted()) {
            view.showMsg("任务已完成,无法操作");
        } else {
            EquipmentMaintenance item = dataManager.findMaintenanceById(taskId);
            if (item == null) {
                view.showMsg("数据异常");
            } else if (item.isTaskRegisterState()) {
                view.showMsg("任务已完成,无法操作");
            } else if (dataManager.isMaintenanceScanned(maintenanceId)) {
                view.showMsg("已经扫描过这个机房了,请登记");
            } else {
                view.toScanView(2);
            }
        }
    }

    @Override
    public void openScreening() {
        view.toScreeningActivity(filterType, completed);
    }

    @Override
    public void onRoomScanned(String code) {
        // An empty code stops here, before the task lookup.
        if (CommonUtils.isStringEmpty(code)) {
            view.showMsg("你扫描的似乎不是机房的二维码哦");
            return;
        }
        // maintenanceId is whatever the last task action stored, normally scanTaskRoom just before
        // the scanner opened. No time window is checked on this path.
        EquipmentMaintenance task = dataManager.findMaintenanceById(maintenanceId);
        if (task == null) {
            view.showMsg("数据异常");
        } else if (!task.getSpaceId().equals(code)) {
            view.showMsg("请检查是否到达对应的机房");
        } else if (!dataManager.markMaintenanceScanned(task.getTaskId(), code)) {
            view.showMsg("扫描失败,请重试");
        } else {
            view.showMsg("已到达" + task.getMacRoName() + ",现在可以开始登记了");
        }

    }

    @Override
    public void registerFirstEquipment(String taskId) {//登记第一台设备
        maintenanceId = taskId;
        if (isShowingCompleted()) {
            view.showMsg("任务已完成,无法操作");
        } else {
            EquipmentMaintenance patrol = dataManager.findMaintenanceById(taskId);
            if (patrol == null) {
                view.showMsg("数据异常");
            } else if (patrol.isTaskRegisterState()) {
                view.showMsg("任务已完成,无法操作");
            } else if (!dataManager.isMaintenanceScanned(maintenanceId)) {
                view.showMsg("请先扫描机房二维码再执行操作");
            } else {
                // Only the first equipment of the task is opened.
                List<EquipmentBean> beans = patrol.getEquipments();
                if (CommonUtils.isListEmpty(beans)) {
                    view.showMsg("没有可以登记的设备");
                } else {
                    EquipmentBean bean = beans.get(0);//取第一条记录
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
    public void completeTask(String taskId) {//完成维保任务
        maintenanceId = taskId;
        if (isShowingCompleted()) {
            view.showMsg("任务已完成,无法操作");
        } else {
            EquipmentMaintenance patrol = dataManager.findMaintenanceById(taskId);
            if (patrol == null) {
                view.showMsg("数据异常");
            } else if (patrol.isTaskRegisterState()) {
                view.showMsg("任务已完成,无法操作");
            } else if (!dataManager.isMaintenanceScanned(maintenanceId)) {
                view.showMsg("请先扫描机房二维码再执行操作");
            } else {
                List<EquipmentBean> beans = patrol.getEquipments();
                if (CommonUtils.isListEmpty(beans)) {
                    view.showMsg("数据异常,没有找到任何设备");
                } else {
                    // photo_check starts true and is cleared by any non-null equipment without a
                    // non-empty file entry, so every equipment needs at least one photo. For
                    // example, files "a.jpg," passes, while ",," splits to no non-empty entry and
                    // fails.
                    boolean photo_check = true;
                    for (EquipmentBean bean : beans) {
                        if (bean != null) {
                            String value = bean.getFiles();
                            if (CommonUtils.isStringEmpty(value)) {
                                photo_check = false;
                            } else {
                                String[] files = value.split(",");
                                boolean hasFile = false;
                                for (String file : files) {
                                    if (!CommonUtils.isStringEmpty(file)) {
                                        hasFile = true;
                                        break;
                                    }
                                }
                                if (!hasFile) {
                                    photo_check = false;
                                }
                            }
                            // Returns at the first non-null equipment with no polling result, so
                            // this message takes precedence over the photo message even when
                            // photos are also missing.
                            if (CommonUtils.isStringEmpty(bean.getPollingResult())) {
                                view.showMsg("还有设备没有维保,不能完成任务");
                                return;
                            }
                        }
                    }
                    if (!photo_check) {
                        view.showMsg("任务要求至少上传1张照片");
                        return;
                    }
                    UserInfo info = userManager.findUserInfo();
                    if (info == null) {
                        view.showMsg("身份认证失败,请重新登录");
                    } else if (!dataManager.registerMaintenance(maintenanceId, info.getUserCode())) {
                        view.showMsg("完成失败,请重试");
                    } else {
                        view.showMsg("任务完成,请在网络条件良好的情况下同步数据到服务器");
                        reload();
                    }
                }
            }
        }
    }

    @Override
    public void acceptTask(String taskId) {//确认验收
        // Uses the same guards as completeTask. Instead of checking equipment results and photos,
        // it requires both getCheckNoto and getCheckRusult on the task to be non-empty, then
        // registers the task the same way.
        maintenanceId = taskId;
        if (isShowingCompleted()) {
            view.showMsg("任务已完成,无法操作");
        } else {
            EquipmentMaintenance patrol = dataManager.findMaintenanceById(taskId);
            if (patrol == null) {
                view.showMsg("数据异常");
            } else if (patrol.isTaskRegisterState()) {
                view.showMsg("任务已完成,无法操作");
            } else if (!dataManager.isMaintenanceScanned(maintenanceId)) {
                view.showMsg("请先扫描机房二维码再执行操作");
            } else if (CommonUtils.isStringEmpty(patrol.getCheckNoto())
                    || CommonUtils.isStringEmpty(patrol.getCheckRusult())) {
                view.showMsg("请填写验收意见和验收结果");
            } else {
                UserInfo info = userManager.findUserInfo();
                if (info == null) {
                    view.showMsg("身份认证失败,请重新登录");
                } else if (!dataManager.registerMaintenance(maintenanceId, info.getUserCode())) {
                    view.showMsg("完成失败,请重试");
                } else {
                    view.showMsg("验收成功,请在网络条件良好的情况下同步数据到服务器");
                    reload();
                }
            }

        }
    }

    @Override
    public void openTask(String taskId) {
        view.toEquipmentActivity(taskId);
    }

    @Override
    public void reload() {//初始化view
        // Shows the loading state first (progress on, list cleared, every count set to a loading
        // label), so old data is hidden while the query runs.
        view.setProgressVisible(true);
        // Highlights the tab matching filterType in white; any other value leaves the tab
        // backgrounds unchanged.
        switch (filterType) {
            case 1:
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
            default:
                break;
        }
        view.setList(null);
        view.initWorkCount("加载中...", "加载中...", "加载中...", "加载中...");
        // The fields are copied into finals here, so the background query uses the values from
        // call time even if a tab, room or mode change comes before it runs.
        final int generation = ++loadGeneration;
        final boolean queryCompleted = completed;
        final int queryFilterType = filterType;
        final String querySpaceId = spaceId;
        final boolean queryScanned = scanned;
        // xUtils runs this on a background thread, where the list query and the four counts run
        // one after another; post then hands the results to the UI thread.
        x.task().run(new Runnable() {
            @Override
            public void run() {
                final List<EquipmentMaintenance> patrols = dataManager.findMaintenanceBySpace(queryCompleted, queryFilterType, querySpaceId, queryScanned);
                // The counts use the completed mode and room but not scanned or the selected tab,
                // so each tab count is independent of the current selection.
                final long dayCount = dataManager.countMaintenance(1, queryCompleted, querySpaceId);
                final long weekCount = dataManager.countMaintenance(2, queryCompleted, querySpaceId);
                final long monthCount = dataManager.countMaintenance(3, queryCompleted, querySpaceId);
                final long moreCount = dataManager.countMaintenance(4, queryCompleted, querySpaceId);
                x.task().post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: reloads A then B take generations 1 and 2. When A's results
                        // arrive loadGeneration is 2, so A returns here and only B updates the
                        // view, keeping the progress indicator on until B finishes.
                        if (generation != loadGeneration) {
                            return;
                        }
                        // A null or empty list shows the no-content view.
                        view.setNoContentVisible(CommonUtils.isListEmpty(patrols) ? View.VISIBLE : View.GONE);
                        view.setList(patrols);
                        view.initWorkCount(String.valueOf(dayCount), String.valueOf(weekCount),
                                String.valueOf(monthCount), String.valueOf(moreCount));
                        view.setProgressVisible(false);
                    }
                });
            }
        });
    }

    @Override
    public void toggleCompleted() {
        // Flips the mode and reloads with the new value; the button shows the uncomplete icon
        // while completed tasks are listed and the complete icon otherwise.
        completed = !completed;
        if (completed) {
            view.setFabSrc(R.mipmap.uncomplete);
        } else {
            view.setFabSrc(R.mipmap.complete);
        }
        reload();
    }
}
