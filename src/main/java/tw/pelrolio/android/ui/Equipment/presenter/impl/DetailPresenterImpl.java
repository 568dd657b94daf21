/*
 * Builds the text for every row of one maintenance task's detail panel and pushes it into an
 * EquipmentFieldView. setTaskId stores the id that loadTask later reads. loadTask looks up the
 * task through the EquipmentInspectionDao instance and the current user through the UserDaoImpl
 * instance, then hands the view all fifteen row strings in one pass. Each row is a label followed
 * by either the stored value or a fallback, so the view gets every string even when the task is
 * not found. The conclusion is only kept here for callers to set and read back, and loadTask never
 * touches it.
 */
package tw.pelrolio.android.ui.Equipment.presenter.impl;

import android.view.View;

import tw.pelrolio.android.dao.EquipmentDao;
import tw.pelrolio.android.dao.impl.EquipmentInspectionDao;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Equipment.presenter.RemarkView;
import tw.pelrolio.android.ui.Equipment.view.EquipmentFieldView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

/**
 * Fills the detail panel for one task. setTaskId stores the task id, and setConclusion/getConclusion hold
 * the acceptance conclusion.
 */
public class DetailPresenterImpl implements RemarkView {

    private EquipmentDao repository;
    private UserDao userManager;
    private EquipmentFieldView view;
    /**
     * taskId stays null until setTaskId runs. loadTask passes it straight to the repository.
     */
    private String conclusion,taskId;

    /**
     * Only the view is passed in. The task repository and the user source come from their
     * getInstance calls.
     */
    public DetailPresenterImpl(EquipmentFieldView view) {
        this.view = view;
        this.repository = EquipmentInspectionDao.getInstance();
        this.userManager = UserDaoImpl.getInstance();
    }

    @Override
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void loadTask() {
        // Every field starts as its label plus a placeholder, so all rows still show when the task
        // is missing.
        final String desc = "暂无内容";
        String statusText = "任务状态:"+desc;
        String commName = "项目名称:"+desc;
        String macroName = "机房名称:"+desc;
        // The content and remark rows have no label prefix, so without a task they show only the
        // placeholder.
        String maintenanceContent = ""+desc;
        String beginTime = "开始时间:"+desc;
        String endTime = "结束时间:"+desc;
        String roleName = "责任岗位:"+desc;
        String entrust = "是否外委:"+desc;
        String entrustCompany = "外委单位:"+desc;
        String acceptanceRole = "验收岗位:"+desc;
        String remark = ""+desc;
        String userName = "责任人:"+desc;
        String maintenanceTime = "维保时间:"+desc;
        String acceptancePeople = "验收人:"+desc;
        String acceptanceTime = "验收时间:"+desc;
        // The status row is hidden unless the task is found and isTaskFinished returns true.
        view.setAcceptanceVisible(View.GONE);
        EquipmentMaintenance entity = repository.findMaintenanceById(taskId);
        if (entity != null) {
            // The finished check runs only after the lookup succeeds, so a missing task always
            // keeps the status row hidden.
            if (repository.isTaskFinished(taskId, EquipmentMaintenance.class)) {
                view.setAcceptanceVisible(View.VISIBLE);
            }
            // The status has three cases. If the scan flag is false, it shows not started and the
            // register state is ignored. If the task is scanned and registered, it shows
            // completed. If it is scanned but not registered, it shows in progress.
            statusText = "任务状态:" + (entity.isScan() ? (entity.isTaskRegisterState() ? "已完成" : "执行中") : "未开始");
            commName = "项目名称:" + (CommonUtils.isStringEmpty(entity.getCommName()) ? desc : entity.getCommName());
            macroName = "机房名称:" + (CommonUtils.isStringEmpty(entity.getMacRoName()) ? desc : entity.getMacRoName());
            maintenanceContent = "" + (CommonUtils.isStringEmpty(entity.getContent()) ? desc : entity.getContent());
            // Stored times carry milliseconds and only the acceptanceRole part is shown.
            beginTime = "开始时间:" + DateUtils.convertDateFormat(entity.getBeginTime(), "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd");
            // Unlike the text rows, the two date rows have no placeholder fallback once a task is
            // found. Whatever convertDateFormat returns is appended to the label.
            endTime = "结束时间:" + DateUtils.convertDateFormat(entity.getEndTime(), "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd");
            roleName = "责任岗位:" + (CommonUtils.isStringEmpty(entity.getRoleName()) ? desc : entity.getRoleName());
            // Only the value 1 counts as yes. Any other number, such as 0 or 2, shows no, and that
            // answer also decides the company row's visibility further down.
            entrust = "是否外委:" + (entity.getIsEntrust() == 1 ? "是" : "否");
            // An empty company name falls back to the word for "none" instead of the shared
            // placeholder.
            entrustCompany = "外委单位:" + (CommonUtils.isStringEmpty(entity.getEntrustCompany()) ? "无" : entity.getEntrustCompany());
            acceptanceRole = "验收岗位:" + (CommonUtils.isStringEmpty(entity.getCheckRoleName()) ? desc : entity.getCheckRoleName());
            remark = "" + (CommonUtils.isStringEmpty(entity.getRemark()) ? desc : entity.getRemark());
            // The responsible person is the current user from the user source, not a name stored
            // on the task. A null user falls back to the placeholder.
            UserInfo userInfo = userManager.findUserInfo();
            userName = "责任人:" + (userInfo == null ? desc : userInfo.getUserName());
            // An empty maintenance time reads as awaiting maintenance rather than the placeholder.
            maintenanceTime = "维保时间:" + (CommonUtils.isStringEmpty(entity.getDoTime()) ? "待维保":entity.getDoTime());
            acceptancePeople = "验收人:" + (CommonUtils.isStringEmpty(entity.getPollingPersonName()) ? desc : entity.getPollingPersonName());
            // An empty check time shows the current time with seconds, so an unchecked task
            // displays now rather than a placeholder.
            acceptanceTime = "验收时间:" + (CommonUtils.isStringEmpty(entity.getCheckTime()) ? DateUtils.formatNow("yyyy-MM-dd HH:mm:ss") : entity.getCheckTime());
        }
        view.setTaskStatus(statusText);
        view.setCommName(commName);
        view.setMacroName(macroName);
        view.setMaintenanceContent(maintenanceContent);
        view.setBeginTime(beginTime);
        view.setEndTime(endTime);
        view.setRoleName(roleName);
        if (entrust.equals("是否外委:是")) {
            view.setEntrustCompanyVisible(View.VISIBLE);
        } else {
            view.setEntrustCompanyVisible(View.GONE);
        }
        view.setEntrust(entrust);
        view.setEntrustCompany(entrustCompany);
        view.setAcceptanceRole(acceptanceRole);
        view.setRemark(remark);
        view.setUserName(userName);
        view.setAcceptanceTime(acceptanceTime);
        view.setAcceptancePeople(acceptancePeople);
        view.setMaintenanceTime(maintenanceTime);
    }

    @Override
    public void setConclusion(String conclusion) {
        // Only stored. It stays null until this is called.
        this.conclusion = conclusion;
    }

    @Override
    public String getConclusion() {
        return conclusion;
    }
}
