/*
 * Shows one maintenance work order and collects the acceptance conclusion and opinion for it.
 * initData builds a DetailPresenterImpl with the host activity's task id, and every onResume calls
 * loadTask. The presenter then pushes each field back through the EquipmentFieldView setters,
 * which only set text or visibility on the injected views. A change on the conclusion radio group
 * stores a text value in the presenter. getConclusion returns that stored value, while getOpinion
 * reads the opinion box directly, so the two values live in different places.
 */
package tw.pelrolio.android.ui.Equipment.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Equipment.EquipmentMaintenanceDetailActivity;
import tw.pelrolio.android.ui.Equipment.presenter.RemarkView;
import tw.pelrolio.android.ui.Equipment.presenter.impl.DetailPresenterImpl;
import tw.pelrolio.android.ui.Equipment.view.EquipmentFieldView;

/**
 * 设备维保_工作单详情
 */
@ContentView(R.layout.fragment_equipment_maintenance_detail_task)
public class EquipmentMaintenanceTaskFragment extends BaseFragment implements EquipmentFieldView {

    /* 定义控件 */
    @ViewInject(R.id.tv_task_status)
    private TextView statusView;

    @ViewInject(R.id.tv_task_commname)
    private TextView commNameView;

    @ViewInject(R.id.tv_task_macroname)
    private TextView macroNameView;

    @ViewInject(R.id.tv_task_maintenance_content)
    private TextView maintenanceContentView;

    @ViewInject(R.id.tv_task_begintime)
    private TextView beginTimeView;

    @ViewInject(R.id.tv_task_endtime)
    private TextView endTimeView;

    @ViewInject(R.id.tv_task_rolename)
    private TextView roleNameView;

    @ViewInject(R.id.tv_task_isentrust)
    private TextView entrustView;

    @ViewInject(R.id.tv_task_entrustcompany)
    private TextView entrustCompanyView;

    @ViewInject(R.id.tv_task_acceptancerole)
    private TextView acceptanceRoleView;

    @ViewInject(R.id.tv_task_remark)
    private TextView remarkView;

    @ViewInject(R.id.tv_task_username)
    private TextView userNameView;

    @ViewInject(R.id.tv_task_maintenancetime)
    private TextView maintenanceTimeView;

    @ViewInject(R.id.tv_task_acceptance_people)
    private TextView acceptancePeopleView;

    @ViewInject(R.id.tv_task_acceptance_time)
    private TextView acceptanceTimeView;

    @ViewInject(R.id.rb_conclusion_true)
    private RadioButton conclusionTrueButton;

    @ViewInject(R.id.rb_conclusion_false)
    private RadioButton conclusionFalseButton;

    /**
     * This container holds the conclusion radios and the opinion box, so hiding it through
     * setAcceptanceVisible hides the whole acceptance input.
     */
    @ViewInject(R.id.ll_acceptance)
    private LinearLayout acceptanceLayout;

    @ViewInject(R.id.et_task_acceptance_opinion)
    private EditText opinionEditText;

    /* 定义变量 */
    private RemarkView presenter;
    private EquipmentMaintenanceDetailActivity activity;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {

        // The xUtils injection fills every @ViewInject field. The setters below would hit null
        // views if they were called before this runs.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // 初始化数据
        activity = (EquipmentMaintenanceDetailActivity) getActivity();
        presenter = new DetailPresenterImpl(this);
        // The cast means this fragment must be hosted by EquipmentMaintenanceDetailActivity; any
        // other host throws ClassCastException here.
        presenter.setTaskId(activity.getEquipmentMaintenanceTaskId());
    }

    @Override
    public void onResume() {

        super.onResume();

        // The null check guards an early onResume. Each later resume reloads the task, so the
        // fields are overwritten with fresh values.
        if (presenter != null) {
            presenter.loadTask();
        }
    }

    @Override
    public void setTaskStatus(String text) {

        statusView.setText(text);
    }

    @Override
    public void setCommName(String text) {

        commNameView.setText(text);
    }

    @Override
    public void setMaintenanceContent(String text) {

        maintenanceContentView.setText(text);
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
    public void setEntrust(String text) {

        entrustView.setText(text);
    }

    @Override
    public void setEntrustCompany(String text) {

        entrustCompanyView.setText(text);
    }

    @Override
    public void setAcceptanceRole(String text) {

        acceptanceRoleView.setText(text);
    }

    @Override
    public void setRemark(String text) {

        remarkView.setText(text);
    }

    @Override
    public void setUserName(String text) {

        userNameView.setText(text);
    }

    @Override
    public void setMaintenanceTime(String text) {

        maintenanceTimeView.setText(text);
    }

    @Override
    public void setAcceptancePeople(String text) {

        acceptancePeopleView.setText(text);
    }

    @Override
    public void setAcceptanceTime(String text) {

        acceptanceTimeView.setText(text);
    }

    @Override
    public void setEntrustCompanyVisible(int visible) {

        // visible is passed straight to View.setVisibility, so it must be View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        entrustCompanyView.setVisibility(visible);
    }

    @Override
    public void setAcceptanceVisible(int visible) {

        // GONE here removes the acceptance section from the layout, and the views after it move up
        // to fill the space.
        acceptanceLayout.setVisibility(visible);
    }

    /**
     * xUtils binds this private method to rg_conclusion's OnCheckedChangeListener by reflection,
     * so it has no direct callers and must keep this signature.
     */
    @Event(type = RadioGroup.OnCheckedChangeListener.class, value = R.id.rg_conclusion)
    private void onCheckedChanged(RadioGroup group, int checkedId) {

        // The checked id is matched against the two button ids, and the choice is stored as
        // display text, not as a boolean. For example, checking rb_conclusion_false stores "不正常".
        if (conclusionTrueButton.getId() == checkedId) {
            presenter.setConclusion("正常");
        } else if (conclusionFalseButton.getId() == checkedId) {
            presenter.setConclusion("不正常");
        } else {
            // Any other id falls through to here, including -1, which RadioGroup reports after
            // clearCheck. In that case the conclusion is reset to an empty string.
            presenter.setConclusion("");
        }
    }

    /* 获取意见 */
    public String getOpinion() {

        // This reads the live EditText each time it is called and never goes through the
        // presenter. It returns an empty string when nothing has been typed.
        return opinionEditText.getText().toString();
    }

    /* 获取结论 */
    public String getConclusion() {

        // This returns whatever the radio handler last passed to setConclusion, held in the
        // presenter rather than in this fragment.
        return presenter.getConclusion();
    }
}
