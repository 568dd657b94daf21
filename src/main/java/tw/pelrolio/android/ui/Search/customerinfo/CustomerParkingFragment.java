/*
 * Shows a customer's parking records in a list that loads more pages as the user scrolls to the
 * end. initData reads the customer id from the host activity's intent and creates a presenter,
 * which then drives the fragment through ICustomerParkingView. loadParking fetches one page and
 * returns the rows, or null on failure, to the presenter; initRecyclerView builds the list and its
 * scroll trigger; showParking appends rows to the adapter. The host must be a
 * CustomerInfoActivity, because the progress indicator and the staggered-grid helper are reached
 * through that cast.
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
import tw.pelrolio.android.adapter5.CustomerParkingAdapter;
import tw.pelrolio.android.bean.Search.CustomerParking;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Search.CustomerInfoActivity;
import tw.pelrolio.android.ui.Search.view.customerinfo.ICustomerParkingView;
import tw.pelrolio.android.ui.Search.presenter.CustomerParkingPresenter;
import tw.pelrolio.android.ui.Search.presenter.impl.CustomerParkingPresenterImpl;

@ContentView(R.layout.fragment_customer_parkinginformation)
public class CustomerParkingFragment extends BaseFragment implements ICustomerParkingView {

    /**
     * Filled by xUtils from R.id.rv_parking during createView, so it stays null until the
     * fragment's view has been injected.
     */
    @ViewInject(R.id.rv_parking)
    private RecyclerView parkingList;

    /**
     * Set once in initData and reused by the scroll listener for every later page request, so all
     * pages belong to the same customer.
     */
    private String custId;
    private CustomerParkingPresenter presenter;
    /**
     * Created in initRecyclerView; showParking depends on it, so rows can only be shown after the
     * list has been built.
     */
    private CustomerParkingAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // xUtils inflates the layout named in @ContentView and assigns every @ViewInject field
        // before returning the root view.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The id comes from the activity's launching intent under the key "CustID", so every
        // fragment in that activity shows the same customer; a missing extra leaves custId null.
        custId = getActivity().getIntent().getStringExtra("CustID");
        initPresenter();
    }

    /**
     * The presenter takes this fragment as its view, so it can call back into loadParking,
     * initRecyclerView and showParking; custId must already be read before search runs.
     */
    private void initPresenter() {
        presenter = new CustomerParkingPresenterImpl(this);
        presenter.search(custId);
        presenter.setupViews();
    }

    /**
     * Called with a page number; results go back through the presenter and not straight to the
     * adapter, so the presenter can keep track of paging.
     */
    @Override
    public void loadParking(final String custId, final int page) {
        subscribe(ServiceRequests.getCustomerParking(custId, page), new BaseObserver() {

            @Override
            protected void onSuccess(Object obj) {
                // Unchecked cast: the response is assumed to wrap a list of CustomerParking, and
                // any other payload fails at runtime.
                onResponse((BaseResponse<List<CustomerParking>>) obj);
            }

            protected void onResponse(BaseResponse<List<CustomerParking>> response) {
                presenter.showCustomerParkings(response.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                // On failure the presenter receives null, so the error path and the data path use
                // the same presenter call.
                presenter.showCustomerParkings(null);
            }

            // The progress indicator is shown when the request starts and hidden in onFinish.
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
        // A new adapter starts empty; later pages are added through showParking.
        adapter = new CustomerParkingAdapter(getActivity());
        parkingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that adapter changes do not alter the list's own size, which saves
        // layout passes.
        parkingList.setHasFixedSize(true);
        parkingList.setItemAnimator(new DefaultItemAnimator());
        parkingList.addItemDecoration(new GridDividerDecoration(getActivity(),
                R.drawable.main_recyclerview_divider));
        parkingList.setAdapter(adapter);

        // Request the next page once scrolling stops on the last item
        parkingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The end check runs only when scrolling settles, so a single fling triggers at
                // most one check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Stays -1 if the layout manager is none of the three handled types. With no
                    // items the item count minus one is also -1, so that case still counts as
                    // reaching the end.
                    int lastVisibleItemPosition = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // GridLayoutManager is a subclass of LinearLayoutManager and is tested first;
                    // both branches call the same method.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager)
                                .findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                                .findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // A staggered grid reports one last-visible position per span. For
                        // example, with 2 spans and positions [8, 9], findMax gives 9.
                        int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager)
                                .getSpanCount()];
                        ((StaggeredGridLayoutManager) layoutManager)
                                .findLastVisibleItemPositions(lastPositions);
                        lastVisibleItemPosition = ((CustomerInfoActivity) getActivity()).findMax(lastPositions);
                    }

                    // Example: with 20 items, a last visible position of 19 equals 20 - 1, so the
                    // presenter is asked to search again.
                    if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() -
                            1) {
                        // Scrolling to the end calls search again only while presenter.canLoadMore()
                        // is true.
                        if (presenter.canLoadMore())
                            presenter.search(custId);
                    }
                }
            }
        });
    }

    /**
     * Called by the presenter with each page; the rows go to the adapter's addParkings.
     */
    @Override
    public void showParking(List<CustomerParking> list) {
        adapter.addParkings(list);
    }
}
