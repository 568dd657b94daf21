/*
 * Declares the calls for customer key records: set up views, report whether more can load, search
 * by text and show a CustomerKey list.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerKey;

/**
 * Description :
 * 客户钥匙 presenter
 */

public interface CustomerKeyPresenter {

    void setupViews();

    boolean canLoadMore();

    void search(String v);

    void showCustomerKeys(List<CustomerKey> dataList);
}
