/*
 * Shows the equipment maintenance task list on top of EquipmentTaskListActivity, with a
 * MaintenancePresenter doing the work. The constructor fixes the title, the type codes and the
 * detail screen. The base class sends tab, scan, filter and done-toggle events through the hooks
 * here to the presenter, and the presenter pushes rows back through setList. Row buttons reach
 * click, which finds the task from the row's tag and passes it to the matching presenter action.
 */
package tw.pelrolio.android.ui.Equipment;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.equipment.MaintenanceAdapter;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.ui.Equipment.presenter.TaskView;
import tw.pelrolio.android.ui.Equipment.presenter.impl.MaintenancePresenter;
import tw.pelrolio.android.ui.Equipment.view.EquipmentMaintenanceView;

/**
 * 设备维保任务列表,已完成的任务在此验收
 */
public class EquipmentMaintenanceActivity extends EquipmentTaskListActivity implements MaintenanceAdapter.MaintenanceClickListener, EquipmentMaintenanceView {

    private MaintenanceAdapter adapter;
    private TaskView presenter;

    public EquipmentMaintenanceActivity() {
        // Passes 1 as the equipment-line type and 2 as the screening type, the maintenance codes
        // the base class expects. Android creates the activity through this no-argument
        // constructor.
        super("设备维保", 1, 2, EquipmentMaintenanceDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built after super.onCreate has injected the views, so initView can
        // already use them.
        presenter = new MaintenancePresenter(this);
        presenter.initView();
    }

    @Override
    public void initRecyclerView() {
        adapter = new MaintenanceAdapter(this, this);
        initRecyclerView(adapter);
    }

    @Override
    public void setList(List<EquipmentMaintenance> maintenances) {
        adapter.setMaintenances(maintenances);
    }

    @Override
    public void click(View v) {
        // The view's tag holds the row position as text, so "3" picks the fourth maintenance in
        // the adapter.
        String taskId = adapter.getMaintenance(Integer.parseInt(v.getTag().toString())).getTaskId();
        // 未完成列表中,不在任务时段内的任务不能操作
        if (!presenter.isShowingCompleted() && !presenter.isInTaskTime(taskId)) {
            showMsg(getString(R.string.work_time_out));
            return;
        }
        switch (v.getId()) {
            case R.id.iv_camera:
                presenter.scanTaskRoom(taskId);
                break;
            case R.id.btn_checkin:
                presenter.registerFirstEquipment(taskId);
                break;
            case R.id.btn_complete:
                presenter.completeTask(taskId);
                break;
            case R.id.btn_acceptance:
                presenter.acceptTask(taskId);
                break;
            case R.id.main_content:
                presenter.openTask(taskId);
                break;
        }
    }

    @Override
    protected void reload() {
        presenter.reload();
    }

    @Override
    protected void selectTab(int type) {
        presenter.selectTab(type);
    }

    @Override
    protected void toggleDone() {
        presenter.toggleCompleted();
    }

    @Override
    protected void scanRoom() {
        // Request code 1 is the branch of the base onActivityResult that treats the result as a
        // one-key room scan.
        presenter.startRoomScan(1);
    }

    @Override
    protected void openScreening() {
        presenter.openScreening();
    }

    @Override
    protected void showRoom(String spaceId, boolean oneKey) {
        presenter.filterByRoom(spaceId, oneKey);
    }

    @Override
    protected void roomScanned(String code) {
        presenter.onRoomScanned(code);
    }
}
