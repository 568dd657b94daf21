/*
 * Declares the calls for customer reportings: set up views, report whether more can load, search
 * by text and show a list of CustomerReporting.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerReporting;

/**
 * Description :
 * 客户报事 presenter
 */

public interface CustomerReportingView {

    void setupViews();

    boolean canLoadMore();

    void search(String v);

    void showCustomerReportings(List<CustomerReporting> dataList);
}
