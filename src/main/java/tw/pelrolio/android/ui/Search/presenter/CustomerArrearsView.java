/*
 * Declares the calls for the customer arrears list: set up views, search by text, check for more,
 * and show the arrears list plus a total. The total is passed as a String.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerArrears;

/**
 * Description :
 * 收费欠费 presenter
 */

public interface CustomerArrearsView {

    void setupViews();

    void search(String v);

    boolean canLoadMore();

    void showCustomerArrears(List<CustomerArrears> dataList);

    void showSum(String sum);
}
