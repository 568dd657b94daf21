/*
 * Ties the customer parking tab to the shared paging base: search advances the page and calls
 * load, which asks the view to fetch that page, and the fetched list comes back through
 * showCustomerParkings.
 */
package tw.pelrolio.android.ui.Search.presenter.impl;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerParking;
import tw.pelrolio.android.ui.Search.presenter.CustomerParkingPresenter;
import tw.pelrolio.android.ui.Search.view.customerinfo.ICustomerParkingView;

/**
 * 客户信息 · 车位
 */
public class CustomerParkingPresenterImpl extends CustomerPagePresenter<CustomerParking> implements CustomerParkingPresenter {
    private ICustomerParkingView view;

    public CustomerParkingPresenterImpl(ICustomerParkingView view) {
        this.view = view;
    }

    @Override
    public void setupViews() {
        view.initRecyclerView();
    }

    @Override
    protected void load(String custId, int page) {
        view.loadParking(custId, page);
    }

    @Override
    public void showCustomerParkings(List<CustomerParking> list) {
        // page(list) turns null into an empty list and sets hasMore from whether 10 or more items
        // arrived.
        view.showParking(page(list));
    }
}
