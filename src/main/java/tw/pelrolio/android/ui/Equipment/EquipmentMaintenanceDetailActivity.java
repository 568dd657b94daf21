/*
 * Shows the details of one maintenance task in the shared two-page detail screen. A
 * TaskPresenterImpl reads the task from the launching intent, and the pages, buttons and scans are
 * forwarded to it. The presenter tells initMenuTools whether the task is finished, which decides
 * whether the complete button or the acceptance button is shown.
 */
package tw.pelrolio.android.ui.Equipment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import tw.pelrolio.android.ui.Equipment.detail.EquipmentMaintenanceEquipmentFragment;
import tw.pelrolio.android.ui.Equipment.detail.EquipmentMaintenanceTaskFragment;
import tw.pelrolio.android.ui.Equipment.presenter.ScanView;
import tw.pelrolio.android.ui.Equipment.presenter.impl.TaskPresenterImpl;
import tw.pelrolio.android.ui.Equipment.view.EquipmentTaskView;

/**
 * 设备维保任务详情,已完成的任务在此填写验收意见和结论
 */
public class EquipmentMaintenanceDetailActivity extends EquipmentTaskDetailActivity implements EquipmentTaskView {

    /**
     * Kept so that accept can read the opinion and conclusion the user entered on the task page.
     */
    private EquipmentMaintenanceTaskFragment taskFragment;
    private ScanView presenter;

    public EquipmentMaintenanceDetailActivity() {
        super("维保详情", "维保设备");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TaskPresenterImpl(this);
        presenter.handleIntent(getIntent());
    }

    /* 任务id,两页的Fragment据此读取任务 */
    public String getEquipmentMaintenanceTaskId() {
        return presenter.getTaskId();
    }

    @Override
    protected Fragment[] createFragments() {
        taskFragment = new EquipmentMaintenanceTaskFragment();
        return new Fragment[]{taskFragment, new EquipmentMaintenanceEquipmentFragment()};
    }

    @Override
    public void initMenuTools(boolean finished) {
        // 已完成的任务只能验收
        completeText.setVisibility(finished ? View.GONE : View.VISIBLE);
        // The two buttons are always set opposite to each other, so exactly one of them is
        // visible.
        acceptanceText.setVisibility(finished ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void selectPage(int index) {
        presenter.selectPage(index);
    }

    @Override
    protected void scanRoom() {
        presenter.startScan();
    }

    @Override
    protected void complete() {
        presenter.completeTask();
    }

    @Override
    protected void accept() {
        // Both values are read from the task page at the moment of the click and handed to the
        // presenter together.
        presenter.acceptTask(taskFragment.getOpinion(), taskFragment.getConclusion());
    }

    @Override
    protected void roomScanned(String code) {
        presenter.onScanned(code);
    }
}
