/*
 * Shows the work-hour entries of one work order inside ReportDealDetailActivity and makes the
 * requests that ReportWorkHoursPresenter asks for. initData builds the presenter with this
 * fragment as its view, so the presenter fills the list, toggles the empty layout, opens the count
 * dialog and starts requests through the methods here. Row clicks and the confirmed count go back
 * into the presenter. initData must run before refreshDetail or setDealPermission, and
 * initRecyclerView before any list data or click. The host must be ReportDealDetailActivity,
 * because each request casts it to show progress.
 */
package tw.pelrolio.android.ui.Report.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.pritario.httpmodel.base.BaseObserver;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter4.ReportWorkHoursAdapter;
import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ReportWorkHoursBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Report.ReportDealDetailActivity;
import tw.pelrolio.android.ui.Report.presenter.impl.ReportWorkHoursPresenter;
import tw.pelrolio.android.ui.Report.view.WorkHoursView;

/**
 * 一呼百应工时fragment
 */
@ContentView(R.layout.fragment_report_deal_work_hours)
public class ReportDealWorkHoursFragment extends BaseFragment implements ReportWorkHoursAdapter.OnItemClickListener, WorkHoursView {
    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;//工时列表
    @ViewInject(R.id.rl_no_content)
    private RelativeLayout noContentLayout;//无内容布局
    private ReportWorkHoursAdapter adapter;//工时列表适配器
    /**
     * This has to be fully qualified because the simple name WorkHoursView already means the
     * imported view interface the fragment implements. The field's type is the presenter-package
     * interface with the same name.
     */
    private tw.pelrolio.android.ui.Report.presenter.WorkHoursView presenter;
    /**
     * 工单详情activity
     */
    private ReportDealDetailActivity activity;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cast throws ClassCastException for any other host. The request observers below do
        // not use this field; they cast getActivity() again at each callback.
        activity = (ReportDealDetailActivity) getActivity();
        presenter = new ReportWorkHoursPresenter(this);
        presenter.init();
    }
    /**
     * 刷新详情
     * @param commId 小区id
     * @param deal 工单Bean
     */
    public void refreshDetail(String commId, ReportDealDetailBean deal) {
        // There is no null check here, so callers must wait until initData has created the
        // presenter. The same holds for setDealPermission.
        presenter.refreshDetail(commId, deal);
    }

    public void setDealPermission(boolean canDeal) {
        presenter.setHasPermission(canDeal);
    }

    @Override
    public void initRecyclerView() {
        // Creates the adapter that setWorkHoursList and onItemClick read, so both depend on this
        // having run.
        adapter = new ReportWorkHoursAdapter(getContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void showWorkHoursDialog(final String commId, final String incidentId, final String type) {
        // Loads the work-hour entries for one incident and type. A failure only shows the message
        // and makes no presenter call, so the list keeps whatever it showed before.
        subscribe(ServiceRequests.getIncidentAcceptType(commId, incidentId, type),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleResponse((BaseResponse)data);
                    }

                    /**
                     * 处理响应
                     * @param response 返回信息
                     */
                    protected void handleResponse(BaseResponse<List<ReportWorkHoursBean>> response) {
                        presenter.showWorkHours(response.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                        showMsg(msg);
                    }

                    @Override
                    protected void onStart() {
                        ((ReportDealDetailActivity) getActivity()).setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        ((ReportDealDetailActivity) getActivity()).setProgressVisible(false);
                    }
                });
    }

    @Override//工时列表
    public void setWorkHoursList(List<ReportWorkHoursBean> data) { adapter.setWorkHours(data); }

    /**
     * value goes straight to setVisibility and must be a View visibility constant such as
     * View.GONE.
     */
    @Override//设置为可见
    public void setWorkHoursCount(int value) { noContentLayout.setVisibility(value); }

    @Override//显示完成数量输入对话框
    public void showCountInputDialog() {
        // A new dialog and EditText are built on every call. The EditText is final so the button
        // listener can read its text when the button is tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());//自定义alertDialog
        final EditText input = new EditText(getContext());
        input.setHint("\u8bf7\u8f93\u5165\u5b8c\u6210\u6570\u91cf:");
        input.setTextSize(14);
        //限制输入长度
        InputFilter[] inputs=new InputFilter[1];
        // The text is capped at 20 characters, and TYPE_CLASS_NUMBER brings up a numeric keyboard.
        // The presenter still receives the raw string, which may be empty because nothing is
        // checked here.
        inputs[0]=new InputFilter.LengthFilter(20);
        input.setFilters(inputs);
        //限制输入类型
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHintTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        input.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        builder.setTitle("\u8bf7\u8f93\u5165");
        builder.setView(input);
        // Only a positive button is set. Closing the dialog any other way sends nothing to the
        // presenter.
        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //将输入内容交给presenter处理
                presenter.showMessage(input.getText().toString());
            }
        });
        builder.create().show();
    }

    @Override//提交工时
    public void submitWorkHours(final String commId, final String incidentId, final String type) {
        // Posts the count done for the chosen work hour. The response body is ignored, and the
        // list is loaded again through the presenter only on success.
        subscribe(ServiceRequests.setIncidentAcceptType(commId, incidentId, type),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleResponse((BaseResponse)data);
                    }

                    /**
                     * 处理响应
                     * @param response 返回信息
                     */
                    protected void handleResponse(BaseResponse<String> response) {
                        presenter.showInputDialog();//刷新工时列表
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                        showMsg(msg);
                    }

                    @Override
                    protected void onStart() {
                        ((ReportDealDetailActivity) getActivity()).setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        ((ReportDealDetailActivity) getActivity()).setProgressVisible(false);
                    }
                });
    }

    @Override//列表项点击
    public void onItemClick(View view) {
        // The clicked view's tag must hold the row position as text. For example, tag "2" gives
        // pos 2, the third entry. A non-numeric tag throws NumberFormatException, and a missing
        // tag throws NullPointerException.
        int pos = Integer.parseInt(view.getTag().toString());
        ReportWorkHoursBean workHours = adapter.getWorkHour(pos);
        // Only clicks on main_content reach the presenter. Any other id is ignored, but its tag is
        // still parsed and its row looked up first.
        switch (view.getId()) {
            case R.id.main_content:
                presenter.addWorkHours(workHours);
                break;
        }
    }
}
