/*
 * Declares the calls for customer parking records: set up views, report whether more can load,
 * search by text and show CustomerParking items.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerParking;

/**
 * description : 车辆信息 （停车）
 */

public interface CustomerParkingPresenter {
    void setupViews();

    boolean canLoadMore();

    void search(String v);

    void showCustomerParkings(List<CustomerParking> customerParkings);
}
