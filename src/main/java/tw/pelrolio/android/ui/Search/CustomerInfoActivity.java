/*
 * Hosts seven customer fragments in a ViewPager whose tabs take their titles from TITLES. It also
 * provides the call-confirmation dialog used both here and by CustomerSearchActivity, plus a max
 * helper for span positions.
 */
package tw.pelrolio.android.ui.Search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;


import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.ui.Search.customerinfo.CustomerAdvanceFragment;
import tw.pelrolio.android.ui.Search.customerinfo.CustomerArrearsFragment;
import tw.pelrolio.android.ui.Search.customerinfo.CustomerBasicFragment;
import tw.pelrolio.android.ui.Search.customerinfo.CustomerCardFragment;
import tw.pelrolio.android.ui.Search.customerinfo.CustomerComplaintFragment;
import tw.pelrolio.android.ui.Search.customerinfo.CustomerParkingFragment;
import tw.pelrolio.android.ui.Search.customerinfo.CustomerReportingFragment;

/**
 * 客户信息: the customer of the extra "CustID" on seven tabs; each tab's fragment loads its own data.
 */
@ContentView(R.layout.layout_customer_info)
public class CustomerInfoActivity extends SearchActivity {
    /**
     * Titles pair with pages by index, so this array and the pages array must keep the same order
     * and length; a page without a title would throw in getPageTitle.
     */
    private static final String[] TITLES = {"基础资料", "预存", "欠费", "门禁卡", "投诉", "车位", "报事"};

    @ViewInject(R.id.tab_layout) private TabLayout tabLayout;
    @ViewInject(R.id.vp_main) private ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initTitleBar("客户信息");
        // The fragments are built once per onCreate and getItem hands out these same instances.
        final Fragment[] pages = {new CustomerBasicFragment(), new CustomerAdvanceFragment(), new CustomerArrearsFragment(),
                new CustomerCardFragment(), new CustomerComplaintFragment(), new CustomerParkingFragment(), new CustomerReportingFragment()};
        // A limit of pages.length - 1, here 6, keeps all seven pages alive once created, so
        // switching tabs does not destroy a fragment and its loaded data.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Tabs are built from the adapter's page titles, so this must come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The largest of the last visible positions of a staggered grid's spans.
     */
    public int findMax(int[] positions) {
        // The start value is the first entry, or -1 for an empty array. For example, {3, 7, 5}
        // gives 7 and {} gives -1.
        int max = positions.length == 0 ? -1 : positions[0];
        for (int position : positions) {
            max = Math.max(max, position);
        }
        return max;
    }

    public void showCallDialog(String phone) {
        // Uses the static version with this activity as the context.
        showCallDialog(this, phone);
    }

    /**
     * Asks whether to call the number, and opens the dialer with it on yes.
     */
    static void showCallDialog(final Context context, final String phone) {
        // The static, package-visible form lets CustomerSearchActivity show the same dialog with
        // its own context. ACTION_DIAL only prefills the dialer and places no call. The negative
        // button has no listener, so it just dismisses.
        new AlertDialog.Builder(context)
                .setMessage("拨打电话 " + phone + "?")
                .setPositiveButton("拨打", (dialog, which) ->
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))))
                .setNegativeButton("取消", null)
                .show();
    }
}
