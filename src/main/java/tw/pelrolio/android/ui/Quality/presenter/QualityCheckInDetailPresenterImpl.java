/*
 * Fills the detail page for one check-in record from an Intent and lets the user delete that
 * record. loadFromIntent must run first, because it stores the deserialized QualityCheckIn that
 * deleteCheckIn later reads. It builds ten labelled strings, looking up the parent check, the
 * problem type and the detail point names through the QualityDao. It then hands all ten to the
 * view in one fixed sequence. When the Intent carries no record, every label reads "数据异常" and the
 * delete button is hidden.
 */
package tw.pelrolio.android.ui.Quality.presenter;

import android.content.Intent;
import android.view.View;

import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.dao.QualityDao;
import tw.pelrolio.android.dao.impl.QualityRepository;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityCheckIn;
import tw.pelrolio.android.entity.bean.quality.QualityDetailPoint;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Quality.QualityCheckInDetailActivity;
import tw.pelrolio.android.ui.Quality.contract.QualityCheckInDetailView;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckInDetailPresenter;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 核查记录详情
 */
public class QualityCheckInDetailPresenterImpl implements QualityCheckInDetailPresenter {

    private QualityCheckInDetailView view;

    /**
     * Set only by loadFromIntent. It stays null until that runs, or when the Intent has no record,
     * and deleteCheckIn then reports failure.
     */
    private QualityCheckIn checkIn;

    // 数据操作
    private QualityDao dataManager;
    private UserDao userManager;

    public QualityCheckInDetailPresenterImpl(QualityCheckInDetailView view) {
        this.view = view;
        this.dataManager = QualityRepository.getInstance();
        this.userManager = UserDaoImpl.getInstance();
    }

    @Override
    public void loadFromIntent(Intent intent) {
        // Every branch below assigns all ten strings, so each view setter at the end always
        // receives a value.
        String sampleSituation, checkDepict, checkResult, problemType, problemPoints, rectificationAdvice, dutyPerson, rectificationLimit, deductPoints, deductedPerson;
        view.initActionBar();
        checkIn = (QualityCheckIn) intent.getSerializableExtra(QualityCheckInDetailActivity.param);
        if (checkIn == null) {
            sampleSituation = "抽样情况:" + "数据异常";
            checkDepict = "核查情况:" + "数据异常";
            checkResult = "核查结论:" + "数据异常";
            problemType = "问题类型:" + "数据异常";
            problemPoints = "问题点位:" + "数据异常";
            rectificationAdvice = "整改意见:" + "数据异常";
            dutyPerson = "整改人:" + "数据异常";
            rectificationLimit = "整改期限:" + "数据异常";
            deductPoints = "扣罚分数:" + "数据异常";
            deductedPerson = "被扣罚人:" + "数据异常";
            view.setBtnDelVisible(View.GONE);
        } else {
            QualityCheck check = dataManager.findCheckById(checkIn.getTaskId());
            // The delete button shows only when the parent check exists and its register state is
            // false. Even then, the record must have no id yet or a result other than "整改".
            // Example: a saved record with result "整改" on an unregistered check keeps the button
            // hidden.
            if (check != null && !check.isTaskRegisterState()) {
                if (CommonUtils.isStringEmpty(checkIn.getId()) || !"整改".equals(checkIn.getCheckResult())) {
                    view.setBtnDelVisible(View.VISIBLE);
                } else {
                    view.setBtnDelVisible(View.GONE);
                }
            } else
                view.setBtnDelVisible(View.GONE);
            sampleSituation = "抽样情况:" + checkIn.getCheckNote();
            checkDepict = "核查情况:" + checkIn.getCheckRemark();
            checkResult = "核查结论:" + checkIn.getCheckResult();
            // For "合格" and "不涉及" results the seven problem fields become empty strings, so those
            // rows show nothing, not even their label prefix.
            if ("合格".equals(checkIn.getCheckResult()) || "不涉及".equals(checkIn.getCheckResult())) {
                problemType = "";
                problemPoints = "";
                rectificationAdvice = "";
                dutyPerson = "";
                rectificationLimit = "";
                deductPoints = "";
                deductedPerson = "";
            } else {
                Problem problem = dataManager.findProblem(checkIn.getProblemType());
                // An unknown problem type falls back to the "数据异常" label instead of stopping the
                // page.
                problemType = problem == null ? "问题类型:" + "数据异常" : "问题类型:" + problem.getProblemType();
                String points = "";
                String problemDetailPoints = checkIn.getPointIds();
                if (!CommonUtils.isStringEmpty(problemDetailPoints)) {
                    // Point ids are comma separated. Ids the DAO can't find for this task are
                    // skipped, and the found names are joined with commas and no leading one.
                    // Example: "a,b,c" where b is unknown yields "nameA,nameC".
                    String[] pointIds = problemDetailPoints.split(",");
                    for (int i = 0; i < pointIds.length; i++) {
                        QualityDetailPoint detailPoint = dataManager.findDetailPoint(checkIn.getTaskId(), pointIds[i]);
                        if (detailPoint != null) {
                            if (points.length() > 0) {
                                points += ",";
                            }
                            points += detailPoint.getPointName();
                        }
                    }
                }
                problemPoints = "问题点位:" + points;
                rectificationAdvice = "整改意见:" + checkIn.getRectificationNote();
                dutyPerson = "整改人:" + checkIn.getAbarPIdName();
                // The period gets an hour suffix, so a stored "24" is shown as "整改期限:24小时".
                rectificationLimit = "整改期限:" + checkIn.getRectificationPeriod() + "小时";
                deductPoints = "扣罚分数:" + checkIn.getReducePoint();
                deductedPerson = "被扣罚人:" + checkIn.getReducePIdName();
            }
        }
        view.setTvTaskSampleText(sampleSituation);
        view.setTvTaskCheck(checkDepict);
        view.setTvTaskConclusion(checkResult);
        view.setTvTaskType(problemType);
        view.setTvTaskPoints(problemPoints);
        view.setTvTaskAdvice(rectificationAdvice);
        view.setTvTaskPerson(dutyPerson);
        view.setTvTaskTerm(rectificationLimit);
        view.setTvTaskPenalty(deductPoints);
        view.setTvTaskPenaltyPerson(deductedPerson);
    }

    @Override
    public void deleteCheckIn() {
        // A missing record shows the same failure message as a delete the DAO rejects.
        if (checkIn == null) {
            view.showMsg("删除失败");
        } else {
            // Deletion goes through deleteCheckIn. The page closes only when that call returns
            // true.
            if (!dataManager.deleteCheckIn(checkIn)) {
                view.showMsg("删除失败");
            } else {
                view.exit();
            }
        }
    }
}
