package tw.pelrolio.android.ui.Search.view.customerinfo;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerParking;

/**
 * 客户信息 · 车位: the page loads (one page at a time for lists) and shows what the presenter hands on.
 */
public interface ICustomerParkingView {

    void loadParking(String custId, int page);

    void initRecyclerView();

    void showParking(List<CustomerParking> list);
}
