/*
 * Drives the quality check page for one task: tab highlighting, task tools, point sync and
 * scanning, photos, and completing the task. handleIntent must run first, because it reads the
 * "TaskId" extra that every later DAO lookup uses. Most actions reload the QualityCheck by that id
 * and share one guard. A missing check or detail task shows "数据异常" and closes the page, and a task
 * whose status is "已完成" is refused. Changes are written back through saveCheck and saveDetailTask,
 * and the view's initTask then refreshes the display.
 */
package tw.pelrolio.android.ui.Quality.presenter;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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
import tw.pelrolio.android.ui.Quality.contract.QualityCheckView;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckPresenter;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 品质检查要点页面
 */
public class QualityCheckPresenterImpl implements QualityCheckPresenter {

    // view
    private QualityCheckView view;

    // 数据操作
    private QualityDao dataManager;
    private UserDao userManager;

    /**
     * Read once from the Intent in handleIntent and never reassigned; getTaskId exposes it to the
     * view and its pages.
     */
    private String taskId;


    public QualityCheckPresenterImpl(QualityCheckView view) {
        this.view = view;
        this.dataManager = QualityRepository.getInstance();
        this.userManager = UserDaoImpl.getInstance();
    }

    @Override
    public void handleIntent(Intent intent) {
        taskId = intent.getStringExtra("TaskId");
        // The view is set up in this order only after the id has been stored, so pages built here
        // can already ask for it.
        view.initActionBar();
        view.initViewPager();
        view.initCursorPos();
        view.initMenuTools();
    }

    @Override
    public void switchTab(int position) {
        // Exactly one of the four tab titles gets pager_title_color and the other three get
        // text_color. Any other position leaves the colours unchanged but still calls switchView.
        switch (position) {
            case 0:
                view.setTvTaskTextColor(R.color.pager_title_color);
                view.setTvPositionTextColor(R.color.text_color);
                view.setTvRecordTextColor(R.color.text_color);
                view.setTvFileTextColor(R.color.text_color);
                break;
            case 1:
                view.setTvTaskTextColor(R.color.text_color);
                view.setTvPositionTextColor(R.color.pager_title_color);
                view.setTvRecordTextColor(R.color.text_color);
                view.setTvFileTextColor(R.color.text_color);
                break;
            case 2:
                view.setTvTaskTextColor(R.color.text_color);
                view.setTvPositionTextColor(R.color.text_color);
                view.setTvRecordTextColor(R.color.pager_title_color);
                view.setTvFileTextColor(R.color.text_color);
                break;
            case 3:
                view.setTvTaskTextColor(R.color.text_color);
                view.setTvPositionTextColor(R.color.text_color);
                view.setTvRecordTextColor(R.color.text_color);
                view.setTvFileTextColor(R.color.pager_title_color);
                break;
            default:
                break;
        }
        view.switchView(position);
    }

    @Override
    public String getTaskId() {
        return taskId;
    }

    @Override
    public void showToolsIfEditable() {
        // Uses the same guard as toCheckIn and syncPoints: the tools appear only for an existing
        // task whose status is not "已完成".
        QualityCheck check = dataManager.findCheckById(taskId);
        if (check == null) {
            view.showMsg("数据异常");
            view.exit();
        } else {
            QualityDetailTask task = check.getDetailTask();
            if (task == null) {
                view.showMsg("数据异常");
                view.exit();
            } else {
                if (task.getTaskStatus().equals("已完成")) {
                    view.showMsg("任务已完成,无法操作");
                } else {
                    view.showTools();
                }
            }
        }
    }

    @Override
    public void toCheckIn() {
        QualityCheck check = dataManager.findCheckById(taskId);
        if (check == null) {
            view.showMsg("数据异常");
            view.exit();
        } else {
            QualityDetailTask task = check.getDetailTask();
            if (task == null) {
                view.showMsg("数据异常");
                view.exit();
            } else {
                if (task.getTaskStatus().equals("已完成")) {
                    view.showMsg("任务已完成,无法操作");
                } else {
                    view.toCheckInActivity(taskId);
                }
            }
        }
    }

