/*
 * Shows the details of one patrol task in the shared two-page detail screen. A PatrolTaskPresenter
 * reads the task from the intent and receives the page changes, the scans and the complete action.
 * Patrol tasks have no acceptance step.
 */
package tw.pelrolio.android.ui.Equipment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import tw.pelrolio.android.ui.Equipment.detail.EquipmentPatrolEquipmentFragment;
import tw.pelrolio.android.ui.Equipment.detail.EquipmentPatrolTaskFragment;
import tw.pelrolio.android.ui.Equipment.presenter.ImagePickView;
import tw.pelrolio.android.ui.Equipment.presenter.impl.PatrolTaskPresenter;
import tw.pelrolio.android.ui.Equipment.view.EquipmentPagerView;

/**
 * 设备巡检任务详情
 */
public class EquipmentPatrolDetailActivity extends EquipmentTaskDetailActivity implements EquipmentPagerView {

    private ImagePickView presenter;

    public EquipmentPatrolDetailActivity() {
        super("巡检详情", "巡检设备");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created after super.onCreate has injected the views, then handleIntent
        // reads the task from the launching intent.
        presenter = new PatrolTaskPresenter(this);
        presenter.handleIntent(getIntent());
    }

    /* 任务id,两页的Fragment据此读取任务 */
    public String getEquipmentPatrolTaskId() {
        return presenter.getTaskId();
    }

    @Override
    protected Fragment[] createFragments() {
        return new Fragment[]{new EquipmentPatrolTaskFragment(), new EquipmentPatrolEquipmentFragment()};
    }

    @Override
    public void initMenuTools() {
        // Only the acceptance button is hidden; complete stays visible for every patrol task.
        acceptanceText.setVisibility(View.GONE);
    }

    @Override
    protected void selectPage(int index) {
        presenter.selectPage(index);
    }

    @Override
    protected void scanRoom() {
        presenter.scanRoom();
    }

    @Override
    protected void complete() {
        presenter.completeTask();
    }

    /**
     * Left empty because initMenuTools hides the acceptance button that would call it.
     */
    @Override
    protected void accept() {
    }

    @Override
    protected void roomScanned(String code) {
        presenter.onRoomScanned(code);
    }
}
