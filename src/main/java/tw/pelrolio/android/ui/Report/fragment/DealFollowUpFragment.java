/*
 * Shows the follow-up list on the deal detail screen and leaves the decisions to a
 * ReportFollowUpListPresenter built around this fragment as its FollowUpListView. The view methods
 * update the screen: clearList installs a fresh adapter, setFollowUpList fills it, and the two
 * visibility setters toggle the add button and the empty-state layout. showFollowUpDetail requests
 * the list with getIncidentCoordinates and hands the result, or null on failure, to
 * presenter.showFollowUps. showFollowUpConfirm opens FollowUpActivity. The host must be a
 * ReportDealDetailActivity, because the fragment casts getActivity to it.
 */
package tw.pelrolio.android.ui.Report.fragment;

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

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter4.ReportFollowUpAdapter;
import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ReportFollowUpBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Report.FollowUpActivity;
import tw.pelrolio.android.ui.Report.ReportDealDetailActivity;
import tw.pelrolio.android.ui.Report.presenter.FollowUpView;
import tw.pelrolio.android.ui.Report.presenter.impl.ReportFollowUpListPresenter;
import tw.pelrolio.android.ui.Report.view.FollowUpListView;

/**
 * description：跟进界面的Fragment
 */
@ContentView(R.layout.fragment_report_deal_follow_up)
public class DealFollowUpFragment
        extends BaseFragment
        implements ReportFollowUpAdapter.OnItemClickListener, FollowUpListView {


    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;//布局

    @ViewInject(R.id.rl_no_content)
    private RelativeLayout noContentLayout;//布局


    @ViewInject(R.id.fab_add)
    private FloatingActionButton addButton;//按钮

    private ReportFollowUpAdapter adapter;

    private FollowUpView presenter;

    private ReportDealDetailActivity activity;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // xUtils inflates the layout named by @ContentView and fills the @ViewInject fields, so
        // those views stay null until this has run.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        activity = (ReportDealDetailActivity) getActivity();

        // The presenter is created here. loadDetail, setDealPermission and onResume all dereference it,
        // so none of them may run before initData.
        presenter = new ReportFollowUpListPresenter(this);
        presenter.init();

    }

    /**
     * description：加载派工单详情
     */
    public void loadDetail(String commId, ReportDealDetailBean detail) {
        // Public entry point for the host; the fragment passes both values on and keeps neither.
        presenter.refreshDetail(commId, detail);
    }

    @Override
    public void clearList() {
        // Each call replaces any previous adapter with a new one. adapter is assigned only here,
        // so setFollowUpList needs clearList to have run first.
        adapter = new ReportFollowUpAdapter(getContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Event(R.id.fab_add)
    private void onClick(View v) {
        // Only the add button is registered through @Event, so the switch has a single case, and a
        // tap asks the presenter to refresh.
        switch (v.getId()) {
            case R.id.fab_add:
                presenter.refresh();
                break;
        }
    }

    @Override
    public void showFollowUpDetail(String commId, String incidentId) {
        // onStart and onFinish wrap the request by showing and then hiding the host's progress
        // indicator.
        subscribe(ServiceRequests.getIncidentCoordinates(commId, incidentId), new BaseObserver() {
            @Override
            protected void onStart() {
                ((ReportDealDetailActivity) getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                ((ReportDealDetailActivity) getActivity()).setProgressVisible(false);
            }

            @Override
            protected void onSuccess(Object value) {
                handleResponse((BaseResponse<List<ReportFollowUpBean>>) value);
            }

            protected void handleResponse(BaseResponse<List<ReportFollowUpBean>> response) {
                presenter.showFollowUps(response.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // A failure still calls the presenter, with null in place of a list, and then
                // shows the error message.
                presenter.showFollowUps(null);
                showMsg(msg);
            }
        });
    }

    @Override
    public void setFollowUpList(List<ReportFollowUpBean> list) {
        adapter.setFollowUps(list);
    }

    @Override
    public void setFollowUpSelection(int visibility) {
        addButton.setVisibility(visibility);
    }

    @Override
    public void showFollowUpConfirm(String commId, String incidentId) {
        // SINGLE_TOP reuses a FollowUpActivity already at the top of the task instead of stacking
        // a second one. The receiving activity must read the extras under these exact keys.
        Intent intent = new Intent();
        //为Intent设置Flag
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        //设置启动Activity
        intent.setClass(activity, FollowUpActivity.class);
        //设置启动Activity所需要传递的参数
        intent.putExtra("param_comm_id", commId);
        intent.putExtra("param_incident_id", incidentId);
        //启动Activity
        startActivity(intent);
    }

    @Override
    public void setFollowUpPosition(int visibility) {
        noContentLayout.setVisibility(visibility);
    }


    @Override
    public void onItemClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so the presenter's clearList step repeats
        // each time the screen returns to the foreground.
        presenter.clearList();
    }

    public void setDealPermission(boolean canDeal) {
        presenter.setCanDeal(canDeal);
    }


}