    @Override
    public void syncPoints() {
        // Marks this task's unscanned points as checked from today's scan records, under the
        // current user's code.
        QualityCheck check = dataManager.findCheckById(taskId);
        if (check == null) {
            view.showMsg("数据异常");
            view.exit();
        } else {
            QualityDetailTask task = check.getDetailTask();
            if (task == null) {
                view.showMsg("数据异常");
                view.exit();
            } else {
                if (task.getTaskStatus().equals("已完成")) {
                    view.showMsg("任务已完成,无法操作");
                } else {
                    UserInfo info = userManager.findUserInfo();
                    if (info == null) {
                        view.showMsg("身份认证失败,请重新登录");
                    } else {
                        String pId = info.getUserCode();
                        List<QualityDetailPoint> taskPoints = check.getDetailDetailPoints();
                        List<ToDayScanPoint> scanPoints = dataManager.findScanPoints();
                        if (!CommonUtils.isListEmpty(scanPoints) && !CommonUtils.isListEmpty(taskPoints)) {
                            for (QualityDetailPoint taskPoint : taskPoints) {
                                // A point counts as unscanned when either its adding user or its
                                // add time is empty. Points with both fields set are left alone.
                                if (CommonUtils.isStringEmpty(taskPoint.getAddPId()) ||
                                        CommonUtils.isStringEmpty(taskPoint.getAddTime())) {
                                    for (ToDayScanPoint scanPoint : scanPoints) {
                                        // markPointChecked is called once for every scan record
                                        // with the same point id, using that record's add time.
                                        if (scanPoint.getPointId().equals(taskPoint.getPointId())) {
                                            dataManager.markPointChecked(String.valueOf(taskPoint.getId()), pId, scanPoint.getAddTime());
                                        }
                                    }
                                }
                            }
                        }
                        // The success message and the save below also run when there were no scan
                        // records or task points to match.
                        view.showMsg("同步完成");
                        check.setChange(true);
                        // Only a successful saveCheck moves the task to "执行中"; the view is
                        // refreshed either way.
                        if (dataManager.saveCheck(check)) {
                            task.setTaskStatus("执行中");
                            dataManager.saveDetailTask(task);
                        }
                        view.initTask();
                    }
                }
            }
        }
    }

