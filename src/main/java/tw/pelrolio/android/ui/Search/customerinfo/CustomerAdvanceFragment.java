/*
 * Shows a customer's advance-payment records in a paged, scrolling list for the customer whose ID
 * arrives as the "CustID" extra of the host activity's intent. initData stores that ID and creates
 * a CustomerAdvancePresenter, which is set up and asked for a first search. loadAdvance fetches
 * one page through ServiceRequests.getCustomerPreInfo and hands the list, or null on failure, to
 * presenter.showCustomerAdvances, while showCustomerAdvances appends rows to the adapter. When
 * scrolling stops on the last row, another search for the same ID runs if the presenter allows it.
 * The host must be a CustomerInfoActivity, because the progress indicator and the staggered-grid
 * helper are reached by casting getActivity().
 */
package tw.pelrolio.android.ui.Search.customerinfo;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritario.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltarix.android.base.adapter.GridDividerDecoration;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter5.CustomerAdvanceAdapter;
import tw.pelrolio.android.bean.Search.CustomerAdvance;
import tw.pelrolio.android.callback.JsonCallback;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Search.CustomerInfoActivity;
import tw.pelrolio.android.ui.Search.presenter.CustomerAdvanceView;
import tw.pelrolio.android.ui.Search.presenter.impl.CustomerAdvancePresenter;
import tw.pelrolio.android.ui.Search.view.customerinfo.ICustomerAdvanceView;

@ContentView(R.layout.fragment_customer_advance)
public class CustomerAdvanceFragment extends BaseFragment implements ICustomerAdvanceView {
    @ViewInject(R.id.rv_advance)
    private RecyclerView advanceList;

    /**
     * Customer ID read in initData; it is null if the intent has no "CustID" extra, and the scroll
     * listener reuses it for every later page.
     */
    private String custId;
    /**
     * Created in initView; showCustomerAdvances adds each page's rows to it.
     */
    private CustomerAdvanceAdapter adapter;
    /**
     * Set in initPresenter; the observer callbacks and the scroll listener call it, so they depend
     * on initData having run first.
     */
    private CustomerAdvanceView presenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // Inflates the layout named in @ContentView and binds advanceList before any other method
        // touches it.
        return x.view().inject(this, inflater, parent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The ID comes from the activity's intent, not from fragment arguments, so this fragment
        // depends on the activity having been started with a "CustID" extra.
        custId = getActivity().getIntent().getStringExtra("CustID");

        initPresenter();
    }

    private void initPresenter() {
        // The presenter receives this fragment as its view; setupViews is requested before the
        // first search(custId).
        presenter = new CustomerAdvancePresenter(this);
        presenter.setupViews();
        presenter.search(custId);
    }

    @Override
    public void loadAdvance(String custId, int page) {
        // subscribe, inherited from BaseFragment, runs the page request with this observer, whose
        // callbacks pass the outcome to the presenter instead of touching the adapter directly.
        subscribe(ServiceRequests.getCustomerPreInfo(custId, page), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                // The observer delivers a plain Object, so it is cast to the paged list response
                // before its data is read.
                handleResponse((BaseResponse<List<CustomerAdvance>>) o);
            }

            // Shows the activity's progress indicator while the request runs, and onFinish hides
            // it again; both cast getActivity() to CustomerInfoActivity.
            @Override
            protected void onStart() {
                ((CustomerInfoActivity) getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                ((CustomerInfoActivity) getActivity()).setProgressVisible(false);
            }

            // A failed page becomes a null list sent to the presenter, the same null that the JSON
            // callback's failure path below sends.
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                presenter.showCustomerAdvances(null);
            }

            protected void handleResponse(BaseResponse<List<CustomerAdvance>> response) {
                // The data is passed on as received, whether it holds rows, no rows or null.
                presenter.showCustomerAdvances(response.getData());
            }
        });
    }

    @Override
    public void initView() {
        // The adapter is built here, so it exists only after initView has run.
        adapter = new CustomerAdvanceAdapter(getActivity());
        // A LinearLayoutManager is installed, so the scroll listener's linear branch is the one
        // that runs unless the layout manager is replaced.
        advanceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so
        // appended pages do not resize the list view itself.
        advanceList.setHasFixedSize(true);
        advanceList.setItemAnimator(new DefaultItemAnimator());
        advanceList.addItemDecoration(new GridDividerDecoration(getActivity(), R.drawable.main_recyclerview_divider));
        advanceList.setAdapter(adapter);
        advanceList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checks only when scrolling has stopped, so one fling over many rows leads to at
                // most one bottom check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // 通过LayoutManager找到当前显示的最后的item的position
                    int lastVisibleItemPosition = -1;
                    // GridLayoutManager extends LinearLayoutManager, so it has to be tested before
                    // the linear case; both return the last visible adapter position the same way.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // A staggered grid reports one last visible position per span, and the
                        // activity's findMax turns that array into the single position compared
                        // below.
                        CustomerInfoActivity activity = (CustomerInfoActivity) getActivity();
                        int spanCount = ((StaggeredGridLayoutManager) layoutManager)
                                .getSpanCount();
                        int[] into = new int[spanCount];
                        ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
                        lastVisibleItemPosition = activity.findMax(into);
                    }

                    // 判断是否滚动到底部
                    if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        // A further search happens only at the bottom and only when
                        // presenter.canLoadMore() is true. With no items, getItemCount() - 1 is -1,
                        // which equals the NO_POSITION (-1) that findLastVisibleItemPosition
                        // returns, so an idle scroll on an empty list also passes the bottom test.
                        if (presenter.canLoadMore()) {
                            presenter.search(custId);
                        }
                    }
                }
            }
        });
    }

    /**
     * 显示预交费信息
     */
    @Override
    public void showCustomerAdvances(List<CustomerAdvance> advanceList) {
        // Uses addItems, so each page is added to the rows already shown rather than replacing
        // them.
        adapter.addItems(advanceList);
    }

    /**
     * Handler for a JSON string response: on success the body is parsed into a CustomerAdvance
     * list for the presenter, and on failure the message is shown and the presenter gets null.
     */
    JsonCallback<String> callback = new JsonCallback<String>() {
        @Override
        protected void doSuccess(String s) {
            super.doSuccess(s);
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the element type List<CustomerAdvance>, which
            // Gson needs in order to build CustomerAdvance objects instead of generic maps.
            Type type = new TypeToken<List<CustomerAdvance>>() {
            }.getType();
            List<CustomerAdvance> advanceList = gson.fromJson(s, type);
            presenter.showCustomerAdvances(advanceList);
        }

        @Override
        protected void doFailure(String str) {
            // The base handler runs first, then the message is shown before the presenter receives
            // null.
            super.doFailure(str);

            showMsg(str);
            presenter.showCustomerAdvances(null);
        }

        @Override
        protected void doFinish() {
            super.doFinish();
        }
    };
}
