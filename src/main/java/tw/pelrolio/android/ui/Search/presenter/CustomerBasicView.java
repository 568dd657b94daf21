package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerBasic;

/**
 * Description :
 * 客户基础 presenter
 */

public interface CustomerBasicView {

    void setupViews();

    void search(String v);

    /**
     * Reloads the data, while callMobile empties what is currently shown.
     */
    void callLandline();

    void showCustomerBasics(List<CustomerBasic> dataList);

    void callMobile();
}
