/*
 * A list screen for one inspection point that can only be hosted by InspectionObjectActivity; it
 * fills a RecyclerView inside a pull-to-refresh layout. It implements the VisitorView callbacks,
 * and a PlanVisitorPresenterImpl drives it through them. onCreate keeps the host, onCreateView
 * inflates the binding, and onActivityCreated builds the presenter and hands it the host's point
 * bean. After that, each onResume and each pull gesture goes back through the presenter. The
 * presenter asks this fragment to fetch scan history over the network, and the reply is passed
 * back to the presenter through showTitle.
 */
package tw.pelrolio.android.inspectionplan.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritario.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.taltarix.android.base.activity.BaseFragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.inspectionplan.InspectionObjectActivity;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.adapter.PlanVisitorAdapter;
import tw.pelrolio.android.inspectionplan.databinding.FragmentInspectionPlanVisitorBinding;
import tw.pelrolio.android.inspectionplan.bean.PlanVisitorBean;
import tw.pelrolio.android.inspectionplan.presenter.PlanVisitorPresenterImpl;
import tw.pelrolio.android.inspectionplan.rectification.RectificationApi;
import tw.pelrolio.android.inspectionplan.view.PointPageView;
import tw.pelrolio.android.inspectionplan.view2.VisitorView;

public class PlanVisitorFragment extends BaseFragment implements VisitorView {
    private FragmentInspectionPlanVisitorBinding binding;
    private InspectionObjectActivity activity;
    private PointPageView presenter;
    private PlanVisitorAdapter adapter;

    public static Fragment newInstance() {
        return new PlanVisitorFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast below is relied on by every later use of activity, so any other host is
        // rejected right away instead of failing later.
        if (!(getActivity() instanceof InspectionObjectActivity)) {
            throw new IllegalArgumentException("only InspectionObjectActivity can " +
                    "init PlanVisitorFragment");
        }
        activity = (InspectionObjectActivity) getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is built here, after the host's onCreate has finished, so the host's point
        // bean can be read; onResume and the refresh listener both dereference this field.
        presenter = new PlanVisitorPresenterImpl(this);
        presenter.showPoint(activity.getInspectionPlanPointBean());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inspection_plan_visitor, container, false);
        return binding.getRoot();
    }

    @Override
    public void hideEmptyView() {
        // The adapter exists only once the presenter has called this method; setVisitorList and
        // addVisitorList dereference it, so they must not be called before it.
        adapter = new PlanVisitorAdapter(activity);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initMaterialRefresh() {
        binding.refreshLayout.setSunStyle(true);
        // A pull-down refresh reloads through presenter.initView, while a pull-up load-more goes
        // through presenter.submit.
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.initView();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                presenter.submit();
            }
        });
    }

    @Override
    public void setVisitorCount(int count) {
        activity.delayExit(count);
    }

    @Override
    public void requestVisitors(String pointId, int minNo, int maxNo) {
        // The reply is a JSON object with a boolean Result and a string data. On success data goes
        // to showTitle; otherwise data is shown as a message and showTitle gets null.
        addRequest(RectificationApi.getPointScanHistory(pointId, minNo, maxNo), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            protected void handleResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    boolean result = object.getBoolean("Result");
                    String data = object.getString("data");
                    if (result) {
                        presenter.showTitle(data);
                    } else {
                        showMsg(data);
                        presenter.showTitle(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean hasUpdate, String msg) {
                showMsg(msg);
                presenter.showTitle(null);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                // Both indicators are stopped whatever the outcome, because the same request
                // serves both the refresh and the load-more gesture.
                binding.refreshLayout.finishRefreshLoadMore();
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void setPageIndex(int PageIndex) {
        // The argument is passed straight to setVisibility, so callers must pass a View visibility
        // constant such as View.GONE.
        binding.noDataLayout.layoutNoContent.setVisibility(PageIndex);
    }

    @Override
    public void setVisitorList(List<PlanVisitorBean> visitors) {
        adapter.setVisitors(visitors);
    }

    @Override
    public void addVisitorList(List<PlanVisitorBean> visitors) {
        adapter.appendVisitors(visitors);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads through initView, not just the first display.
        presenter.initView();
    }
}
