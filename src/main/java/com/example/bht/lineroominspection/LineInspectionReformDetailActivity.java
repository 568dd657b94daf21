/*
 * Hosts three tab pages in a ViewPager, an inspection drawing page, a reform question page and a
 * finished reform page, with a RoomTabPresenterImpl that receives the launch intent and handles
 * tab selection. Swiping and tapping a tab label both end in presenter.selectTab, so both take one
 * path. The view callbacks switchView, the tab text colour setters and the underline visibility
 * setters let the pager and the tab bar be kept in step. getTaskIds and getInspectionRoomBean give
 * access to the presenter's task title and room bean to any code that holds this activity.
 */
package com.example.bht.lineroominspection;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

import com.example.bht.lineroominspection.contract.TabContract;
import com.example.bht.lineroominspection.databinding.TabPagerBinding;
import com.example.bht.lineroominspection.fragment.FinishReformQuestionFragment;
import com.example.bht.lineroominspection.fragment.InspectionDrawingFragment;
import com.example.bht.lineroominspection.fragment.ReformQuestionFragment;
import com.example.bht.lineroominspection.presenter.RoomTabPresenterImpl;
import com.taltarix.android.base.adapter.FragmentListAdapter;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;

/**
 * 查验整改
 */

public class LineInspectionReformDetailActivity extends BaseActivity implements TabContract.TabView {

    public static final String InspectionRoom = "InspectionRoom";
    public static final String TaskId = "TaskId";
    //视图
    private TabPagerBinding binding;
    private TabContract.TabPresenter presenter;
    //界面管理
    private int currentIndex = 0;//当前界面编号
    private FragmentListAdapter pagerAdapter;
    private List<Fragment> fragments;
    private InspectionDrawingFragment tabOneFragment;
    private ReformQuestionFragment tabTwoFragment;
    private FinishReformQuestionFragment tabThreeFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_line_inspection_reform_detail);
        // The presenter is created only after the binding exists, because initActionBar and
        // initViewpager both read the binding.
        presenter = new RoomTabPresenterImpl(this, this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar(String title) {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.toolbarTitle.setText(title);
    }

    @Override
    public void initViewpager() {
        // The list is created once, but each call appends three new fragments to it.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        tabOneFragment = new InspectionDrawingFragment();
        tabTwoFragment = new ReformQuestionFragment();
        tabThreeFragment = new FinishReformQuestionFragment();
        fragments.add(tabOneFragment);
        fragments.add(tabTwoFragment);
        fragments.add(tabThreeFragment);

        // The adapter is also given the ViewPager along with the fragment manager and the page
        // list.
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), binding.viewPager, fragments);

        binding.viewPager.setAdapter(pagerAdapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe is reported to the presenter just like a tab tap, so the same selection
                // logic runs for both.
                presenter.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A limit equal to the page count, 3, keeps every page alive, so switching tabs does not
        // rebuild any fragment.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // Selecting tab 0 at start sets up the first tab's state through the presenter, even
        // though currentIndex already starts at 0.
        presenter.selectTab(0);
    }

    @Override
    public void initListener() {
        binding.tab1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectTab(0);
            }
        });
        binding.tab2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectTab(1);
            }
        });
        binding.tab3Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectTab(2);
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void switchView(int currentIndex) {
        // A call with the index already stored leaves the pager alone; otherwise the index is
        // recorded and the pager scrolls there with animation.
        if (currentIndex != this.currentIndex) {
            this.currentIndex = currentIndex;
            binding.viewPager.setCurrentItem(currentIndex, true);
        }
    }

    @Override
    public void setTvTab1TextColor(int color) {
        // The argument is a colour resource id, which ContextCompat resolves to the actual colour
        // value.
        binding.tab1Text.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvTab2TextColor(int color) {
        binding.tab2Text.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvTab3TextColor(int color) {
        binding.tab3Text.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setLine1Visible(int visible) {
        binding.line1View.setVisibility(visible);
    }

    @Override
    public void setLine2Visible(int visible) {
        binding.line2View.setVisibility(visible);
    }

    @Override
    public void setLine3Visible(int visible) {
        binding.line3View.setVisibility(visible);
    }


    /**
     * Returns the presenter's title value under the name getTaskIds.
     */
    public String getTaskIds() {
        return presenter.getTitle();
    }

    public InspectionRoomBean getInspectionRoomBean() {
        return presenter.getRoomBean();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen; every item returns true, so no menu event is handled further.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
