/*
 * Runs the complaints (投诉) tab of customer info. The rows use the CustomerReporting type but are
 * loaded and shown through the complaint view. setupViews builds the view, and load passes the
 * customer id and page to loadComplaint.
 */
package tw.pelrolio.android.ui.Search.presenter.impl;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerReporting;
import tw.pelrolio.android.ui.Search.presenter.CustomerReportingView;
import tw.pelrolio.android.ui.Search.view.customerinfo.ICustomerComplaintView;

/**
 * 客户信息 · 投诉
 */
public class CustomerReportingPresenter extends CustomerPagePresenter<CustomerReporting> implements CustomerReportingView {
    private ICustomerComplaintView view;

    public CustomerReportingPresenter(ICustomerComplaintView view) {
        this.view = view;
    }

    @Override
    public void setupViews() {
        view.initView();
    }

    @Override
    protected void load(String custId, int page) {
        view.loadComplaint(custId, page);
    }

    @Override
    public void showCustomerReportings(List<CustomerReporting> list) {
        // Each incoming list goes through the inherited page helper before showComplaints receives
        // it.
        view.showComplaints(page(list));
    }
}
