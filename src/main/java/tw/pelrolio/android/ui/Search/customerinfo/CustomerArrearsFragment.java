/*
 * Shows a customer's unpaid fees as a paged list together with a total-owed line, for the customer
 * ID taken from the "CustID" intent extra. initData stores that ID and creates a
 * CustomerArrearsPresenter, which is set up and asked for a first search. Each loadArrears call
 * starts two independent requests for the same customer: one page of fee records through
 * getFeeInfo and the total through getFeeCount. Each request passes its data, or null on failure,
 * to the presenter, while showCustomerArrears appends rows and showSum writes the total text.
 * Reaching the last row once scrolling stops starts another search while the presenter allows it.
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
import android.widget.TextView;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.adapter.GridDividerDecoration;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter5.CustomerArrearsAdapter;
import tw.pelrolio.android.bean.Search.CustomerArrears;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Search.CustomerInfoActivity;
import tw.pelrolio.android.ui.Search.presenter.CustomerArrearsView;
import tw.pelrolio.android.ui.Search.presenter.impl.CustomerArrearsPresenter;
import tw.pelrolio.android.ui.Search.view.customerinfo.ICustomerArrearsView;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 欠费信息
 */

@ContentView(R.layout.fragment_customer_arrears)
public class CustomerArrearsFragment extends BaseFragment implements ICustomerArrearsView {
    /**
     * Holds the total-owed line; showSum rewrites it with the label "合计欠费:" followed by the
     * amount.
     */
    @ViewInject(R.id.tv_Sum)
    private TextView sumText;

    @ViewInject(R.id.rv_arrears)
    private RecyclerView arrearsList;

    /**
     * Read in initData from the activity's intent; it is null when the "CustID" extra is missing
     * and is reused by every later search from the scroll listener.
     */
    private String custId;
    /**
     * Created in initView; showCustomerArrears adds each page's rows to it.
     */
    private CustomerArrearsAdapter adapter;
    /**
     * Set in initPresenter; both observers and the scroll listener call it, so they depend on
     * initData having run first.
     */
    private CustomerArrearsView presenter;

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
        presenter = new CustomerArrearsPresenter(this);
        presenter.setupViews();
        presenter.search(custId);
    }

    @Override
    public void loadArrears(String custId, int page) {
        // The page request and the total request below start back to back with no ordering between
        // them, so the total can appear before or after the rows.
        subscribe(ServiceRequests.getFeeInfo(custId, page), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                // The observer delivers a plain Object, so it is cast to the paged list response
                // before its data is read.
                handleResponse((BaseResponse<List<CustomerArrears>>) o);
            }

            // Only this page request shows and hides the activity's progress indicator; both
            // overrides cast getActivity() to CustomerInfoActivity.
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
                presenter.showCustomerArrears(null);
            }

            protected void handleResponse(BaseResponse<List<CustomerArrears>> response) {
                presenter.showCustomerArrears(response.getData());
            }
        });

        // Sent on every loadArrears call with no page number, so each page load also fetches the
        // total for custId again and replaces the shown total.
        subscribe(ServiceRequests.getFeeCount(custId), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                // The total arrives as a string response, so no number parsing happens in this
                // fragment.
                handleResponse((BaseResponse<String>) o);
            }

            // Empty onStart and onFinish keep the total request away from the progress indicator,
            // leaving the page request as the only one that controls it.
            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // The total string, or null on failure, goes to presenter.showSum rather than
                // straight to showSum.
                presenter.showSum(null);
            }

            protected void handleResponse(BaseResponse<String> response) {
                // Whatever string the server returns is passed on unchanged, and showSum decides
                // how it is displayed.
                presenter.showSum(response.getData());
            }
        });
    }

    @Override
    public void initView() {
        // The adapter is built here, so it exists only after initView has run.
        adapter = new CustomerArrearsAdapter(getActivity());
        // With a LinearLayoutManager installed, the scroll listener's linear branch is the one
        // that runs unless the layout manager is replaced.
        arrearsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        arrearsList.setHasFixedSize(true);
        arrearsList.setItemAnimator(new DefaultItemAnimator());
        arrearsList.addItemDecoration(new GridDividerDecoration(getActivity(), R.drawable.main_recyclerview_divider));
        arrearsList.setAdapter(adapter);
        arrearsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checks only once scrolling has stopped, so a single fling leads to at most one
                // bottom check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // 通过LayoutManager找到当前显示的最后的item的position
                    int lastVisibleItemPosition = -1;
                    // GridLayoutManager extends LinearLayoutManager, so it has to be tested first;
                    // otherwise the linear branch would catch grids too.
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
                        // A search happens at the bottom only while presenter.canLoadMore() is true.
                        // An empty list also matches, because -1 equals itemCount 0 minus 1.
                        if (presenter.canLoadMore()) {
                            presenter.search(custId);
                        }
                    }
                }
            }
        });
    }

    /**
     * 显示欠费总金额
     */
    @Override
    public void showSum(String sum) {
        // A value that CommonUtils.isStringEmpty treats as empty shows the fixed text 0.00 instead
        // of an amount.
        if (CommonUtils.isStringEmpty(sum)) {
            sumText.setText("合计欠费:0.00");
        } else {
            // The server string is appended with no formatting, so for example "12.5" shows as
            // "合计欠费:12.5", not 12.50.
            sumText.setText("合计欠费:" + sum);
        }
    }

    /**
     * 显示欠费信息
     */
    @Override
    public void showCustomerArrears(List<CustomerArrears> arrearsList) {
        // Uses addItems, so each page is added after the rows already shown rather than replacing
        // them.
        adapter.addItems(arrearsList);
    }
}
