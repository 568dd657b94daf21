/*
 * Declares the calls for the customer card list: set up views, check whether more can load, search
 * by text and show CustomerCard items.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerCard;

/**
 * Description :
 * 客户卡片 presenter
 */

public interface CustomerCardView {

    void setupViews();

    boolean canLoadMore();

    void search(String v);

    void showCustomerCards(List<CustomerCard> dataList);
}
