/*
 * Runs the customer-info advance (预存) tab for a view it does not load data itself for. setupViews
 * asks the view to build its widgets, load hands the customer id and page number to the view's
 * loadAdvance, and each list that comes back through showCustomerAdvances goes through the
 * inherited page helper before the view shows it.
 */
package tw.pelrolio.android.ui.Search.presenter.impl;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerAdvance;
import tw.pelrolio.android.ui.Search.presenter.CustomerAdvanceView;
import tw.pelrolio.android.ui.Search.view.customerinfo.ICustomerAdvanceView;

/**
 * 客户信息 · 预存
 */
public class CustomerAdvancePresenter extends CustomerPagePresenter<CustomerAdvance> implements CustomerAdvanceView {
    private ICustomerAdvanceView view;

    public CustomerAdvancePresenter(ICustomerAdvanceView view) {
        this.view = view;
    }

    @Override
    public void setupViews() {
        view.initView();
    }

    @Override
    protected void load(String custId, int page) {
        // The presenter stores no rows; the fetch is delegated to the view.
        view.loadAdvance(custId, page);
    }

    @Override
    public void showCustomerAdvances(List<CustomerAdvance> list) {
        view.showCustomerAdvances(page(list));
    }
}
