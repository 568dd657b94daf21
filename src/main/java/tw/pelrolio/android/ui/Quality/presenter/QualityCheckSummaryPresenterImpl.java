/*
 * Builds the summary page for one task. setTaskId must be called before buildSummary, which loads
 * the QualityCheck and its detail task, formats twelve labelled strings and sends them to the view
 * in a fixed sequence. A missing check or detail task turns every label into "数据异常". Point counts
 * from the DAO give the actual coverage percentage, shown next to the required one.
 */
package tw.pelrolio.android.ui.Quality.presenter;

import tw.pelrolio.android.dao.QualityDao;
import tw.pelrolio.android.dao.impl.QualityRepository;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityDetailTask;
import tw.pelrolio.android.ui.Quality.contract.QualityCheckSummaryView;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckSummaryPresenter;
import tw.pelrolio.android.utils.DateUtils;

/**
 * 品质检查摘要页面
 */
public class QualityCheckSummaryPresenterImpl implements QualityCheckSummaryPresenter {

    private QualityCheckSummaryView view;

    // 数据操作
    private QualityDao dataManager;

    private String taskId;


    public QualityCheckSummaryPresenterImpl(QualityCheckSummaryView view) {
        this.view = view;
        this.dataManager = QualityRepository.getInstance();
    }

    @Override
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void buildSummary() {
        String taskNo, taskStatus, taskType, taskLevel, checkWay, checkStandard, point, taskTime, dutyPoint, accessedPoint, requiredAccessRate, realAccessRate;
        QualityCheck check = dataManager.findCheckById(taskId);
        if (check == null || check.getDetailTask() == null) {
            taskNo = "任务编号:" + "数据异常";
            taskStatus = "任务状态:" + "数据异常";
            taskType = "任务类别:" + "数据异常";
            taskLevel = "任务级别:" + "数据异常";
            // Check way and check standard carry no label prefix, unlike the other fields.
            checkWay = "" + "数据异常";
            checkStandard = "" + "数据异常";
            point = "点位分值:" + "数据异常";
            taskTime = "任务时间:" + "数据异常";
            dutyPoint = "职责点位:" + "数据异常";
            accessedPoint = "已查点位:" + "数据异常";
            requiredAccessRate = "要求覆盖率:" + "数据异常";
            realAccessRate = "实际覆盖率:" + "数据异常";
        } else {
            QualityDetailTask task = check.getDetailTask();
            taskNo = "任务编号:" + task.getTaskNO();
            taskStatus = "任务状态:" + task.getTaskStatus();
            taskType = "任务类别:" + task.getTaskTypeName();
            taskLevel = "任务级别:" + task.getTaskLevelName();
            // Appending "" turns each value into a string, so a null value shows as "null".
            checkWay = task.getCheckWay() + "";
            checkStandard = task.getCheckStandard() + "";
            point = "点位分值:" + task.getPoint();
            String beginDate = check.getBeginDate();
            String endDate = check.getEndDate();
            String format1, format2;
            // Each date's separator picks its parse pattern. A value containing "-" is parsed with
            // the dashed pattern and any other value with the slash pattern, and both are shown as
            // yyyy.MM.dd.
            if (beginDate.contains("-")) {
                format1 = "yyyy-MM-dd HH:mm:ss.SSS";
            } else {
                format1 = "yyyy/MM/dd HH:mm:ss.SSS";
            }
            if (endDate.contains("-")) {
                format2 = "yyyy-MM-dd HH:mm:ss.SSS";
            } else {
                format2 = "yyyy/MM/dd HH:mm:ss.SSS";
            }
            taskTime = "任务时间:" + DateUtils.convertDateFormat(check.getBeginDate(), format1, "yyyy.MM.dd") +
                    "至" + DateUtils.convertDateFormat(check.getEndDate(), format2, "yyyy.MM.dd");
            // Checked points come from countDetailPoints with true, and duty points from
            // countDetailPoints.
            long checkedPoints = dataManager.countDetailPoints(check.getTaskId(), true);
            long dutyPoints = dataManager.countDetailPoints(check.getTaskId());
            dutyPoint = "职责点位:" + dutyPoints;
            accessedPoint = "已查点位:" + checkedPoints;
            // The required coverage is shown as stored, with a "%" suffix.
            requiredAccessRate = "要求覆盖率:" + task.getPointCoverage() + "%";
            // Coverage is checked points over duty points times 100, and zero duty points give 0.0
            // so nothing is divided by zero. Example: 3 checked of 4 duty points gives
            // "实际覆盖率:75.0%". The double is not rounded, so 1 of 3 prints many decimal places.
            realAccessRate = "实际覆盖率:" + (dutyPoints == 0 ? 0.0 : (double) checkedPoints / dutyPoints * 100) + "%";
        }
        view.setTaskNo(taskNo);
        view.setTaskStatus(taskStatus);
        view.setTaskType(taskType);
        view.setTaskLevel(taskLevel);
        view.setCheckWay(checkWay);
        view.setCheckStandard(checkStandard);
        view.setPointScore(point);
        view.setTaskTime(taskTime);
        view.setRespPoints(dutyPoint);
        view.setCheckedPoints(accessedPoint);
        view.setRequiredCoverage(requiredAccessRate);
        view.setActualCoverage(realAccessRate);
    }
}
