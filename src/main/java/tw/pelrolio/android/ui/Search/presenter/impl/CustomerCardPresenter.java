/*
 * Runs the customer-info access-card (门禁卡) tab. setupViews asks the view to build itself, and load
 * passes the customer id and page number to the view's loadCard. Lists arrive through
 * showCustomerCards.
 */
package tw.pelrolio.android.ui.Search.presenter.impl;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerCard;
import tw.pelrolio.android.ui.Search.presenter.CustomerCardView;
import tw.pelrolio.android.ui.Search.view.customerinfo.ICustomerCardView;

/**
 * 客户信息 · 门禁卡
 */
public class CustomerCardPresenter extends CustomerPagePresenter<CustomerCard> implements CustomerCardView {
    private ICustomerCardView view;

    public CustomerCardPresenter(ICustomerCardView view) {
        this.view = view;
    }

    @Override
    public void setupViews() {
        view.initView();
    }

    @Override
    protected void load(String custId, int page) {
        view.loadCard(custId, page);
    }

    @Override
    public void showCustomerCards(List<CustomerCard> list) {
        // The list goes through the inherited page helper first, and then the view's showCards
        // receives it.
        view.showCards(page(list));
    }
}
