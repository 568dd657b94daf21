/*
 * Shows a customer's reporting records in a list that requests further pages whenever scrolling
 * stops on the last row. initData reads the customer id from the host activity's intent and
 * creates the presenter, which calls back through ICustomerReportingView. loadReporting fetches
 * one page and hands the rows, or null on failure, to the presenter; initRecyclerView prepares the
 * list; showReporting adds rows to the adapter. The host activity must be a CustomerInfoActivity,
 * because progress display and findMax are reached by casting to it.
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
import com.taltarix.android.base.adapter.GridDividerDecoration;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter5.ReportingAdapter;
import tw.pelrolio.android.bean.Search.CustomerReporting;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Search.CustomerInfoActivity;
import tw.pelrolio.android.ui.Search.view.customerinfo.ICustomerReportingView;
import tw.pelrolio.android.ui.Search.presenter.CustomerReportingListPresenter;
import tw.pelrolio.android.ui.Search.presenter.impl.CustomerReportingPresenterImpl;

@ContentView(R.layout.fragment_customer_reporting)
public class CustomerReportingFragment extends BaseFragment implements ICustomerReportingView {

    /**
     * xUtils assigns this from R.id.rv_reporting during createView; before that it is null.
     */
    @ViewInject(R.id.rv_reporting)
    private RecyclerView reportingList;

    /**
     * Read once from the intent and passed to every search, including the ones started by
     * scrolling.
     */
    private String custId;
    private CustomerReportingListPresenter presenter;
    /**
     * Null until initRecyclerView runs, so showReporting must not be reached before the list is
     * built.
     */
    private ReportingAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the @ContentView layout and fills the @ViewInject fields in one step, returning
        // the root view.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The key "CustID" is read from the activity's own intent, so this fragment shares its
        // customer with the activity's other tabs.
        custId = getActivity().getIntent().getStringExtra("CustID");
        initPresenter();
    }

    /**
     * setupViews runs before the first search here, so the list can exist before the first page is
     * requested.
     */
    private void initPresenter() {
        presenter = new CustomerReportingPresenterImpl(this);
        presenter.setupViews();
        presenter.search(custId);
    }

    /**
     * The presenter supplies the page number, and the rows return to the presenter instead of
     * going directly to the adapter.
     */
    @Override
    public void loadReporting(final String custId, final int page) {
        subscribe(ServiceRequests.getCustomerReports(custId, page), new BaseObserver() {

            @Override
            protected void onSuccess(Object obj) {
                // Unchecked cast of the payload to a list of CustomerReporting; a different
                // payload type fails at runtime.
                onResponse((BaseResponse<List<CustomerReporting>>) obj);
            }

            protected void onResponse(BaseResponse<List<CustomerReporting>> response) {
                presenter.showCustomerReportingList(response.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                // A null list tells the presenter that the request failed, through the same method
                // used for real data.
                presenter.showCustomerReportingList(null);
            }

            // Turns the host's progress indicator on; onFinish turns it off.
            @Override
            protected void onStart() {
                ((CustomerInfoActivity)getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                ((CustomerInfoActivity)getActivity()).setProgressVisible(false);
            }
        });
    }

    @Override
    public void initRecyclerView() {
        // Starts with an empty adapter that fills as pages arrive.
        adapter = new ReportingAdapter(getActivity());
        reportingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Lets RecyclerView skip resizing itself when adapter contents change.
        reportingList.setHasFixedSize(true);
        reportingList.setItemAnimator(new DefaultItemAnimator());
        reportingList.addItemDecoration(new GridDividerDecoration(getActivity(),
                R.drawable.main_recyclerview_divider));
        reportingList.setAdapter(adapter);

        // Request the next page once scrolling stops on the last item
        reportingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checking only at SCROLL_STATE_IDLE avoids repeated requests while the list is
                // still moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // If none of the branches below match, the value stays -1, which equals the
                    // item count minus one only when the list is empty.
                    int lastVisibleItemPosition = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Grid managers extend LinearLayoutManager, so this branch catches them first;
                    // the result is the same either way.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager)
                                .findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                                .findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // The array gets one slot per span. For example, with 3 spans reporting
                        // [10, 12, 11], findMax picks 12 as the last visible position.
                        int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager)
                                .getSpanCount()];
                        ((StaggeredGridLayoutManager) layoutManager)
                                .findLastVisibleItemPositions(lastPositions);
                        lastVisibleItemPosition = ((CustomerInfoActivity) getActivity()).findMax(lastPositions);
                    }

                    // Example: with 15 rows loaded, a last visible position of 14 matches 15 - 1
                    // and starts the next search.
                    if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() -
                            1) {
                        // Reaching the end searches again only while presenter.canLoadMore() returns
                        // true.
                        if (presenter.canLoadMore()) {
                            // custId is the fragment field, read in initData.
                            presenter.search(custId);
                        }
                    }
                }
            }
        });
    }

    /**
     * The presenter delivers each page here, and the rows go to the adapter through addReportings.
     */
    @Override
    public void showReporting(List<CustomerReporting> list) {
        adapter.addReportings(list);
    }
}
