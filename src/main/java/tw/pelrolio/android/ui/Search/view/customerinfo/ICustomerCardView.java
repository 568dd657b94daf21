package tw.pelrolio.android.ui.Search.view.customerinfo;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerCard;

/**
 * 客户信息 · 门禁卡: the page loads (one page at a time for lists) and shows what the presenter hands on.
 */
public interface ICustomerCardView {

    void loadCard(String custId, int page);

    void initView();

    void showCards(List<CustomerCard> cardList);
}
