package tw.pelrolio.android.ui.Search.view.customerinfo;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerArrears;

/**
 * 客户信息 · 欠费: the page loads (one page at a time for lists) and shows what the presenter hands on.
 */
public interface ICustomerArrearsView {

    void loadArrears(String custId, int page);

    void initView();

    void showSum(String sum);

    void showCustomerArrears(List<CustomerArrears> arrearsList);
}
