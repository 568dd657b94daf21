/*
 * Shows a record's forwarding history as a paged list with pull-down refresh and pull-up load
 * more, and opens ReportForwardActivity to forward the record. A ReportForwardPresenter built in
 * onCreateView holds the logic, and the fragment implements ForwardView for it. forwardReport
 * fetches a page with getTransmitHistory and passes the page, or null on failure, to
 * presenter.showForwards. When the forward screen returns RESULT_OK under request code 19, the
 * host activity is finished. The host must be a BaseActivity, which runs the requests and shows
 * progress and messages.
 */
package tw.pelrolio.android.ui.Report.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritario.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter4.ReportForwardAdapter;
import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ReportForwardBean;
import tw.pelrolio.android.databinding.FabListBinding;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Report.ReportForwardActivity;
import tw.pelrolio.android.ui.Report.presenter.impl.ReportForwardPresenter;
import tw.pelrolio.android.ui.Report.view.ForwardView;

/**
 * description：转发的碎片
 */

public class DealForwardFragment
        extends Fragment
        implements ForwardView {

    private FabListBinding binding;
    private ReportForwardAdapter adapter;

    /**
     * This type is fully qualified because the fragment itself implements a different ForwardView,
     * from the view package. This field's type is the presenter interface with the same name.
     */
    private tw.pelrolio.android.ui.Report.presenter.ForwardView presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        // binding is set before the presenter is built and initialised, so any view method reached
        // during init finds it assigned.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_deal_forward, container, false);
        presenter = new ReportForwardPresenter(this);
        presenter.init();
        return binding.getRoot();
    }

    public void loadDetail(String commId, ReportDealDetailBean detail) {
        presenter.refreshDetail(commId, detail);
    }

    public void updateRefreshState(boolean isRefresh, boolean isLoadMore, boolean isFinished) {
        // Public hook for the host; the three flags pass through unchanged and the fragment stores
        // none of them.
        presenter.setButtonsEnabled(isRefresh, isLoadMore, isFinished);
    }

    @Override
    public void initRecyclerView() {
        // adapter is assigned only here, so setForwardList and addForwardList need
        // initRecyclerView to have run first.
        adapter = new ReportForwardAdapter(getContext());
        binding.rvMain.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setAdapter(adapter);
        binding.rvMain.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void clearForwardList() {
        // This only attaches the add button's handler, which calls presenter.clear. A View keeps
        // one click listener, so calling this again replaces the earlier one.
        binding.fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clear();
            }
        });
    }


    @Override
    public void showForwardDialog(String commId, String incidentId, String category, String objectCode) {
        // Started for a result with request code 19, which onActivityResult matches. category and
        // objectCode travel under the keys IncidentPlace and ClassName, so the receiver must read
        // them by those keys.
        Intent intent = new Intent();
        //为Intent设置Flag
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        //设置启动Activity
        intent.setClass(getActivity(), ReportForwardActivity.class);
        //设置启动Activity所需要传递的参数
        intent.putExtra("CommID", commId);
        intent.putExtra("IncidentID", incidentId);
        intent.putExtra("IncidentPlace", category);
        intent.putExtra("ClassName", objectCode);
        //启动Activity
        startActivityForResult(intent, 19);
    }

    @Override
    public void initMaterialRefresh() {
        binding.refresh.setSunStyle(true);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down asks for a fresh load and a pull-up for the next page. Their
                // animations are stopped in forwardReport's onFinish, not here.
                presenter.loadForwards();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                presenter.loadMoreForwards();
            }

            @Override
            public void onfinish() {
                super.onfinish();
            }
        });

    }


    @Override
    public void setForwardEnable(boolean enable) {
        // With load more off, only a pull-down refresh can start a load.
        binding.refresh.setLoadMore(enable);
    }

    @Override
    public void setForwardList(List<ReportForwardBean> list) {
        // This method calls the adapter's addForwards, while addForwardList calls setForwards.
        // What each does to existing rows depends on those adapter methods.
        adapter.addForwards(list);
    }

    @Override
    public void addForwardList(List<ReportForwardBean> list) {
        adapter.setForwards(list);
    }

    /**
     * The suppression covers lint's RestrictedApi warning on the support FloatingActionButton's
     * setVisibility.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setForwardType(int visibility) {
        binding.fabAdd.setVisibility(visibility);
    }

    public void showMessage(String msg) {
        ((BaseActivity) getActivity()).showMsg(msg);
    }

    @Override
    public void setForwardPosition(int visibility) {
        binding.noContent.layoutNoContent.setVisibility(visibility);
    }


    /**
     * pageSize and pageIndex go to getTransmitHistory unchanged. The request is registered with
     * the host BaseActivity through addRequest.
     */
    @Override
    public void forwardReport(String commId, String incidentId, int pageSize, int pageIndex) {
        ((BaseActivity) getActivity()).addRequest(ServiceRequests.getTransmitHistory(commId, incidentId, pageSize, pageIndex), new BaseObserver() {
            @Override
            protected void onStart() {
                ((BaseActivity) getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                ((BaseActivity) getActivity()).setProgressVisible(false);
                // Both animations are stopped because this observer cannot tell whether a
                // pull-down or a pull-up started the load.
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
            }

            @Override
            protected void onSuccess(Object value) {
                handleResponse((BaseResponse<List<ReportForwardBean>>) value);
            }

            protected void handleResponse(BaseResponse<List<ReportForwardBean>> response) {
                presenter.showForwards(response.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // A failure shows the message first, then gives the presenter null in place of a
                // page.
                showMessage(msg);
                presenter.showForwards(null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 19, from showForwardDialog, is handled. RESULT_OK closes the host activity,
        // and any other result code leaves everything as it is.
        switch (requestCode) {
            case 19:
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume calls presenter.loadForwards, the same call the refresh listener makes from its a
        // callback. The history therefore reloads whenever the screen returns to the foreground.
        presenter.loadForwards();
    }


}
