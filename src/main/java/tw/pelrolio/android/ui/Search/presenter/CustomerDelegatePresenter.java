/*
 * Declares the calls for the customer delegate list: set up views, search by text, refresh, show
 * the list or an error message, and check whether more can load.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerDelegate;

/**
 * Description :
 * 客户托收 presenter
 */

public interface CustomerDelegatePresenter {

    void setupViews();

    void search(String v);

    void refreshData();

    void showCustomerDelegates(List<CustomerDelegate> dataList);

    void showError(String message);

    boolean canLoadMore();
}
