package tw.pelrolio.android.ui.Search.view.customerinfo;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerAdvance;

/**
 * 客户信息 · 预存: the page loads (one page at a time for lists) and shows what the presenter hands on.
 */
public interface ICustomerAdvanceView {

    void loadAdvance(String custId, int page);

    void initView();

    void showCustomerAdvances(List<CustomerAdvance> advanceList);
}
