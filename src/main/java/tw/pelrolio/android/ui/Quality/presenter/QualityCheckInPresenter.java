/*
 * Presenter for a quality check-in form. initData reads the task and point ids from the Intent,
 * loads the QualityCheck and fills the view's hints. The selection callbacks write the chosen
 * problem type, points and persons into one QualityCheckIn kept across calls. submitCheckIn
 * validates that record, reconciles stored records with it and saves it. initData must run before
 * any other method, because it sets taskId and check, which the later methods dereference.
 */
package tw.pelrolio.android.ui.Quality.presenter;

import static tw.pelrolio.android.utils.CommonUtils.isListEmpty;
import static tw.pelrolio.android.utils.CommonUtils.isStringEmpty;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.dao.QualityDao;
import tw.pelrolio.android.dao.impl.QualityRepository;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityCheckIn;
import tw.pelrolio.android.entity.bean.quality.QualityDetailPoint;
import tw.pelrolio.android.entity.bean.quality.QualityDetailTask;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckInContract;
import tw.pelrolio.android.ui.Quality.contract.QualityCheckDetailView;
import com.taltarix.android.base.storage.AppConfig;

/**
 * Description : 质监登记Presenter
 */
public class QualityCheckInPresenter implements QualityCheckInContract {


    /**
     * Every result of this presenter, whether text, hints, visibility, messages or exit, is
     * reported through this view.
     */
    private QualityCheckDetailView view;
    private UserDao userDao;

    private QualityDao qualityDao;
    /**
     * The record filled step by step by the callbacks and saved by submitCheckIn. It is created
     * empty in the constructor, so callbacks can write to it at any time.
     */
    private QualityCheckIn checkIn;
    /**
     * The current point selection, passed to the point dialog as the preselection. initData seeds
     * it with the point named in the Intent.
     */
    private List<QualityDetailPoint> points;

    private QualityCheck check;// 任务数据
    private String taskId;//任务ID

    public QualityCheckInPresenter(QualityCheckDetailView view) {
        this.view = view;
        this.checkIn = new QualityCheckIn();
        qualityDao = QualityRepository.getInstance();
        userDao = UserDaoImpl.getInstance();
    }


    @Override
    public void initData(Intent intent) {
        //获取任务ID
        taskId = intent.getStringExtra("TaskId");
        // The list is only created when null, so a repeated initData keeps existing entries and
        // appends the Intent's point.
        if (points == null) {
            points = new ArrayList<>();
        }

        String pId = intent.getStringExtra("PointId");
        if (!isStringEmpty(pId)) {
            // The lookup needs both the task id and the point id. If no point is found, the point
            // text and pointIds stay unset.
            QualityDetailPoint point = qualityDao.findDetailPoint(taskId, pId);
            if (point != null) {
                String name = point.getPointName();
                checkIn.setPointIds(point.getPointId());
                view.setTvContentPointText(isStringEmpty(name) ? "" : name + "(点击可重新选择)");
                points.add(point);
            }
        }

        checkIn.setTaskId(taskId);
        //查询任务数据
        check = qualityDao.findCheckById(taskId);

        view.initActionBar();
        // An isCoerce value of 1 marks the sample and check texts as required. submitCheckIn tests
        // the same flag before enforcing them.
        String msg = check.getIsCoerce() == 1 ? "(必填)" : "";
        view.setEtContentSampleTextHint("请填写抽查情况" + msg);
        view.setEtContentCheckTextHint("请填写核查情况" + msg);
        view.setTvContentTypeTextHint("点击选择问题类型(必填)");
        view.setTvContentPointTextHint("点击选择问题点位");
        view.setEtContentAdviceTextHint("请填写整改意见");
        view.setTvContentPersonTextHint("点击选择整改人员(必填)");
        view.setEtContentTermTextHint("请填写整改期限(单位:小时)(必填)");
        view.setTvContentPenaltyPersonTextHint("点击选择被扣罚人(必填)");

        QualityDetailTask task = check.getDetailTask();
        String state = check.getIsCoerce() == 1 ? "(必填)" : "";
        // The penalty field is prefilled with the task's point value and the hint shows it as the
        // upper bound. For example, a point of "5" gives the text "5" and a hint ending in
        // "小于等于5.0", because the value goes through Float.parseFloat.
        if (task == null) {
            view.setEtContentPenaltyText("0");
            view.setEtContentPenaltyTextHint("扣罚分数应该小于等于0" + state);
        } else {
            view.setEtContentPenaltyText(task.getPoint());
            view.setEtContentPenaltyTextHint("扣罚分数应该小于等于" + Float.parseFloat(task.getPoint()) + state);
        }

        // mj版本隐藏“不涉及”结论选项
        switch (x.app().getString(R.string.VERSION_TYPE)) {
            case "mj":
            case "mj_test":
                // The weight sum is set to 2 to match the two options left visible once the third
                // is hidden.
                view.setRgConclusionWeightSum(2);
                view.setRbConclusionNoneVisible(View.GONE);
                break;
        }
    }

