/*
 * Runs the task screen for one maintenance task through an EquipmentTaskView. handleIntent reads
 * the task id from the launching Intent and sets up the screen, selectPage recolors the two pager
 * titles, and the scan, complete and accept actions change the task through the repository. Every
 * action reads taskId, so handleIntent must run first. Each action reloads the task and stops at
 * the first failed check with a message, so the order of the checks decides which message the user
 * sees. onScanned records the room scan, and both completeTask and acceptTask refuse to proceed
 * until the repository reports it.
 */
package tw.pelrolio.android.ui.Equipment.presenter.impl;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.dao.EquipmentDao;
import tw.pelrolio.android.dao.impl.EquipmentInspectionDao;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Equipment.presenter.ScanView;
import tw.pelrolio.android.ui.Equipment.view.EquipmentTaskView;
import tw.pelrolio.android.utils.CommonUtils;

public class TaskPresenterImpl implements ScanView {

    private EquipmentDao repository;
    private EquipmentTaskView view;
    private UserDao userManager;
    private String taskId;

    public TaskPresenterImpl(EquipmentTaskView view) {
        this.view = view;
        this.repository = EquipmentInspectionDao.getInstance();
        this.userManager = UserDaoImpl.getInstance();
    }

    @Override
    public void handleIntent(Intent intent) {
        // If the Intent has no "TaskId" extra, taskId becomes null and every later lookup uses
        // null.
        taskId = intent.getStringExtra("TaskId");
        view.initActionBar();
        view.initViewPager();
        view.initCursorPos();
        // The menu tools are set from the boolean that isTaskFinished returns for this task.
        view.initMenuTools(repository.isTaskFinished(taskId, EquipmentMaintenance.class));
    }

    @Override
    public void selectPage(int index) {
        // Only indexes 0 and 1 recolor the two titles. Any other index still reaches switchView with
        // the colors unchanged.
        switch (index) {
            case 0:
                view.setTvTaskTextColor(R.color.pager_title_color);
                view.setTvEquipmentTextColor(R.color.text_color);
                break;
            case 1:
                view.setTvTaskTextColor(R.color.text_color);
                view.setTvEquipmentTextColor(R.color.pager_title_color);
                break;
        }
        view.switchView(index);
    }

    @Override
    public String getTaskId() {
        // Returns null before handleIntent has run.
        return taskId;
    }

    @Override
    public void startScan() {
        //查询此任务
        EquipmentMaintenance entity = repository.findMaintenanceById(taskId);
        if (entity == null) {
            view.showMsg("数据异常");
            return;
        }
        //判断任务执行的状态
        if (entity.isTaskRegisterState()) {
            view.showMsg("任务已完成,无法操作");
            return;
        }
        // A true result from isMaintenanceScanned means this room was already scanned. Only false opens
        // the scanner, with mode 2.
        boolean result = repository.isMaintenanceScanned(taskId);
        if (result) {
            view.showMsg("已经扫描过这个机房了,请登记");
        } else {
            view.toScanView(2);
        }
    }

    @Override
    public void onScanned(String code) {
        if (CommonUtils.isStringEmpty(code)) {
            view.showMsg("你扫描的似乎不是机房的二维码哦");
            return;
        }
        //查询此任务
        EquipmentMaintenance entity = repository.findMaintenanceById(taskId);
        if (entity == null) {
            view.showMsg("数据异常");
            return;
        }
        // The scanned code must equal the task's space id exactly. A code that differs only in
        // case or whitespace is refused.
        if (!entity.getSpaceId().equals(code)) {
            view.showMsg("请检查是否到达对应的机房");
            return;
        }
        // The scan is recorded under the entity's own task id rather than the taskId field.
        boolean result = repository.markMaintenanceScanned(entity.getTaskId(), code);
        if (result) {
            view.showMsg("已到达" + entity.getMacRoName() + ",现在可以开始登记了");
        } else {
            view.showMsg("扫描失败,请重试");
        }
    }

