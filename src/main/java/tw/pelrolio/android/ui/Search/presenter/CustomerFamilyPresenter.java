/*
 * Declares the calls for family members: set up views, search by text, show a CustomerFamily list
 * or an error message, and check whether more can load.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerFamily;

/**
 * Description :
 * 家庭成员 presenter
 */

public interface CustomerFamilyPresenter {

    void setupViews();

    void search(String v);

    void showCustomerFamilies(List<CustomerFamily> dataList);

    void showError(String message);

    boolean canLoadMore();
}
