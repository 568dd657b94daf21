/*
 * Shows one inspection point as four swipeable tabs (objects, attachments, incidents, recent
 * visitors) under a toolbar whose right-hand text acts as the "完成" button. onCreate binds the
 * layout, then builds a PointPresenter with this activity as its view and passes it the launching
 * intent. The presenter drives the page through the view callbacks here: initActionBar,
 * initTabLayoutBar, initListener, showDialog and delayExit. Each onResume asks the presenter to
 * verify the point. Fragments can read the current point through getInspectionPlanPointBean.
 */
package tw.pelrolio.android.inspectionplan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;

import com.taltarix.android.base.adapter.TabPagerAdapter;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.inspectionplan.databinding.InspectionPlanTabBinding;
import tw.pelrolio.android.inspectionplan.fragment.PlanCameraFragment;
import tw.pelrolio.android.inspectionplan.fragment.PlanIncidentFragment;
import tw.pelrolio.android.inspectionplan.fragment.PlanObjectFragment;
import tw.pelrolio.android.inspectionplan.fragment.PlanVisitorFragment;
import tw.pelrolio.android.inspectionplan.view.PointDetailView;
import tw.pelrolio.android.inspectionplan.presenter.PointPresenter;
import tw.pelrolio.android.inspectionplan.view2.InspectionObjectView;
import tw.pelrolio.android.utils.DensityUtils;

/**
 * 功能：巡查对象的列表界面
 * 描述：巡查对象的列表界面，包括巡查对象、附件、报事图标列表
 */
public class InspectionObjectActivity extends BaseActivity implements InspectionObjectView {

    /**
     * Intent extra key for the plan task id, and its value is its own name. The field is static
     * and not final, so reassigning it changes the key for every sender and reader at once.
     */
    public static String param_inspection_plan_task_id = "param_inspection_plan_task_id";//从上个页面传过来的计划id参数名
    /**
     * Intent extra key for the inspection point id. Like the task id key, it is static and not
     * final.
     */
    public static String param_inspection_plan_point_id = "param_inspection_plan_point_id";//从上个页面传过来的巡查点id参数名

    private InspectionPlanTabBinding binding;//布局类
    /**
     * Typed as the PointDetailView interface but created as a PointPresenter, so every user action
     * below goes through this one object.
     */
    private PointDetailView presenter;//数据处理类

    private Fragment objectFragment;//巡查对象列表界面
    private Fragment attachmentFragment;//巡查附件列表界面
    private Fragment incidentFragment;//巡查报事界面列表界面
    private Fragment visitorFragment;//巡查访客界面
    private TabPagerAdapter pagerAdapter;//顶部tab适配器

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned before the presenter is created, so any view callback that
        // initFromIntent triggers finds the layout already inflated.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inspection_object);

        presenter = new PointPresenter(this);
        presenter.initFromIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.titleBar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("巡查对象");
        //设置右边完成按钮
        binding.titleBar.tvRight.setText("完成");
    }

    @Override
    public void initTabLayoutBar() {
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this,R.color.text_blue));
        // setSelectedTabIndicatorHeight takes pixels, so 2dp is converted first; on a density of
        // 3.0 that gives 6px.
        binding.tabLayout.setSelectedTabIndicatorHeight(DensityUtils.dp2px(this,2.0F));
        binding.tabLayout.setTabTextColors(ContextCompat.getColor(this,R.color.text_color),ContextCompat.getColor(this,R.color.text_blue));

        List<TabPagerAdapter.TabItem> tabs = new ArrayList<>();
        objectFragment = PlanObjectFragment.newInstance();
        attachmentFragment = PlanCameraFragment.newInstance();
        incidentFragment = PlanIncidentFragment.newInstance();
        visitorFragment = PlanVisitorFragment.newInstance();
        // The order the tabs are added fixes their positions: objects 0, attachments 1, incidents
        // 2, visitors 3.
        tabs.add(new TabPagerAdapter.TabItem("巡查对象", objectFragment));
        tabs.add(new TabPagerAdapter.TabItem("附件", attachmentFragment));
        tabs.add(new TabPagerAdapter.TabItem("报事", incidentFragment));
        tabs.add(new TabPagerAdapter.TabItem("近期访客", visitorFragment));

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), binding.viewPager, tabs);
        // setupWithViewPager takes its tab titles from the pager's adapter at the moment of the
        // call, so the pager adapter is built first.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // All three callbacks are empty, so switching tabs is handled only by the TabLayout and
        // ViewPager link.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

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
    public void initListener() {
        binding.titleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The completion checks belong to the presenter, which can answer through
                // showDialog or delayExit.
                presenter.checkBeforeFinish();
            }
        });
    }

    @Override
    public void delayExit(int delayMillis) {
        // finish runs delayMillis ms later on the main thread. For example, 1500 closes the page
        // 1.5 s after the call.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, delayMillis);
    }

    @Override
    public void showDialog() {
        // The builder is final because both button listeners below refer to it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);  //先得到构造器
        builder.setMessage("是否确定完成");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                builder.create().dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // completePoint is requested before finish, so whatever it starts carries on after
                // this page begins to close.
                presenter.completePoint();//完成巡更点
                finish();
                builder.create().dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public InspectionPlanPointBean getInspectionPlanPointBean() {
        // Returns null if called before onCreate has created the presenter.
        return presenter == null ? null : presenter.getPoint();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreate, so the point is
        // checked again whenever the user comes back from another screen.
        presenter.verifyPoint();
    }
}