    @Override
    public void completeTask() {
        //查询此任务
        EquipmentMaintenance entity = repository.findMaintenanceById(taskId);
        if (entity == null) {
            view.showMsg("数据异常");
            return;
        }
        //判断任务执行的状态
        if (entity.isTaskRegisterState()) {
            view.showMsg("任务已完成,无法操作");
            return;
        }
        //判断是否进行了扫描
        boolean result = repository.isMaintenanceScanned(taskId);
        if (!result) {
            view.showMsg("请先扫描机房二维码再执行操作");
            return;
        }
        //判断设备列表是否都填写完整
        List<EquipmentBean> equipments = entity.getEquipments();
        if (CommonUtils.isListEmpty(equipments)) {
            view.showMsg("数据异常,没有找到任何设备");
            return;
        }
        //声明标识符判断是否已经填写完拍摄的照片
        boolean isDone = true;
        //遍历设备列表
        for (EquipmentBean bean : equipments) {
            // A null item is skipped entirely, so it counts against neither the photo check nor
            // the result check.
            if (bean != null) {
                //截取文件数组
                String files = bean.getFiles();
                if (!CommonUtils.isStringEmpty(files)) {
                    // split drops trailing empty strings. ",," therefore yields an empty array and
                    // hasFile stays false. "a.jpg,,b" finds "a.jpg" and counts as having a photo.
                    String[] results = files.split(",");
                    boolean hasFile = false;
                    for (String str : results) {
                        if (!CommonUtils.isStringEmpty(str)) {
                            hasFile = true;
                            break;
                        }
                    }
                    if (!hasFile) {
                        isDone = false;
                    }
                } else {
                    isDone = false;
                }
                //判断是否填写了维保结果
                if (CommonUtils.isStringEmpty(bean.getPollingResult())) {
                    view.showMsg("还有设备没有维保,不能完成任务");
                    return;
                }
            }
        }
        // This is reached only once every non-null item has a result.
        if (!isDone) {
            view.showMsg("任务要求至少上传1张照片");
            return;
        }
        //以当前用户完成任务
        UserInfo userInfo = userManager.findUserInfo();
        if (userInfo == null) {
            view.showMsg("身份认证失败,请重新登录");
            return;
        }
        // The task is registered under the current user's code. Only success leaves the screen.
        boolean isFinish = repository.registerMaintenance(taskId, userInfo.getUserCode());
        if (!isFinish) {
            view.showMsg("完成失败,请重试");
        } else {
            view.showMsg("任务完成,请在网络条件良好的情况下同步数据到服务器");
            view.backToTaskList();
        }
    }

    @Override
    public void acceptTask(String opinion, String conclusion) {
        // The two text inputs are checked before the repository is touched, so empty input never
        // triggers a lookup.
        if (CommonUtils.isStringEmpty(opinion)) {
            view.showMsg("请填写验收情况");
            return;
        }
        if (CommonUtils.isStringEmpty(conclusion)) {
            view.showMsg("请选择验收结果");
            return;
        }
        //判断是否进行了扫描
        boolean result = repository.isMaintenanceScanned(taskId);
        if (!result) {
            view.showMsg("请先扫描机房二维码再执行操作");
            return;
        }
        // The loaded task is used only as an existence check. None of its fields are read before
        // the update.
        EquipmentMaintenance entity = repository.findMaintenanceById(taskId);
        if (entity == null) {
            view.showMsg("数据异常");
            return;
        }
        // The result of updateMaintenanceCheck is taken as the outcome of saving the acceptance.
        boolean isSuccess = repository.updateMaintenanceCheck(taskId, opinion, conclusion);
        if (!isSuccess) {
            view.showMsg("验收失败,请重试");
        } else {
            view.showMsg("验收完成");
            view.backToTaskList();
        }
    }

}
