/*
 * Runs the customer-info arrears (欠费) tab. setupViews asks the view to build itself, load passes
 * the customer id and page to the view's loadArrears, and each list that arrives through
 * showCustomerArrears goes through the inherited page helper before it is shown. A separate total
 * arrives through showSum.
 */
package tw.pelrolio.android.ui.Search.presenter.impl;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerArrears;
import tw.pelrolio.android.ui.Search.presenter.CustomerArrearsView;
import tw.pelrolio.android.ui.Search.view.customerinfo.ICustomerArrearsView;

/**
 * 客户信息 · 欠费
 */
public class CustomerArrearsPresenter extends CustomerPagePresenter<CustomerArrears> implements CustomerArrearsView {
    private ICustomerArrearsView view;

    public CustomerArrearsPresenter(ICustomerArrearsView view) {
        this.view = view;
    }

    @Override
    public void setupViews() {
        view.initView();
    }

    @Override
    protected void load(String custId, int page) {
        view.loadArrears(custId, page);
    }

    @Override
    public void showCustomerArrears(List<CustomerArrears> list) {
        view.showCustomerArrears(page(list));
    }

    @Override
    public void showSum(String sum) {
        // The total stays a string and goes to the view unchanged; nothing is added up here, so it
        // does not depend on which page is loaded.
        view.showSum(sum);
    }
}
