/*
 * Declares the calls for the customer reporting list: set up views, report whether more can load,
 * search by text and show CustomerReporting items.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerReporting;

/**
 * description : 客户诉求-报事
 */

public interface CustomerReportingListPresenter {
    void setupViews();

    boolean canLoadMore();

    void search(String v);

    void showCustomerReportingList(List<CustomerReporting> customerReportings);
}
