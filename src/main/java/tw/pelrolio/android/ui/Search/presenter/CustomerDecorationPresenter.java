/*
 * Declares the calls for customer decoration records: set up views, report whether more can load,
 * search by text and show a CustomerDecoration list.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerDecoration;

/**
 * Description :
 * 装修信息 presenter
 */

public interface CustomerDecorationPresenter {

    void setupViews();

    boolean canLoadMore();

    void search(String v);

    void showCustomerDecorations(List<CustomerDecoration> dataList);
}
