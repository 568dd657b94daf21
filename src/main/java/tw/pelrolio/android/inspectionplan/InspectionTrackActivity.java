/*
 * Shows the inspection track of a plan as a list of points under two tabs, planned route and
 * actual route. onCreate binds the layout, then creates PointListPresenterImpl with this activity
 * as its view and gives it the launching intent. Every onResume asks the presenter to rebuild the
 * view, and every tab selection forwards the tab index; the presenter answers by pushing points
 * back through setList. setList switches between the list and an empty placeholder before passing
 * the points to the adapter.
 */
package tw.pelrolio.android.inspectionplan;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.inspectionplan.adapter.InspectionTrackAdapter;
import tw.pelrolio.android.inspectionplan.databinding.InspectionPlanTrackBinding;
import tw.pelrolio.android.inspectionplan.view.TabView;
import tw.pelrolio.android.inspectionplan.presenter.PointListPresenterImpl;
import tw.pelrolio.android.inspectionplan.view2.InspectionTrackView;

/**
 * 巡查轨迹界面
 */

public class InspectionTrackActivity extends BaseActivity implements InspectionTrackView {

    private InspectionPlanTrackBinding binding;

    private InspectionTrackAdapter pointAdapter;

    /**
     * Typed as TabView but holds a PointListPresenterImpl; it drives loading and tab switching.
     */
    private TabView presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inspection_track);
        presenter = new PointListPresenterImpl(this);
        // Runs after the binding is assigned, since the presenter calls back into methods that use
        // it.
        presenter.initFromIntent(getIntent());
    }


    @Override
    public void initActionBar() {
        setSupportActionBar(binding.titleBar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("巡查轨迹");
    }

    @Override
    public void initTabLayoutBar() {
        // Tabs get positions 0 and 1 in the order added, and onTabSelected passes these indexes to
        // the presenter, so reordering the tabs changes what each index means.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("计划路线"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("实际路线"));
        // The listener is added after both tabs, so the first tab's automatic selection is not
        // reported; only later user selections reach the presenter, and reselecting the current
        // tab does nothing.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                presenter.onTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initRecyclerView() {
        // The adapter is created here, so initRecyclerView must run before any setList call or
        // setList would dereference a null adapter.
        pointAdapter = new InspectionTrackAdapter(this);
        binding.trackList.setLayoutManager(new LinearLayoutManager(this));
        binding.trackList.setHasFixedSize(true);
        binding.trackList.setItemAnimator(new DefaultItemAnimator());
        binding.trackList.setAdapter(pointAdapter);
    }

    @Override
    public void setList(List<InspectionPlanPointBean> tracks) {
        // A null or empty list shows the placeholder and hides the list; in both cases the list,
        // even null, is still handed to the adapter.
        if (tracks == null || tracks.size() == 0) {
            binding.noContent.layoutNoContent.setVisibility(View.VISIBLE);
            binding.trackList.setVisibility(View.GONE);
        } else {
            binding.noContent.layoutNoContent.setVisibility(View.GONE);
            binding.trackList.setVisibility(View.VISIBLE);
        }
        pointAdapter.setTracks(tracks);
    }


    @Override
    public void delayExit(int delyTime) {
        // Closes the page after delyTime milliseconds.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, delyTime);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the presenter rebuilds the view each time,
        // not only on first creation.
        presenter.initView();
    }
}
