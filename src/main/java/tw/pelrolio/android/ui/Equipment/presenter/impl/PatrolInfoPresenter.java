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
        patrolRepository = EquipmentInspectionDao.getInstance();
        userSession = UserDaoImpl.getInstance();
    }

    @Override
    public void setTaskId(String data) {
        // Only stores the id. loadTask reads it later, so setTaskId must be called first.
        patrolId = data;
    }

    @Override
    public void loadTask() {
        final String WARNING = "暂无内容";
        // With no matching patrol, every field below falls back to the placeholder. The view
        // therefore always receives all ten setters.
        EquipmentPatrol patrol = patrolRepository.findPatrolById(patrolId);
        String spaceName;
        String floorName;
        String unitName;
        String roomName;
        String objectName;
        String causeName;
        String genreName;
        String personName;
        String timeText;
        String statusText;
        if (patrol == null) {
            spaceName = "任务状态:" + WARNING;
            floorName = "项目名称:" + WARNING;
            unitName = "机房名称:" + WARNING;
            // The room and remark lines carry no label prefix, unlike the others.
            roomName = "" + WARNING;
            objectName = "开始时间:" + WARNING;
            causeName = "结束时间:" + WARNING;
            genreName = "责任岗位:" + WARNING;
            personName = "" + WARNING;
            timeText = "责任人:" + WARNING;
            statusText = "巡检时间:" + WARNING;
        } else {
            // The ternary nests as isScan ? (registered ? 已完成 : 执行中) : 未开始. An unscanned patrol
            // reads 未开始 even if its register flag is set.
            spaceName = "任务状态:" + (patrol.isScan() ? patrol.isTaskRegisterState() ? "已完成" : "执行中" : "未开始");
            floorName = "项目名称:" + (CommonUtils.isStringEmpty(patrol.getCommName()) ? WARNING : patrol
                    .getCommName());
            unitName = "机房名称:" + (CommonUtils.isStringEmpty(patrol.getMacRoName()) ? WARNING : patrol
                    .getMacRoName());
            roomName = "" + (CommonUtils.isStringEmpty(patrol.getContent()) ? WARNING : patrol.getContent
                    ());
            // The timestamp is read as "yyyy-MM-dd HH:mm:ss.SSS" and shown to the minute, so
            // seconds and milliseconds are dropped.
            objectName = "开始时间:" + DateUtils.convertDateFormat(patrol.getBeginTime(),
                    "yyyy-MM-dd HH:mm:ss.SSS",
                    "yyyy-MM-dd HH:mm");
            causeName = "结束时间:" + DateUtils.convertDateFormat(patrol.getEndTime(),
                    "yyyy-MM-dd HH:mm:ss.SSS",
                    "yyyy-MM-dd HH:mm");
            genreName = "责任岗位:" + (CommonUtils.isStringEmpty(patrol.getRoleName()) ? WARNING : patrol.getRoleName());
            personName = "" + (CommonUtils.isStringEmpty(patrol.getRemark()) ? WARNING : patrol.getRemark());
            // The responsible person is the logged-in user, not a field of the patrol. A missing
            // session shows the placeholder.
            UserInfo userInfo = userSession.findUserInfo();
            timeText = "责任人:" + (userInfo != null ? userInfo.getUserName() : WARNING);

            // An empty do-time means the room has not been inspected yet, so it reads 待巡检 rather
            // than the generic placeholder.
            statusText = "巡检时间:" + (CommonUtils.isStringEmpty(patrol.getDoTime()) ? "待巡检" : patrol.getDoTime());
        }

        view.setTaskStatus(spaceName);
        view.setCommName(floorName);
        view.setMacroName(unitName);
        view.setPatrolContent(roomName);
        view.setBeginTime(objectName);
        view.setEndTime(causeName);
        view.setRoleName(genreName);
        view.setRemark(personName);
        view.setUserName(timeText);
        view.setPatrolTime(statusText);
    }
}
