/*
 * Drives the patrol task pager screen for one task whose id comes from the launching intent. It
 * switches between the two pages, sends the user to scan the room's QR code, and checks the
 * scanned code against the task's room. It completes the task once every equipment has a result
 * and at least one photo exists across them. handleIntent must run first, because every other
 * action looks up by the stored taskId. Completion registers the task under the current user and
 * returns to the task list.
 */
package tw.pelrolio.android.ui.Equipment.presenter.impl;

import android.content.Intent;
import android.util.Log;

import java.util.List;

import org.xutils.ex.DbException;

import tw.pelrolio.android.R;
import tw.pelrolio.android.dao.EquipmentDao;
import tw.pelrolio.android.dao.impl.EquipmentInspectionDao;
import tw.pelrolio.android.entity.PropertyDbManager;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Equipment.presenter.ImagePickView;
import tw.pelrolio.android.ui.Equipment.view.EquipmentPagerView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

/**
 * Presenter 层，设备巡检登记扫描
 */

public class PatrolTaskPresenter implements ImagePickView {
    private EquipmentPagerView view;
    private EquipmentDao dataManager;
    private UserDao userManager;
    private String taskId;

    public PatrolTaskPresenter(EquipmentPagerView view) {
        this.view = view;
        dataManager = EquipmentInspectionDao.getInstance();
        userManager = UserDaoImpl.getInstance();
    }

    @Override
    public void handleIntent(Intent intent) {
        // getStringExtra gives null when the "TaskId" extra is absent; the view is set up only
        // after the id is stored.
        taskId = intent.getStringExtra("TaskId");
        view.initActionBar();
        view.initViewPager();
        view.initCursorPos();
        view.initMenuTools();
    }

    @Override
    public void selectPage(int index) {
        // Index 0 highlights the task title and index 1 the equipment title with
        // pager_title_color, giving the other title text_color. Any other index switches the view
        // without recoloring.
        switch (index) {
            case 0:
                view.setTvTaskTextColor(R.color.pager_title_color);
                view.setTvEquipmentTextColor(R.color.text_color);
                break;
            case 1:
                view.setTvTaskTextColor(R.color.text_color);
                view.setTvEquipmentTextColor(R.color.pager_title_color);
                break;
            default:
                break;
        }
        view.switchView(index);
    }

    @Override
    public String getTaskId() {
        return taskId;
    }

    @Override
    public void scanRoom() {//扫描机房二维码
        // A true isPatrolScanned is read as the room already scanned. completeTask goes on only
        // when it is true.
        if (dataManager.isPatrolScanned(taskId)) {
            view.showMsg("已经扫描过这个机房了,请登记");
        } else {
            view.toScanView(2);
        }
    }

    @Override
    public void completeTask() {//完成巡检任务
        if (!dataManager.isPatrolScanned(taskId)) {
            view.showMsg("请先扫描机房二维码再执行操作");
        } else {
            EquipmentPatrol patrol = dataManager.findPatrolById(taskId);
            if (patrol == null) {
                view.showMsg("数据异常");
            } else {
                List<EquipmentBean> beans = patrol.getEquipments();
                if (CommonUtils.isListEmpty(beans)) {
                    view.showMsg("数据异常,没有找到任何设备");
                } else {
                    // photo_check starts false and turns true at the first non-empty file entry of
                    // any equipment, so one photo across the whole task is enough. For example,
                    // ",," on every equipment has no such entry and the task is refused.
                    boolean photo_check = false;
                    for (EquipmentBean bean : beans) {
                        if (bean != null) {
                            String value = bean.getFiles();
                            if (!CommonUtils.isStringEmpty(value)) {
                                String[] files = value.split(",");
                                for (String file : files) {
                                    if (!CommonUtils.isStringEmpty(file)) {
                                        photo_check = true;
                                        break;
                                    }
                                }
                            }
                            // Each non-null equipment needs a polling result; the first one
                            // without returns at once, so this message comes before the photo
                            // check. Null entries are skipped.
                            if (CommonUtils.isStringEmpty(bean.getPollingResult())) {
                                view.showMsg("还有设备没有巡检,不能完成任务");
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
                    } else if (!dataManager.registerPatrol(taskId, info.getUserCode())) {
                        view.showMsg("完成失败,请重试");
                    } else {
                        view.showMsg("任务完成,请在网络条件良好的情况下同步数据到服务器");
                        view.backToTaskList();
                    }
                }
            }
        }
    }

    @Override
    public void onRoomScanned(String code) {//处理扫描到的机房二维码
        // Checks run in order: empty code, unknown task, wrong room, then markPatrolScanned.
        // The time window is looked at only after all of them pass.
        if (CommonUtils.isStringEmpty(code)) {
            view.showMsg("你扫描的似乎不是机房的二维码哦");
        } else {
            EquipmentPatrol task = dataManager.findPatrolById(taskId);
            if (task == null) {
                view.showMsg("数据异常");
            } else {
                // Both the scanned code and the expected space id are written to the error log
                // before they are compared.
                Log.e("二维码返回的信息",code);
                Log.e("二维码相对应的信息",task.getSpaceId());
                if (!task.getSpaceId().equals(code)) {
                    view.showMsg("请检查是否到达对应的机房");
                } else if (!dataManager.markPatrolScanned(task.getTaskId(), code)) {
                    view.showMsg("扫描失败,请重试");
                } else {
                    //任务时间转为毫秒值后和当前系统时间相比对
                    long currentTime = System.currentTimeMillis();//系统当前时间 毫秒时间
                    // A time containing a dash is parsed with the dashed pattern and otherwise
                    // with the slash pattern, both with milliseconds; the stored scan time is
                    // formatted without milliseconds.
                    long beginTime = DateUtils.parseToMillis(task.getBeginTime(),
                            task.getBeginTime().contains("-") ? "yyyy-MM-dd HH:mm:ss.SSS" :
                                    "yyyy/MM/dd HH:mm:ss.SSS");//字符串转时间类型 返回毫秒值
                    long endTime = DateUtils.parseToMillis(task.getEndTime(),
                            task.getEndTime().contains("-") ? "yyyy-MM-dd HH:mm:ss.SSS" :
                                    "yyyy/MM/dd HH:mm:ss.SSS");//字符串转时间类型 返回毫秒值
                    String time = DateUtils.formatMillis(currentTime, "yyyy-MM-dd HH:mm:ss");
                    //系统时间在任务开始和截止时间之间时才记录扫描
                    if (currentTime > beginTime && currentTime < endTime) {
                        // The do time and scan flag are set on the in-memory task and saved with
                        // saveOrUpdate through PropertyDbManager's database. A DbException shows
                        // the failure message and returns before the arrival message.
                        task.setDoTime(time);
                        task.setScan(true);
                        try {
                            PropertyDbManager.getInstance().getDb().saveOrUpdate(task);
                        } catch (DbException e) {
                            e.printStackTrace();
                            view.showMsg("扫描失败,请重试");
                            return;
                        }
                        view.showMsg("已到达" + task.getMacRoName() + ",现在可以开始登记了");
                    } else {
                        view.showMsg("当前不在任务时间内,无法登记");
                    }
                }
            }
        }
    }
}
