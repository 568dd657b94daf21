/*
 * Shows the information service fee list of one work order inside ReportDealDetailActivity and
 * makes the network calls that ReportServiceFeeListPresenter asks for. initData builds the
 * presenter with this fragment as its view. The presenter then drives the screen through the
 * ServiceFeeListView methods implemented here, while the add button, row clicks and each resume go
 * the other way, into the presenter. Adding a fee opens ReportDealServiceFeeAddActivity. Deleting
 * a fee is a request made here, and both requests show the host activity's progress indicator
 * while they run.
 */
package tw.pelrolio.android.ui.Report.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pritario.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter4.ReportServiceFeeAdapter;
import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ReportServiceFeeBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Report.ReportDealDetailActivity;
import tw.pelrolio.android.ui.Report.ReportDealServiceFeeAddActivity;
import tw.pelrolio.android.ui.Report.presenter.ServiceFeeView;
import tw.pelrolio.android.ui.Report.presenter.impl.ReportServiceFeeListPresenter;
import tw.pelrolio.android.ui.Report.view.ServiceFeeListView;

/**
 * 一呼百应信息服务费fragment
 */
@ContentView(R.layout.fragment_report_deal_service_fee)
public class ReportDealServiceFeeFragment extends BaseFragment implements ReportServiceFeeAdapter.OnFeeClickListener, ServiceFeeListView {
    //列表view
    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;
    //无内容布局
    @ViewInject(R.id.rl_no_content)
    private RelativeLayout noContentLayout;
    //增加信息服务费按钮
    @ViewInject(R.id.fab_add)
    private FloatingActionButton fabAdd;//信息服务费添加界面按钮
    /**
     * Created in initRecyclerView. setServiceFeeList uses it, so the list must be set up before
     * any data is pushed.
     */
    private ReportServiceFeeAdapter adapter;

    /**
     * Null until initData runs. refreshDetail and setDealPermission check for that and drop earlier
     * calls; the other callbacks assume it is already set.
     */
    private ServiceFeeView presenter;
    /**
     * 工单详情activity
     */
    private ReportDealDetailActivity activity;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // xUtils inflates the layout named in @ContentView, fills the @ViewInject fields and binds
        // the @Event handler, so those view fields are null until this returns.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cast throws ClassCastException if any other activity hosts the fragment. Both
        // request observers use the saved reference to toggle progress.
        activity = (ReportDealDetailActivity) getActivity();
        //创建处理信息服务费列表功能的类
        presenter = new ReportServiceFeeListPresenter(this);
        presenter.init();
    }

    public void refreshDetail(String commId, ReportDealDetailBean deal) {
        if (presenter != null) {
            presenter.refreshDetail(commId, deal);
        }
    }

    @Override
    public void initRecyclerView() {//信息服务费列表
        //创建信息服务费列表适配器
        adapter = new ReportServiceFeeAdapter(getContext(), this);
        //指定列表的呈现方式为纵向表格
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置列表不随适配器变化而变化
        recyclerView.setHasFixedSize(true);
        //绑定适配器
        recyclerView.setAdapter(adapter);
        //设置列表动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void showServiceFeeDialog(final String commId, final String incidentId) {
        // Loads the fees of one incident and hands them to the presenter, with onStart and
        // onFinish showing and hiding the activity's progress indicator around the request.
        subscribe(ServiceRequests.getIncidentServiceList(commId, incidentId),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        // Here the observer already delivers a BaseResponse, so the cast is
                        // direct. The delete call below receives a String instead and parses it
                        // itself.
                        handleResponse((BaseResponse)data);
                    }

                    /**
                     * 处理响应
                     * @param response 返回信息
                     */
                    protected void handleResponse(BaseResponse<List<ReportServiceFeeBean>> response) {
                        presenter.showServiceFees(response.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                        // On failure the presenter still gets a call, with null, before the
                        // message is shown, so it sees the failed load as well as successful data.
                        presenter.showServiceFees(null);
                        showMsg(msg);
                    }

                    @Override
                    protected void onStart() {
                        activity.setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        activity.setProgressVisible(false);
                    }
                });
    }

    @Event({R.id.fab_add})
    private void onClick(View v) {//信息服务费
        switch (v.getId()) {
            case R.id.fab_add:
                // The add button only asks the presenter to refresh. The add screen opens only if
                // the presenter then calls submitServiceFee.
                presenter.refresh();//刷新信息服务费列表
                break;
        }
    }

    @Override
    public void setServiceFeeCount(int value) {//设置无内容布局可见性
        // value goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE.
        noContentLayout.setVisibility(value);
    }

    @Override
    public void submitServiceFee(String commId, String custId, String roomId, String incidentId, String coordinateNum) {
        Intent intent1=new Intent();
        intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//已在栈顶时不重复创建Activity实例
        intent1.setClass(getActivity(), ReportDealServiceFeeAddActivity.class);
        // Each id travels under its own fixed key. A reader asking getStringExtra for a key not
        // used here gets null.
        intent1.putExtra("param_cust_id", custId);
        intent1.putExtra("param_room_id", roomId);
        intent1.putExtra("param_incident_id", incidentId);
        intent1.putExtra("param_coordinate_num", coordinateNum);
        intent1.putExtra("param_comm_id", commId);
        startActivity(intent1);//去往信息服务费添加界面
    }

    @Override
    public void setServiceFeeAmount(String incidentId, long feeId) {//删除信息服务费
        // Deletes one fee by incident id and fee id. This observer gets the body as a JSON String
        // and turns it into a BaseResponse with Gson.
        subscribe(ServiceRequests.deleteIncidentFees(incidentId, feeId),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleResult((String)data);
                    }

                    /**
                     * 处理返回结果
                     * @param result 返回结果
                     */
                    protected void handleResult(String result) {
                        BaseResponse response = new Gson().fromJson(result,
                                new TypeToken<BaseResponse>() {}.getType());
                        // The response data is shown as the message whatever the outcome. Only a
                        // true result flag makes the presenter clear the list, so a false result
                        // shows the text and leaves the list as it was.
                        showMsg(response.getData().toString());
                        if (response.isResult()) {
                            presenter.clearList();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                        showMsg(msg);
                    }

                    @Override
                    protected void onStart() {
                        activity.setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        activity.setProgressVisible(false);
                    }
                });
    }

    @Override
    public void setServiceFeeList(List<ReportServiceFeeBean> data) {//信息服务费列表
        adapter.setFees(data);
    }

    /**
     * Lint reports setVisibility on the support FloatingActionButton as a restricted API, and this
     * annotation silences that warning for this method only.
     */
    @SuppressLint("RestrictedApi")
    @Override//设置添加按钮可见性
    public void setServiceFeePosition(int value) {
        fabAdd.setVisibility(value);
    }

    public void setDealPermission(boolean canDeal) {
        if (presenter != null) {
            presenter.setHasPermission(canDeal);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the add screen started by
        // submitServiceFee, so clearList runs each time the fragment comes back to the front.
        presenter.clearList();//清除信息服务费
    }

    @Override
    public void onFeeClick(ReportServiceFeeBean fee) {//信息服务费
        // ReportServiceFeeAdapter calls this when a fee row is clicked, and the bean goes to the
        // presenter unchanged.
        presenter.addServiceFee(fee);//增加信息服务费
    }
}
