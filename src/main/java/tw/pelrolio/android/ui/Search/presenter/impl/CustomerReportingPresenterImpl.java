/*
 * Ties the customer reporting tab to the shared paging base: search advances the page and calls
 * load, which asks the view to fetch that page, and the fetched list comes back through
 * showCustomerReportingList.
 */
package tw.pelrolio.android.ui.Search.presenter.impl;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerReporting;
import tw.pelrolio.android.ui.Search.presenter.CustomerReportingListPresenter;
import tw.pelrolio.android.ui.Search.view.customerinfo.ICustomerReportingView;

/**
 * 客户信息 · 报事
 */
public class CustomerReportingPresenterImpl extends CustomerPagePresenter<CustomerReporting> implements CustomerReportingListPresenter {
    private ICustomerReportingView view;

    public CustomerReportingPresenterImpl(ICustomerReportingView view) {
        this.view = view;
    }

    @Override
    public void setupViews() {
        view.initRecyclerView();
    }

    @Override
    protected void load(String custId, int page) {
        view.loadReporting(custId, page);
    }

    @Override
    public void showCustomerReportingList(List<CustomerReporting> list) {
        // page(list) turns null into an empty list and sets hasMore from whether 10 or more items
        // arrived, e.g. 7 items end the paging.
        view.showReporting(page(list));
    }
}
