/*
 * Shows one patrol work order as read-only text. initData creates a PatrolInfoPresenter bound to
 * the host activity's task id, and each onResume calls loadTask. The presenter then fills the
 * screen through the EquipmentTextView setters, each of which sets the text of one injected
 * TextView. Unlike the maintenance task screen, this one has no inputs, visibility toggles or
 * values read back by the host. The cast in initData ties it to EquipmentPatrolDetailActivity.
 */
package tw.pelrolio.android.ui.Equipment.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Equipment.EquipmentPatrolDetailActivity;
import tw.pelrolio.android.ui.Equipment.presenter.ConfirmView;
import tw.pelrolio.android.ui.Equipment.presenter.impl.PatrolInfoPresenter;
import tw.pelrolio.android.ui.Equipment.view.EquipmentTextView;

/**
 * 设备巡更_工作单详情
 */
@ContentView(R.layout.fragment_equipment_patrol_detail_task)
public class EquipmentPatrolTaskFragment extends BaseFragment implements EquipmentTextView {

    /* 定义控件 */
    @ViewInject(R.id.tv_task_status)
    private TextView statusView;

    @ViewInject(R.id.tv_task_commname)
    private TextView commNameView;

    @ViewInject(R.id.tv_task_macroname)
    private TextView macroNameView;

    @ViewInject(R.id.tv_task_patrol_content)
    private TextView patrolContentView;

    @ViewInject(R.id.tv_task_begintime)
    private TextView beginTimeView;

    @ViewInject(R.id.tv_task_endtime)
    private TextView endTimeView;

    @ViewInject(R.id.tv_task_rolename)
    private TextView roleNameView;

    @ViewInject(R.id.tv_task_remark)
    private TextView remarkView;

    @ViewInject(R.id.tv_task_username)
    private TextView userNameView;

    @ViewInject(R.id.tv_task_patrol_time)
    private TextView patrolTimeView;

    /* 定义变量 */
    private ConfirmView presenter;
    private EquipmentPatrolDetailActivity activity;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {

        // xUtils inflates the layout and fills every @ViewInject TextView. The setters below
        // depend on these fields being non-null.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // 初始化数据
        activity = (EquipmentPatrolDetailActivity) getActivity();
        presenter = new PatrolInfoPresenter(this);
        // A host other than EquipmentPatrolDetailActivity makes this cast throw. The task id is
        // fixed here for later loads.
        presenter.setTaskId(activity.getEquipmentPatrolTaskId());
    }

    @Override
    public void onResume() {

        super.onResume();

        // The null check covers a resume before initData. Every later resume reloads the task, so
        // all the text rows are refreshed.
        if (presenter != null) {
            presenter.loadTask();
        }
    }

    @Override
    public void setTaskStatus(String text) {

        // Whatever string the presenter supplies is shown as is; no mapping or null handling
        // happens in this fragment.
        statusView.setText(text);
    }

    @Override
    public void setCommName(String text) {

        commNameView.setText(text);
    }

    @Override
    public void setPatrolContent(String text) {

        // The patrol content row is specific to patrol; the maintenance screen uses a maintenance
        // content row in its place.
        patrolContentView.setText(text);
    }

    @Override
    public void setMacroName(String text) {

        macroNameView.setText(text);
    }

    @Override
    public void setRoleName(String text) {

        roleNameView.setText(text);
    }

    @Override
    public void setBeginTime(String text) {

        beginTimeView.setText(text);
    }

    @Override
    public void setEndTime(String text) {

        endTimeView.setText(text);
    }

    @Override
    public void setRemark(String text) {

        remarkView.setText(text);
    }

    /**
     * setUserName fills the user name row, while setPatrolTime fills the patrol time row.
     */
    @Override
    public void setUserName(String text) {

        // The value goes straight into the TextView, so a null clears the row rather than failing.
        userNameView.setText(text);
    }

    @Override
    public void setPatrolTime(String text) {

        // This is the last row the presenter fills; nothing on this screen is read back from the
        // view.
        patrolTimeView.setText(text);
    }
}
