package tw.pelrolio.android.ui.Search.view.customerinfo;

/**
 * 客户信息 · 基础资料: the page loads (one page at a time for lists) and shows what the presenter hands on.
 */
public interface ICustomerBasicView {

    void loadBasic(String custId);

    void showType(String type);

    void showName(String name);

    void showSex(String sex);

    void showNumber(String number);

    void showLandline(String landlinephone);

    void showMobile(String mobilephone);

    void showAddress(String address);

    void showPostCode(String postCode);

    void showRecipients(String recipients);

    void showCallDialog2(String phone);
}
