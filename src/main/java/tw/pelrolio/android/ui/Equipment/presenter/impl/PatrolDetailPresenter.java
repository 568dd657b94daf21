/*
 * Backs the equipment list of one patrol task. setTaskId stores the id, loadEquipments shows that
 * task's equipment, and selecting an equipment opens it only while the patrol is unregistered and
 * its room is scanned.
 */
package tw.pelrolio.android.ui.Equipment.presenter.impl;

import tw.pelrolio.android.dao.EquipmentDao;
import tw.pelrolio.android.dao.impl.EquipmentInspectionDao;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Equipment.presenter.EquipmentInfoView;
import tw.pelrolio.android.ui.Equipment.view.EquipmentLineView;

/**
 * Presenter 层，巡检任务中的设备任务
 */

public class PatrolDetailPresenter implements EquipmentInfoView {
    private EquipmentLineView view;
    private EquipmentDao dataManager;
    private UserDao userManager;
    private String patrolId;

    public PatrolDetailPresenter(EquipmentLineView view) {
        this.view = view;
        dataManager = EquipmentInspectionDao.getInstance();
        userManager = UserDaoImpl.getInstance();
    }

    @Override
    public void setTaskId(String taskId) {
        // Must run before loadEquipments and onEquipmentSelected, which both look up by this id.
        patrolId = taskId;
        view.initRecyclerView();
    }

    @Override
    public void loadEquipments() {
        view.showBeanList(dataManager.findEquipmentsByTask(patrolId));
    }

    @Override
    public void onEquipmentSelected(EquipmentBean bean) {
        // The patrol is read again on each selection, so the current scan and register state is
        // used. A missing patrol or a null bean does nothing and shows no message.
        EquipmentPatrol patrol = dataManager.findPatrolById(patrolId);
        if (patrol != null) {
            if (patrol.isTaskRegisterState()) {
                view.showMsg("任务已完成,无法操作");
            } else if (!patrol.isScan()) {
                view.showMsg("请先扫描机房二维码,再进行操作");
            } else if (bean != null) {
                view.toEquipmentLineActivity(bean);
            }
        }
    }
}
