/*
 * Shows one customer's basic record and offers to dial its phone numbers. search hands the id to
 * the view to load. showCustomerBasics keeps the first record of the returned list and pushes each
 * of its fields to the view. The two call methods read that stored record, so they do nothing
 * until a non-empty list has arrived.
 */
package tw.pelrolio.android.ui.Search.presenter.impl;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerBasic;
import tw.pelrolio.android.ui.Search.presenter.CustomerBasicView;
import tw.pelrolio.android.ui.Search.view.customerinfo.ICustomerBasicView;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 客户信息 · 基础资料: the customer's fields; a tap on a phone number offers to call it.
 */
public class CustomerBasicPresenter implements CustomerBasicView {
    private ICustomerBasicView view;
    private CustomerBasic basic;

    public CustomerBasicPresenter(ICustomerBasicView view) {
        this.view = view;
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void search(String custId) {
        view.loadBasic(custId);
    }

    @Override
    public void showCustomerBasics(List<CustomerBasic> list) {
        // An empty list returns early, so a record stored earlier and the fields already on screen
        // stay as they were.
        if (CommonUtils.isListEmpty(list)) {
            return;
        }
        // Only the first record is used; any further entries in the list are ignored.
        basic = list.get(0);
        view.showType(basic.getCustTypeName());
        view.showName(basic.getCustName());
        view.showSex(basic.getSex());
        view.showNumber(basic.getPaperCode());
        view.showLandline(basic.getFixedTel());
        view.showMobile(basic.getMobilePhone());
        view.showAddress(basic.getAddress());
        view.showPostCode(basic.getPostCode());
        view.showRecipients(basic.getRecipient());
    }

    /** 固定电话 tapped */
    @Override
    public void callLandline() {
        // basic is null before the first non-empty list, and an empty number would give a dialog
        // with nothing to call.
        if (basic != null && !CommonUtils.isStringEmpty(basic.getFixedTel())) {
            view.showCallDialog2(basic.getFixedTel());
        }
    }

    /** 移动电话 tapped */
    @Override
    public void callMobile() {
        if (basic != null && !CommonUtils.isStringEmpty(basic.getMobilePhone())) {
            view.showCallDialog2(basic.getMobilePhone());
        }
    }
}