    @Override
    public void confirmComplete() {
        // Every guard must pass before the confirm dialog shows: check and task exist, task not
        // finished, isCoverageReached true, and a default record saved when none exist.
        QualityCheck check = dataManager.findCheckById(taskId);
        if (check == null) {
            view.showMsg("数据异常");
            view.exit();
        } else {
            QualityDetailTask task = check.getDetailTask();
            if (task == null) {
                view.showMsg("数据异常");
                view.exit();
            } else {
                if (task.getTaskStatus().equals("已完成")) {
                    view.showMsg("此任务已完成");
                } else {
                    // A false result from isCoverageReached stops here with the coverage message,
                    // and nothing below runs.
                    if (!dataManager.isCoverageReached(taskId)) {
                        view.showMsg("未达到规定的点位覆盖率,请先扫描点位");
                    } else {
                        // Becomes true below when any record's result is "不涉及".
                        boolean hasImproveAdvice = false;
                        List<QualityCheckIn> checkIns = dataManager.findCheckIns(taskId);
                        // A null list is treated as empty, so the size check and the loop below
                        // can run.
                        if (checkIns == null)
                            checkIns = new ArrayList<>();
                        // 没有核查记录时，添加一条默认合格记录
                        if (checkIns.size() <= 0) {
                            QualityCheckIn checkIn = new QualityCheckIn();
                            checkIn.setTaskId(taskId);
                            checkIn.setCheckResult("合格");
                            checkIn.setCheckNote("");
                            checkIn.setCheckRemark("");
                            checkIn.setProblemType("");
                            checkIn.setPointIds("");
                            checkIn.setRectificationNote("");
                            checkIn.setAbarPId("");
                            checkIn.setAbarPIdName("");
                            checkIn.setRectificationPeriod("");
                            checkIn.setReducePoint("");
                            checkIn.setReducePId("");
                            checkIn.setReducePIdName("");
                            // The default record has only the task id and "合格" set, with every
                            // other text field empty. If saving it fails, the method returns here
                            // and no dialog is shown.
                            if (!dataManager.saveCheckIn(checkIn)) {
                                view.showMsg("添加默认合格记录失败,请重试");
                                return;

                            }
                        }
                        // 检查是否存在不涉及的检查项
                        for (QualityCheckIn checkIn : checkIns) {
                            if (checkIn.getCheckResult().equals("不涉及")) {
                                hasImproveAdvice = true;
                            }
                        }
                        // Short-circuit: any "不涉及" record skips the hasJpgPhoto call.
                        // Otherwise its result decides between the confirm dialog and the photo
                        // message.
                        if (hasImproveAdvice || dataManager.hasJpgPhoto(taskId)) {
                            view.showConfirmComplete();
                        } else {
                            view.showMsg("请至少添加一张照片才能完成任务");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void finishTask() {
        // Runs after the user confirms. The register state set here also hides the delete button
        // on the check-in detail page. Unlike the other actions, a missing check shows "完成失败,请重试"
        // and keeps the page open.
        QualityCheck check = dataManager.findCheckById(taskId);
        if (check == null) {
            view.showMsg("完成失败,请重试");
        } else {
            if (!check.isTaskRegisterState()) {
                check.setTaskRegisterState(true);
            }
            dataManager.saveCheck(check);
            QualityDetailTask task = check.getDetailTask();
            if (task != null) {
                // Once the status is "已完成", the guarded actions above refuse further changes to
                // this task.
                task.setTaskStatus("已完成");
            }
            dataManager.saveDetailTask(task);
            view.showMsg("任务完成");
            view.initTask();
        }
    }

    @Override
    public void openCamera(int type) {
        // The camera permission is checked through the view; a denial only shows a message and
        // opens nothing.
        if (!view.checkPermission("android.permission.CAMERA")) {
            view.showMsg("由于用户拒绝授权,无法打开相机");
        } else {
            view.toCameraView(type);
        }
    }

    @Override
    public void openPictureEditor(String imgPath) {
        // An empty path and a path with no file on disk both give the same save-failed message.
        if (CommonUtils.isStringEmpty(imgPath)) {
            view.showMsg("图片保存失败,请重试");
        } else {
            File file = new File(imgPath);
            if (!file.exists()) {
                view.showMsg("图片保存失败,请重试");
            } else {
                view.toPictureEditerView(imgPath);
            }
        }
    }

    @Override
    public void addPicture(String photo) {
        if (CommonUtils.isStringEmpty(photo)) {
            view.showMsg("添加失败,图片不存在");
        } else {
            File file = new File(photo);
            if (!file.exists()) {
                view.showMsg("添加失败,图片不存在");
            } else {
                QualityCheck check = dataManager.findCheckById(taskId);
                if (check == null) {
                    view.showMsg("数据异常");
                } else {
                    String files = check.getFiles();
                    // Photo paths build up in one comma-separated string. An empty value plus
                    // "p1.jpg" gives "p1.jpg", and adding "p2.jpg" then gives "p1.jpg,p2.jpg".
                    files = !CommonUtils.isStringEmpty(files) ? files + "," + photo : photo;
                    check.setFiles(files);
                    check.setChange(true);
                    // As in syncPoints, a successful save marks the task "执行中", and initTask
                    // refreshes the view either way.
                    if (dataManager.saveCheck(check)) {
                        QualityDetailTask task = check.getDetailTask();
                        if (task != null) {
                            task.setTaskStatus("执行中");
                            dataManager.saveDetailTask(task);
                        }
                    }
                    view.initTask();
                }
            }
        }
    }

    @Override
    public void openRecord(int type) {
        view.toRecordView(type);
    }

    @Override
    public void openScan(int type) {
        view.toScanView(type);
    }

    @Override
    public void scanPointByCode(String code) {
        if (CommonUtils.isStringEmpty(code)) {
            view.showMsg("你扫描的似乎不是点位的二维码哦");
        } else {
            QualityDetailPoint detailPoint = dataManager.findDetailPoint(taskId, code);
            if (detailPoint == null) {
                view.showMsg("当前任务没有这个点位哦");
            } else {
                if (!CommonUtils.isStringEmpty(detailPoint.getAddPId()) ||
                        !CommonUtils.isStringEmpty(detailPoint.getAddTime())) {
                    view.showMsg("这个点位已经扫描过了哦");
                } else {
                    // 认证身份
                    UserInfo userInfo = userManager.findUserInfo();
                    if (userInfo == null) {
                        view.showMsg("身份认证失败,请重新登录");
                    } else {
                        // The count comes from checkInPointOfActiveTasks with the scanned code and user
                        // code. The point itself is not updated here.
                        long sum = dataManager.checkInPointOfActiveTasks(code, userInfo.getUserCode());
                        // The count goes into the message, so a sum of 3 reads "一键扫描完成了3个点位".
                        view.showMsg("一键扫描完成了" + sum + "个点位");
                    }
                }
            }
        }
    }
}
