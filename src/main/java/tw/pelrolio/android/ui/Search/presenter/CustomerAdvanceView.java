/*
 * Declares the calls for the customer advance list: set up views, check whether more can load,
 * search by text and show a list of CustomerAdvance items.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerAdvance;

/**
 * Description :
 * 业主预垫 presenter
 */

public interface CustomerAdvanceView {

    void setupViews();

    boolean canLoadMore();

    void search(String v);

    void showCustomerAdvances(List<CustomerAdvance> dataList);
}
