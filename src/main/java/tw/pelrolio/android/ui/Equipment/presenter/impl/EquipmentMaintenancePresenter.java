/*
 * Loads a task's equipment list into the view and decides whether a picked equipment item may open
 * its line screen. setTaskId must run first, because loadEquipments and onEquipmentSelected both
 * pass the stored task id to the repository. Selection is allowed only when the task's maintenance
 * record exists, is not yet registered and has been scanned.
 */
package tw.pelrolio.android.ui.Equipment.presenter.impl;

import java.util.List;

import tw.pelrolio.android.dao.EquipmentDao;
import tw.pelrolio.android.dao.impl.EquipmentInspectionDao;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Equipment.presenter.EquipmentDetailView;
import tw.pelrolio.android.ui.Equipment.view.EquipmentBeanListView;

public class EquipmentMaintenancePresenter implements EquipmentDetailView {

    private EquipmentBeanListView view;
    private EquipmentDao repository;
    private UserDao userDao;
    private String taskId;

    public EquipmentMaintenancePresenter(EquipmentBeanListView view) {
        this.view = view;
        this.repository = EquipmentInspectionDao.getInstance();
        this.userDao = UserDaoImpl.getInstance();
    }

    @Override
    public void setTaskId(String taskId) {
        // Stores the task id before asking the view to load, because loadEquipments and onEquipmentSelected both
        // read it.
        this.taskId = taskId;
        view.initRecyclerView();
    }

    @Override
    public void loadEquipments() {
        // Before setTaskId has run, taskId is still null and is passed to the query as null.
        List<EquipmentBean> equipments = repository.findEquipmentsByTask(taskId);
        view.showBeanList(equipments);
    }

    @Override
    public void onEquipmentSelected(EquipmentBean equipmentBean) {
        //任务未完成且已扫描机房二维码，才能操作列表中的设备
        EquipmentMaintenance equipmentMaintenance = repository.findMaintenanceById(taskId);
        // If no maintenance record is found for the task, a tap does nothing and shows no message.
        if (equipmentMaintenance != null) {
            // The registered-state check runs before the scan check, so a finished task always
            // gets the finished message, even if it was never scanned.
            if (equipmentMaintenance.isTaskRegisterState()) {
                view.showMsg("任务已完成,无法操作");
            } else {
                if (!equipmentMaintenance.isScan()) {
                    view.showMsg("请先扫描机房二维码,再进行操作");
                } else {
                    // A null bean passes every check but is then silently ignored.
                    if (equipmentBean != null) {
                        view.toEquipmentLineActivity(equipmentBean);
                    }
                }

            }
        }
    }
}
