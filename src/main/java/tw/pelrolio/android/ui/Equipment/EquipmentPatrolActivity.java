/*
 * Shows the equipment patrol task list on top of EquipmentTaskListActivity, with a PatrolPresenter
 * doing the work. The shared list events are forwarded through the hooks here, and the rows come
 * back through setList. Patrol rows only offer a room scan, complete and open, so click handles
 * those three after the shared task-time check.
 */
package tw.pelrolio.android.ui.Equipment;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.equipment.PatrolAdapter;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.ui.Equipment.presenter.ReportView;
import tw.pelrolio.android.ui.Equipment.presenter.impl.PatrolPresenter;
import tw.pelrolio.android.ui.Equipment.view.EquipmentPatrolView;

/**
 * 设备巡检任务列表
 */
public class EquipmentPatrolActivity extends EquipmentTaskListActivity implements PatrolAdapter.PatrolClickListener, EquipmentPatrolView {

    private PatrolAdapter adapter;
    private ReportView presenter;

    public EquipmentPatrolActivity() {
        // Passes 2 as the equipment-line type and 3 as the screening type, the patrol codes of the
        // base class. The constructor takes no arguments because Android creates the activity
        // through it.
        super("设备巡检", 2, 3, EquipmentPatrolDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PatrolPresenter(this);
        presenter.initView();
    }

    @Override
    public void initRecyclerView() {
        adapter = new PatrolAdapter(this, this);
        initRecyclerView(adapter);
    }

    @Override
    public void setList(List<EquipmentPatrol> patrols) {
        adapter.setPatrols(patrols);
    }

    @Override
    public void click(View v) {
        // The tag holds the row position as text, which is parsed to pick the patrol from the
        // adapter.
        String taskId = adapter.getPatrol(Integer.parseInt(v.getTag().toString())).getTaskId();
        // 未完成列表中,不在任务时段内的任务不能操作
        if (!presenter.isShowingCompleted() && !presenter.isInTaskTime(taskId)) {
            showMsg(getString(R.string.work_time_out));
            return;
        }
        switch (v.getId()) {
            case R.id.iv_camera:
                presenter.scanTaskRoom(taskId);
                break;
            case R.id.btn_complete:
                presenter.completeTask(taskId);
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
        // Uses request code 1, so the base class handles the scan result as a one-key room scan.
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
