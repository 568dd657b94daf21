package tw.pelrolio.android.ui.Search.view.customerinfo;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerReporting;

/**
 * 客户信息 · 投诉: the page loads (one page at a time for lists) and shows what the presenter hands on.
 */
public interface ICustomerComplaintView {

    void loadComplaint(String custId, int page);

    void initView();

    void showComplaints(List<CustomerReporting> complaints);
}
