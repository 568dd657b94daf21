/*
 * Shows one reported incident's details across swipeable pages: info, follow-up, an optional relay
 * page, work hours and an optional service fee page. The class serves as the DealDetailView for a
 * ReportDetailPresenter. onCreate injects the views and hands the launching intent to the
 * presenter; the view methods here are its callbacks for building the toolbar, pager, tab cursor
 * and the extra service fee tab. Tab clicks and page swipes both reach presenter.setVisibility
 * with a tab number, and switchView maps that number to a pager page and slides the cursor. Two
 * requests load the detail and the handling permission, and setReportDealDetailBean and
 * setReportCanDealPermission forward these to each created fragment.
 */
package tw.pelrolio.android.ui.Report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Report.fragment.DealFollowUpFragment;
import tw.pelrolio.android.ui.Report.fragment.DealForwardFragment;
import tw.pelrolio.android.ui.Report.fragment.ReportDealInfoFragment;
import tw.pelrolio.android.ui.Report.fragment.ReportDealServiceFeeFragment;
import tw.pelrolio.android.ui.Report.fragment.ReportDealWorkHoursFragment;
import tw.pelrolio.android.ui.Report.presenter.impl.ReportDetailPresenter;
import tw.pelrolio.android.ui.Report.view.DealDetailView;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 报事处理详情
 */

@ContentView(R.layout.layout_report_deal_detail)
public class ReportDealDetailActivity extends BaseActivity implements DealDetailView {

