/*
 * Declares the calls for customer housing records: set up views, report whether more can load,
 * search by text and show CustomerHousing items.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerHousing;

/**
 * Description :
 * 客户房屋 presenter
 */

public interface CustomerHousingPresenter {

    void setupViews();

    boolean canLoadMore();

    void search(String v);

    void showCustomerHousings(List<CustomerHousing> dataList);
}