    @Override
    public void onCheckResultChanged(String checkResult) {
        checkIn.setCheckResult(checkResult);

        // Only the exact text "整改" shows the extra rectification section; every other result hides
        // it.
        if (checkResult.equals("整改")) {
            view.setMoreViewVisible(View.VISIBLE);
        } else {
            view.setMoreViewVisible(View.GONE);
        }
    }

    @Override
    public void showProblemList() {
        // Problem types are looked up by the task's professional name.
        view.showProblemList(qualityDao.findProblems(check.getProfessionalName()));
    }

    @Override
    public void onProblemSelected(Problem item) {
        if (item == null) {
            view.showMsg("数据异常");
        } else {
            checkIn.setProblemType(item.getProblemId());
            view.setTvContentTypeText(item.getProblemType() + "(点击可重新选择)");

            // The period is written both to the field and to checkIn, so submitCheckIn still has a
            // default if the user leaves the field empty.
            String s = null;
            // 按配置决定整改期限取自问题类型或任务
            if (!AppConfig.getInstance().isQualityConfig()) {
                s = item.getRectificationPeriod();
            } else {
                s = check.getRectifyHours();
            }
            view.setEtContentTermText(s);
            view.setEtContentTermTextHint("默认值:" + s + ",建议值:" + s + "(单位:小时)");
            checkIn.setRectificationPeriod(s);
        }
    }

    @Override
    public void showPointList() {
        // Passing the current selection lets the dialog show which points are already chosen.
        view.showPointList(check.getDetailDetailPoints(), points);
    }

    @Override
    public void onPointsSelected(List<QualityDetailPoint> points) {
        this.points = points;
        if (points == null) {
            points = new ArrayList<>();
        }

        String sFirst = "";
        String sSecond = "";
        // This builds two parallel comma-separated lists. For example, points A (id 1) and B (id
        // 2) give the text "A,B" and the ids "1,2".
        for (int i = 0; i < points.size(); i++) {
            QualityDetailPoint point = points.get(i);
            if (point != null) {
                sFirst += point.getPointName();
                sSecond += point.getPointId();
                if (i != points.size() - 1) {// 最后一个不添加,
                    sFirst += ",";
                    sSecond += ",";
                }
            }
        }
        // The new id list replaces any point id set from the Intent.
        checkIn.setPointIds(sSecond);
        view.setTvContentPointText(isStringEmpty(sFirst) ? "" : sFirst + "(点击可重新选择)");
    }

    @Override
    public void showPersonList(boolean isReduce) {
        // When a user record exists, that user is left out via findOtherUsers; otherwise all
        // persons are offered.
        UserInfo userInfo = userDao.findUserInfo();
        if (userInfo == null) {
            view.showPersonList(userDao.findPersons(), isReduce);
        } else {
            view.showPersonList(userDao.findOtherUsers(userInfo.getUserCode()), isReduce);
        }
    }

    @Override
    public void onPersonSelected(Person item, boolean isReduce) {
        // isReduce picks the role. False sets the rectification person and true sets the penalized
        // person. The flag round-trips through showPersonList so the dialog can return it.
        if (!isReduce) {
            checkIn.setAbarPId(item.getUserCode());
            checkIn.setAbarPIdName(item.getUserName());

            view.setTvContentPersonText(item.getUserName() + "(点击可重新选择)");
        } else {
            checkIn.setReducePId(item.getUserCode());
            checkIn.setReducePIdName(item.getUserName());

            view.setTvContentPenaltyPersonText(item.getUserName() + "(点击可重新选择)");
        }
    }

