/*
 * Hosts a three-page ViewPager for one room's inspection detail, and a RoomInspectionPresenterImpl
 * created in onCreate makes every decision. onCreate hands the launching Intent to the presenter.
 * Nothing in this class calls the DetailTabView methods (action bar, pager, listeners, tab
 * colours, underline visibility), so they are left for the presenter to call. Taps on the three
 * tab labels and page swipes both lead to presenter.selectTab, and switchView moves the page while
 * keeping the current index in currentTab. The "完成" toolbar action goes to presenter.save, and the
 * confirm dialog's positive button goes to presenter.onRectifyClick.
 */
package com.example.bht.lineroominspection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

import com.example.bht.lineroominspection.contract.DetailTabContract;
import com.example.bht.lineroominspection.databinding.EquipmentTabBinding;
import com.example.bht.lineroominspection.fragment.InspectionDrawingFragment;
import com.example.bht.lineroominspection.fragment.InspectionObjectFragment;
import com.example.bht.lineroominspection.fragment.InspectionQuestionFragment;
import com.example.bht.lineroominspection.presenter.RoomInspectionPresenterImpl;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;

/**
 * 房屋详情页面，包含三个tab
 */

public class LineRoomInspectionDetailActivity extends BaseActivity implements DetailTabContract.DetailTabView {

    /**
     * Public key names for other code to use; handleIntent receives the whole Intent, so nothing
     * in this class reads these keys directly.
     */
    public static final String TaskId = "TaskId";

    public static final String InspectionRoom = "InspectionRoom";

    private EquipmentTabBinding binding;

    private DetailTabContract.DetailTabPresenter presenter;

    private List<Fragment> fragments;

    /**
     * 当前位于哪一个Tab
     */
    private int currentTab = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be assigned before handleIntent, because every DetailTabView method
        // below dereferences it.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_line_room_inspection_detail);

        presenter = new RoomInspectionPresenterImpl(this,this);

        presenter.handleIntent(this.getIntent());


    }

    @Override
    public void initActionBar(String title) {
        this.setSupportActionBar(binding.toolbar);
        // The built-in title is blanked so that only the custom toolbarTitle view shows a title.
        this.getSupportActionBar().setTitle("");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);

        binding.toolbarTitle.setText("房屋详情");

        binding.toolbarTitleRight.setText("完成");
    }

    @Override
    public void setTvTitleText(String arg) {
        binding.titleText.setText(arg);
    }

    @Override
    public void initViewpager() {
        // The list is only created when null, so each call appends three more fragments to
        // whatever the list already holds.
        if (fragments == null){
            fragments = new ArrayList<>();
        }

        InspectionDrawingFragment drawingFragment = new InspectionDrawingFragment();
        InspectionObjectFragment objectFragment = new InspectionObjectFragment();
        InspectionQuestionFragment questionFragment = new InspectionQuestionFragment();
        fragments.add(drawingFragment);
        fragments.add(objectFragment);
        fragments.add(questionFragment);

        FragmentListAdapter adapter = new FragmentListAdapter(this.getSupportFragmentManager(),binding.viewPager,fragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe reports the new index to the presenter, so swipes and label taps go
                // through the same selectTab path.
                presenter.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With the offscreen limit equal to the fragment count (3 here), all tab fragments stay
        // alive, so switching tabs does not recreate them.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // Selecting tab 0 after the adapter is set makes the first colours and underlines come
        // from the same path as later selections.
        presenter.selectTab(0);
    }

    @Override
    public void initListener() {
        /*
        标题事件点击
         */
        binding.tab1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Label indices 0, 1 and 2 match the order the fragments were added: drawing,
                // object, question.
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

        binding.toolbarTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right toolbar action is only a trigger; what saving means is left entirely
                // to presenter.save.
                presenter.save();
            }
        });
    }

    @Override
    public void setTitleRightVisible(int arg) {
        // arg is a View visibility constant such as View.VISIBLE or View.GONE, passed through
        // unchanged.
        binding.toolbarTitleRight.setVisibility(arg);
    }

    @Override
    public void switchView(int arg) {
        // currentTab holds the last index passed here, and the page moves only when the index
        // differs: with currentTab 0, switchView(2) sets it to 2 and scrolls smoothly to the third
        // page, while a second switchView(2) does nothing.
        if (arg != currentTab){
            currentTab = arg;
            binding.viewPager.setCurrentItem(arg,true);
        }
    }

    @Override
    public void setTvTab1TextColor(int arg) {
        // arg must be a colour resource id, because ContextCompat.getColor looks it up as a
        // resource; a raw colour value would not resolve.
        binding.tab1Text.setTextColor(ContextCompat.getColor(this,arg));
    }

    @Override
    public void setTvTab2TextColor(int arg) {
        binding.tab2Text.setTextColor(ContextCompat.getColor(this,arg));
    }

    @Override
    public void setTvTab3TextColor(int arg) {
        binding.tab3Text.setTextColor(ContextCompat.getColor(this,arg));
    }

    @Override
    public void setLine1Visible(int arg) {
        binding.line1View.setVisibility(arg);
    }

    @Override
    public void setLine2Visible(int arg) {
        binding.line2View.setVisibility(arg);
    }

    @Override
    public void setLine3Visible(int arg) {
        binding.line3View.setVisibility(arg);
    }

    @Override
    public void exit() {
        this.finish();
    }

    @Override
    public void showDialog() {

        // The builder is final so that the anonymous button listeners can reach it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否确定完成");

        //点击取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        //点击确定按钮
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button notifies the presenter; the negative button just closes
                // the dialog.
                presenter.onRectifyClick();
                builder.create().dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled by returning true, but only the up arrow finishes
        // the activity.
        if (item.getItemId() == android.R.id.home){
            this.finish();
        }

        return true;
    }

    public String getTaskIds(){
        // Public accessors for other code holding this activity; they keep no copy here and return
        // whatever presenter.getTitle and presenter.getRoomBean give.
        return presenter.getTitle();
    }

    public InspectionRoomBean getInspectionRoomBean(){

        return presenter.getRoomBean();
    }
}
