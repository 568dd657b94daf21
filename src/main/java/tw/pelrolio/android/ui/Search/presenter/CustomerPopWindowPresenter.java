/*
 * Declares the calls behind the customer search popup window: set up views, show it for a bean and
 * a ViewPager, refresh data, report whether it is showing, and clear data.
 */
package tw.pelrolio.android.ui.Search.presenter;

import android.support.v4.view.ViewPager;

import tw.pelrolio.android.bean.Search.CustomerPopWindowBean;

/**
 * Description :
 * 客户搜索 PopWindow presenter
 */

public interface CustomerPopWindowPresenter {

    void setupViews();

    void showPopWindow(CustomerPopWindowBean bean, ViewPager viewPager);

    void refreshData();

    boolean isShowing();

    void clearData();
}
