package tw.pelrolio.android.ui.Search.view.customerinfo;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerReporting;

/**
 * 客户信息 · 报事: the page loads (one page at a time for lists) and shows what the presenter hands on.
 */
public interface ICustomerReportingView {

    void loadReporting(String custId, int page);

    void initRecyclerView();

    void showReporting(List<CustomerReporting> list);
}