    @Override
    public void submitCheckIn(String sampleText, String checkText, String adviceText, String termText, String penaltyText) {
        // The notes are stored before any check, so they stay on checkIn even when validation
        // returns early.
        checkIn.setCheckNote(isStringEmpty(sampleText) ? "" : sampleText);
        checkIn.setCheckRemark(checkText);

        if (isStringEmpty(checkIn.getCheckResult())) {
            view.showMsg("请选择核查结论");
            return;
        }

        // 不涉及时，所有文本均不做输入要求
        boolean notCoerce = !checkIn.getCheckResult().equals("不涉及") && check.getIsCoerce() == 1;
        // The texts are required only when the result is not "不涉及" and isCoerce is 1.
        if (notCoerce) {
            //mj版本抽查情况非必填
            if (!x.app().getString(R.string.VERSION_TYPE).equals("mj") && !x.app().getString(R.string.VERSION_TYPE).equals("mj_test") && isStringEmpty(sampleText)) {
                view.showMsg("请填写抽查情况");
                return;
            }

            if (isStringEmpty(checkText)) {
                view.showMsg("请填写核查情况");
                return;
            }
        }

        // 结论合格或不涉及，清空问题类型、点位、整改人、被扣罚人等数据
        boolean dismiss = checkIn.getCheckResult().equals("整改");
        // For "整改", the fields are validated in order, and the first failure shows a message and
        // stops the submit.
        if (dismiss) {
            if (isStringEmpty(checkIn.getProblemType())) {
                view.showMsg("请选择问题类型");
                return;
            }

            checkIn.setRectificationNote(adviceText);

            if (isStringEmpty(checkIn.getAbarPId())) {
                view.showMsg("请选择整改人");
                return;
            }

            // A typed term overrides the default set in onProblemSelected; an empty field keeps
            // that default.
            if (!isStringEmpty(termText)) {
                checkIn.setRectificationPeriod(termText);
            }

            if (isStringEmpty(checkIn.getRectificationPeriod())) {
                view.showMsg("请填写整改期限");
                return;
            }

            try {
                // The period must parse as a positive int. For example, "2.5" or "abc" reach the
                // catch, while "0" and "-3" are rejected here.
                if (Integer.parseInt(checkIn.getRectificationPeriod()) <= 0) {
                    view.showMsg("整改期限必须大于0");
                    return;
                }
            } catch (NumberFormatException e) {
                view.showMsg("请填写正确的整改期限(正整数)");
                return;
            }

            if (isStringEmpty(penaltyText)) {
                penaltyText = "0";
            }

            // The penalty must lie between 0 and the task's point value. With a point of "5", "3"
            // passes and "6" is rejected. With no task the maximum is 0, so only 0 passes.
            QualityDetailTask task = check.getDetailTask();
            double maxPenalty;
            double penalty;
            try {
                maxPenalty = task == null ? 0 : Double.parseDouble(task.getPoint());
                penalty = Double.parseDouble(penaltyText);
                if (penalty < 0 || penalty > maxPenalty) {
                    view.showMsg("扣罚分数必须大于等于0且小于等于" + maxPenalty);
                    return;
                }
            } catch (NumberFormatException e) {
                view.showMsg("请填写正确的整改期限(大于等于0)");
                return;
            }
            // The original text is stored, not the parsed double.
            checkIn.setReducePoint(penaltyText);

            // A penalized person is required only when the penalty is above zero.
            if (penalty > 0 && isStringEmpty(checkIn.getReducePId())) {
                view.showMsg("请选择被扣罚人");
                return;
            }
        } else {
            // Clearing these fields means a non-rectification record keeps no leftover selections.
            checkIn.setProblemType("");
            checkIn.setPointIds("");
            checkIn.setRectificationNote("");
            checkIn.setAbarPId("");
            checkIn.setAbarPIdName("");
            checkIn.setRectificationPeriod("");
            checkIn.setReducePoint("");
            checkIn.setReducePId("");
            checkIn.setReducePIdName("");
        }

        // Once the form has passed its checks, stored records are reconciled with the new result.
        // For 整改, stored records with another result are passed to deleteCheckIn. For other
        // results, deleteCheckInById(taskId) runs once per stored record.
        List<QualityCheckIn> checkIns = qualityDao.findCheckIns(taskId);
        if (!isListEmpty(checkIns)) {
            // The loop variable shadows the field; this.checkIn is the record being submitted.
            for (QualityCheckIn checkIn : checkIns) {
                if ("整改".equals(this.checkIn.getCheckResult())) {
                    if (!"整改".equals(checkIn.getCheckResult())) {
                        qualityDao.deleteCheckIn(checkIn);
                    }
                } else {
                    qualityDao.deleteCheckInById(taskId);
                }
            }
        }

        // The save runs only after the stored records are reconciled. On failure the screen stays
        // open so the user can retry.
        if (!qualityDao.saveCheckIn(checkIn)) {
            view.showMsg("登记失败,请重试");
        } else {
            view.showMsg("登记完成");
            // The check is read fresh and marked as changed. Its detail task becomes "执行中" only if
            // saving the check succeeds.
            QualityCheck check = qualityDao.findCheckById(taskId);
            if (check != null) {
                check.setChange(true);
                if (qualityDao.saveCheck(check)) {
                    QualityDetailTask task = check.getDetailTask();
                    if (task != null) {
                        task.setTaskStatus("执行中");
                        qualityDao.saveDetailTask(task);
                    }
                }
            }

            view.exit(true);
        }
    }

    @Override
    public void confirmCheckIn() {
        // This decides whether a new record may be added and which argument showConfirmCheckIn
        // receives.
        List<QualityCheckIn> checkIns = qualityDao.findCheckIns(taskId);
        if (isListEmpty(checkIns)) {
            view.showConfirmCheckIn(false);
        } else {
            boolean hasRequest = false;
            for (QualityCheckIn checkIn : checkIns) {
                // A stored "整改" record counts only when it has a non-empty id.
                if ("整改".equals(checkIn.getCheckResult()) && !isStringEmpty(checkIn.getId())) {
                    hasRequest = true;
                }
            }

            if (hasRequest) {
                // When such a record exists, only a new "整改" result continues. Any other result is
                // blocked with a message.
                if ("整改".equals(this.checkIn.getCheckResult())) {
                    view.showConfirmCheckIn(false);
                } else {
                    view.showMsg("服务器存在整改记录,不允许再添加\"合格\"或\"不涉及\"记录");
                }
            } else {
                // True is passed only when stored records exist but none of them counts; an empty
                // list passes false.
                view.showConfirmCheckIn(true);
            }
        }
    }
}
