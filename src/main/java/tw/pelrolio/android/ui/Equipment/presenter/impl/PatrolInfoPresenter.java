/*
 * Loads one patrol record by id through the equipment DAO and turns each of its fields into a
 * labelled display string, then pushes all ten strings to the view. When the record is missing,
 * every label gets the same placeholder. Otherwise empty fields fall back to that placeholder,
 * both times are reformatted, and the responsible-person label comes from the current user
 * session, not from the patrol. The id must be stored with setTaskId before loadTask runs.
 */
package tw.pelrolio.android.ui.Equipment.presenter.impl;

import tw.pelrolio.android.dao.EquipmentDao;
import tw.pelrolio.android.dao.impl.EquipmentInspectionDao;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Equipment.presenter.ConfirmView;
import tw.pelrolio.android.ui.Equipment.view.EquipmentTextView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

/**
 * Backs the patrol detail screen. setTaskId only records which patrol to show; nothing reaches
 * the view until loadTask runs.
 */
public class PatrolInfoPresenter implements ConfirmView {

    //任务id
    private String patrolId;

    private EquipmentDao patrolRepository;
    private UserDao userSession;
    private EquipmentTextView view;

    public PatrolInfoPresenter(EquipmentTextView view) {
        this.view = view;
        // Both data sources are process-wide instances fetched once here, so every load reads
        // through the same DAO and session objects.
        patrolRepository = EquipmentInspectionDao.getInstance();
        userSession = UserDaoImpl.getInstance();
    }

    @Override
    public void setTaskId(String taskId) {
        // Only stores the id. loadTask reads it later, so setTaskId must be called first.
        patrolId = taskId;
    }

    @Override
    public void loadTask() {
        // One placeholder shared by every field that has no value, so the view never receives an
        // empty label.
        final String WARNING = "暂无内容";
        EquipmentPatrol patrol = patrolRepository.findPatrolById(patrolId);
        String statusText;
        String commName;
        String macroName;
        String patrolContent;
        String beginTime;
        String endTime;
        String roleName;
        String remark;
        String userName;
        String patrolTime;
        // With no record, all ten labels still get a value, so the view calls below run the same
        // way on both branches.
        if (patrol == null) {
            statusText = "任务状态:" + WARNING;
            commName = "项目名称:" + WARNING;
            macroName = "机房名称:" + WARNING;
            patrolContent = "" + WARNING;
            beginTime = "开始时间:" + WARNING;
            endTime = "结束时间:" + WARNING;
            roleName = "责任岗位:" + WARNING;
            remark = "" + WARNING;
            userName = "责任人:" + WARNING;
            patrolTime = "巡检时间:" + WARNING;
        } else {
            // The status comes from two flags, checked scan first. Not scanned gives the
            // not-started label even if the register flag is set. Scanned and registered gives
            // completed. Scanned but not registered gives in progress.
            statusText = "任务状态:" + (patrol.isScan() ? patrol.isTaskRegisterState() ? "已完成" : "执行中" : "未开始");
            commName = "项目名称:" + (CommonUtils.isStringEmpty(patrol.getCommName()) ? WARNING : patrol
                    .getCommName());
            macroName = "机房名称:" + (CommonUtils.isStringEmpty(patrol.getMacRoName()) ? WARNING : patrol
                    .getMacRoName());
            patrolContent = "" + (CommonUtils.isStringEmpty(patrol.getContent()) ? WARNING : patrol.getContent
                    ());
            // Only the pattern changes here, from millisecond precision to minutes. Unlike the
            // text fields, no empty check or placeholder is applied to either time.
            beginTime = "开始时间:" + DateUtils.convertDateFormat(patrol.getBeginTime(),
                    "yyyy-MM-dd HH:mm:ss.SSS",
                    "yyyy-MM-dd HH:mm");
            endTime = "结束时间:" + DateUtils.convertDateFormat(patrol.getEndTime(),
                    "yyyy-MM-dd HH:mm:ss.SSS",
                    "yyyy-MM-dd HH:mm");
            roleName = "责任岗位:" + (CommonUtils.isStringEmpty(patrol.getRoleName()) ? WARNING : patrol.getRoleName());
            remark = "" + (CommonUtils.isStringEmpty(patrol.getRemark()) ? WARNING : patrol.getRemark());
            // The responsible person is the logged-in user from the session, not a field of the
            // patrol. A null session shows the placeholder.
            UserInfo userInfo = userSession.findUserInfo();
            userName = "责任人:" + (userInfo != null ? userInfo.getUserName() : WARNING);

            // An empty do-time shows the awaiting-patrol text instead of the general placeholder,
            // because the patrol has not been done yet.
            patrolTime = "巡检时间:" + (CommonUtils.isStringEmpty(patrol.getDoTime()) ? "待巡检" : patrol.getDoTime());
        }

        view.setTaskStatus(statusText);
        view.setCommName(commName);
        view.setMacroName(macroName);
        view.setPatrolContent(patrolContent);
        view.setBeginTime(beginTime);
        view.setEndTime(endTime);
        view.setRoleName(roleName);
        view.setRemark(remark);
        view.setUserName(userName);
        view.setPatrolTime(patrolTime);
    }
}