    /**
     * Intent extra keys used both by ReportDealActivity when it opens this screen and by this
     * screen when it opens ReportBackActivity.
     */
    public static final String IncidentID = "IncidentID";
    public static final String IsSnatch = "IsSnatch";
    public static final String CommID = "CommID";
    /**
     * Request code for ReportBackActivity, matched again in onActivityResult.
     */
    public static final int backResult = 1;

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.toolbar_right)
    private TextView toolbarRight;
    @ViewInject(R.id.ll_select_bar)
    private LinearLayout selectBar;
    @ViewInject(R.id.tv_deal_info)
    private TextView dealInfoText;
    @ViewInject(R.id.tv_deal_follow_up)
    private TextView followUpText;
    @ViewInject(R.id.tv_relay)
    private TextView relayText;
    @ViewInject(R.id.tv_deal_work_hours)
    private TextView workHoursText;
    /**
     * Not injected: initServiceFeeView creates it in code. It stays null until then, so calling
     * setTvServiceFeeTextColor or addServiceFeeView earlier would throw.
     */
    private TextView serviceFeeText;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.v_cursor)
    private View cursor;

    private ReportDealInfoFragment infoFragment;
    private DealFollowUpFragment followUpFragment;
    private DealForwardFragment relayFragment;
    private ReportDealWorkHoursFragment workHoursFragment;
    private ReportDealServiceFeeFragment serviceFeeFragment;

    /**
     * Pager pages in display order. Its size sets the offscreen page limit and the cursor width.
     */
    private ArrayList<Fragment> fragments;

    //当前指示器的宽度
    private int cursorWidth;

    private FragmentListAdapter pagerAdapter;

    private tw.pelrolio.android.ui.Report.presenter.DealDetailView presenter;

    /**
     * The pager page the cursor sits on, not the tab number. It starts at the info page.
     */
    private int currPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ReportDetailPresenter(this);
        presenter.openIntent(getIntent());
    }

    @Override
    public void initActionBar(String snatchable) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("报事处理详情");
        // The return label appears only when the VERSION_TYPE resource is "th" and the snatch flag
        // is exactly "1". Any other flag, or an empty one, leaves the right toolbar text as the
        // layout set it.
        if (getResources().getString(R.string.VERSION_TYPE).equals("th") && !CommonUtils.isStringEmpty(snatchable) && snatchable.equals("1")) {
            toolbarRight.setText("退单");
        }
    }

    @Event({R.id.toolbar_right, R.id.tv_deal_info, R.id.tv_deal_follow_up, R.id.tv_relay, R.id.tv_deal_work_hours})
    private void click(View v) {
        // Each tab sends a fixed tab number, and relay is always 2 even when its page is absent;
        // switchView applies the shift. The right toolbar text starts presenter.init.
        switch (v.getId()) {
            case R.id.toolbar_right:
                presenter.init();
                break;
            case R.id.tv_deal_info:
                presenter.setVisibility(0);
                break;
            case R.id.tv_deal_follow_up:
                presenter.setVisibility(1);
                break;
            case R.id.tv_relay:
                presenter.setVisibility(2);
                break;
            case R.id.tv_deal_work_hours:
                presenter.setVisibility(3);
                break;
        }
    }

    /**
     * Pager order is info, follow-up, the optional relay page, work hours, then the optional
     * service fee page. Without relay, every page after follow-up sits one position lower, and
     * switchView and onPageSelected convert between tab numbers and pages.
     */
    @Override
    public void initViewPager(boolean hasRelay) {
        // The list is created lazily and only ever appended to here.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        infoFragment = new ReportDealInfoFragment();
        followUpFragment = new DealFollowUpFragment();
        workHoursFragment = new ReportDealWorkHoursFragment();
        // The service fee fragment is created even though it joins the pager only in
        // addServiceFeeView. This lets setReportDealDetailBean and setReportCanDealPermission
        // always reach it.
        serviceFeeFragment = new ReportDealServiceFeeFragment();
        fragments.add(infoFragment);
        fragments.add(followUpFragment);
        if (hasRelay) {
            relayFragment = new DealForwardFragment();
            fragments.add(relayFragment);
            relayText.setVisibility(View.VISIBLE);
            // With relay, the bar gets a weight sum of 4 for its visible tabs. Without relay,
            // weightSum is left unchanged.
            selectBar.setWeightSum(4);
        }
        fragments.add(workHoursFragment);
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example without relay: page 2 (work hours) becomes tab 3, page 3 (service fee)
                // becomes tab 4, and pages 0 and 1 pass through unchanged.
                presenter.setVisibility(relayFragment == null && position >= 2 ? position + 1 : position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit equal to the page count keeps every page alive, so fragments are not destroyed
        // when swiped off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        presenter.setVisibility(0);
    }

    @Override
    public void initServiceFeeView() {
        // Built to share the bar evenly with the other tabs: zero width with weight 1. Clicking it
        // sends tab number 4.
        serviceFeeText = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        serviceFeeText.setLayoutParams(params);
        serviceFeeText.setGravity(Gravity.CENTER);
        serviceFeeText.setText("服务费用");
        serviceFeeText.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        serviceFeeText.setTextSize(14);
        serviceFeeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.setVisibility(4);
            }
        });
    }

    @Override
    public void addServiceFeeView(int count) {
        // The caller passes the total tab count including this one, so the new view gets an equal
        // share of the bar.
        selectBar.setWeightSum(count);
        selectBar.addView(serviceFeeText);
        pagerAdapter.addFragment(serviceFeeFragment);
        // Recomputed because a page was just added to the pager.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void incidentSnatchBack(String incidentId) {
        Intent backIntent = new Intent();
        backIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        backIntent.setClass(this, ReportBackActivity.class);
        backIntent.putExtra(ReportDealDetailActivity.IncidentID, incidentId);
        // Started for a result so that onActivityResult can close this screen after a successful
        // return.
        startActivityForResult(backIntent, backResult);
    }

    @Override
    public void initCursorPos() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        ViewGroup.LayoutParams params = cursor.getLayoutParams();
        // Example: a 1080-pixel-wide screen with four pages gives a 270-pixel cursor. This needs
        // initViewPager to run first, because fragments is null before it.
        cursorWidth = width / fragments.size();
        params.width = cursorWidth;
        cursor.setLayoutParams(params);
    }

    @Override
    public void switchView(int position) {
        // Tabs are numbered with the relay page; without it, the later pages sit one position lower.
        if (relayFragment == null && position > 2) {
            position--;
        }
        // A call for the page already shown does nothing, so the cursor animation is not
        // restarted.
        if (position != currPosition) {
            // Translation is in pixels from the cursor's layout spot. Moving from page 1 to page 3
            // with a 270-pixel cursor runs from 270 to 810. The start reads the old currPosition,
            // so that field is updated only after the animation is built.
            Animation animation = new TranslateAnimation(cursorWidth * currPosition, cursorWidth * position, 0, 0);
            currPosition = position;
            // Fill-after keeps the cursor drawn at its end point, because the animation never
            // moves the view's layout position.
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursor.startAnimation(animation);
            viewPager.setCurrentItem(position, true);
        }
    }

    @Override
    public void setTvDealInfoTextColor(@ColorRes int color) {
        dealInfoText.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvDealFollowUpTextColor(@ColorRes int color) {
        followUpText.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvRelayTextColor(int color) {
        relayText.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvDealWorkHoursTextColor(@ColorRes int color) {
        workHoursText.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvServiceFeeTextColor(@ColorRes int color) {
        serviceFeeText.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void getReportDetail(String myCommId, String incidentId) {
        addRequest(ServiceRequests.getUntreatedIncidentView2(myCommId, incidentId), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((BaseResponse) o);
            }

            protected void handleResponse(BaseResponse<JsonElement> response) {
                Gson gson = new Gson();
                // The data arrives as raw JSON, and the TypeToken keeps the generic list type so
                // Gson builds ReportDealDetailBean objects.
                List<ReportDealDetailBean> detailList = gson.fromJson(response.getData(), new TypeToken<List<ReportDealDetailBean>>() {
                }.getType());
                presenter.showDealDetails(detailList);
            }

            @Override
            protected void onFailure(Throwable throwable, boolean flag, String msg) {
                // On failure only the message is shown; the presenter receives no callback.
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void getCanDealPermission(String myCommId, String incidentId) {
        // This permission check runs without the progress indicator, because onStart and onFinish
        // are empty.
        addRequest(ServiceRequests.checkUntreatedHandleWorkOrder(myCommId, incidentId), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((BaseResponse) o);
            }

            protected void handleResponse(BaseResponse<String> response) {
                presenter.showMessage(response.getData());
            }

            @Override
            protected void onFailure(Throwable throwable, boolean flag, String msg) {
                // A failed check hands the presenter the fixed value "1" as if the server had
                // returned it.
                presenter.showMessage("1");
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            exit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setReportDealDetailBean(String myCommId, ReportDealDetailBean detailBean) {
        // Each fragment type has its own method name. Relay is skipped when the pager was built
        // without it.
        infoFragment.updateDealDetail(myCommId, detailBean);
        followUpFragment.loadDetail(myCommId, detailBean);
        if (relayFragment != null) {
            relayFragment.loadDetail(myCommId, detailBean);
        }
        workHoursFragment.refreshDetail(myCommId, detailBean);
        serviceFeeFragment.refreshDetail(myCommId, detailBean);
    }

    @Override
    public void setReportCanDealPermission(boolean flag) {
        infoFragment.setInteralactive(flag);
        followUpFragment.setDealPermission(flag);
        if (relayFragment != null) {
            // The relay fragment receives the permission flag together with two fixed false
            // arguments.
            relayFragment.updateRefreshState(flag, false, false);
        }
        workHoursFragment.setDealPermission(flag);
        serviceFeeFragment.setDealPermission(flag);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case backResult:
                // Only a successful return that carries data closes the detail screen. A cancel,
                // or a result without data, keeps it open.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    finish();
                }
                break;
        }
    }
}
