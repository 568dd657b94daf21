/*
 * Lists a customer's access cards in a paged, scrolling list for the customer ID taken from the
 * "CustID" intent extra. initData stores the ID and creates a CustomerCardPresenter, which is set
 * up and asked for a first search. loadCard fetches one page through
 * ServiceRequests.getCustomerAccessCars and passes the list, or null on failure, to
 * presenter.showCustomerCards, while showCards appends rows to the adapter. When scrolling stops
 * on the last row, another search for the same ID runs if the presenter allows it, and every page
 * request shows the activity's progress indicator while it runs.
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
import tw.pelrolio.android.adapter5.CustomerCardAdapter;
import tw.pelrolio.android.bean.Search.CustomerCard;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Search.CustomerInfoActivity;
import tw.pelrolio.android.ui.Search.presenter.CustomerCardView;
import tw.pelrolio.android.ui.Search.presenter.impl.CustomerCardPresenter;
import tw.pelrolio.android.ui.Search.view.customerinfo.ICustomerCardView;

/**
 * xUtils inflates fragment_customer_cardinformation and binds cardList when createView calls
 * x.view().inject.
 */
@ContentView(R.layout.fragment_customer_cardinformation)
public class CustomerCardFragment extends BaseFragment implements ICustomerCardView {

    @ViewInject(R.id.rv_card)
    private RecyclerView cardList;
    /**
     * Read in initData; null when the intent has no "CustID" extra, and reused by every later
     * search from the scroll listener.
     */
    private String custId;
    /**
     * Set in initPresenter; the observer callbacks and the scroll listener call it, so they depend
     * on initData having run first.
     */
    private CustomerCardView presenter;
    /**
     * Created in initView; showCards adds each page's rows to it.
     */
    private CustomerCardAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return x.view().inject(this, inflater, parent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The ID comes from the host activity's intent rather than fragment arguments.
        custId = getActivity().getIntent().getStringExtra("CustID");

        initPresenter();
    }

    private void initPresenter() {
        // The presenter receives this fragment as its view; setupViews is requested before the
        // first search.
        presenter = new CustomerCardPresenter(this);
        presenter.setupViews();
        presenter.search(custId);
    }

    @Override
    public void loadCard(String custId, int page) {
        // subscribe, inherited from BaseFragment, runs the page request with this observer, whose
        // callbacks report to the presenter rather than to the adapter.
        subscribe(ServiceRequests.getCustomerAccessCars(custId, page), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                // The observer delivers a plain Object, so it is cast to the paged card response
                // before its data is read.
                handleResponse((BaseResponse<List<CustomerCard>>) o);
            }

            // Shows the activity's progress indicator during the request, and onFinish hides it;
            // both cast getActivity() to CustomerInfoActivity.
            @Override
            protected void onStart() {
                ((CustomerInfoActivity) getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                ((CustomerInfoActivity) getActivity()).setProgressVisible(false);
            }

            // A failed page becomes a null list sent to the presenter.
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                presenter.showCustomerCards(null);
            }

            protected void handleResponse(BaseResponse<List<CustomerCard>> response) {
                // The data is passed on as received, whether it holds rows, no rows or null.
                presenter.showCustomerCards(response.getData());
            }
        });
    }

    @Override
    public void initView() {
        // The adapter is built here, so it exists only after initView has run.
        adapter = new CustomerCardAdapter(getActivity());
        cardList.setLayoutManager(new LinearLayoutManager(getActivity()));
        cardList.setHasFixedSize(true);
        // With a LinearLayoutManager installed, the scroll listener's linear branch is the one
        // that runs unless the layout manager is replaced.
        cardList.setItemAnimator(new DefaultItemAnimator());
        cardList.addItemDecoration(new GridDividerDecoration(getActivity(), R.drawable.main_recyclerview_divider));
        cardList.setAdapter(adapter);
        cardList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checks only once scrolling has stopped, so a single fling leads to at most one
                // bottom check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // 通过LayoutManager找到当前显示的最后的item的position
                    int lastVisibleItemPosition = -1;
                    // GridLayoutManager extends LinearLayoutManager, so it has to be tested first
                    // or the linear branch would catch grids too.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // A staggered grid reports one last visible position per span, and the
                        // activity's findMax reduces that array to the single position compared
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
                        //加载更多功能的代码
                        if (presenter.canLoadMore()) {
                            // Runs at the bottom only while presenter.canLoadMore() is true. An empty
                            // list also matches, because NO_POSITION (-1) equals 0 minus 1.
                            presenter.search(custId);
                        }
                    }
                }
            }
        });
    }

    /**
     * 显示门禁卡信息
     */
    @Override
    public void showCards(List<CustomerCard> cardList) {
        // Uses addItems, so each page is added after the rows already shown rather than replacing
        // them.
        adapter.addItems(cardList);
    }

}
