/*
 * Lets the user pick a report type from a list that can have several levels, and returns the
 * chosen bean to the caller. xUtils annotations supply the layout and view fields, and injection
 * must finish before the presenter is created and given the launching intent. The presenter drives
 * the screen through the view methods, and it receives fetched types even when the request fails,
 * as null. Item taps, home and back all go to the presenter. A final choice returns through
 * setReportTypeBean with RESULT_OK.
 */
package tw.pelrolio.android.ui.Report;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.GridDividerDecoration;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter4.ReportTypeAdapter;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Report.presenter.ReportTypeListView;
import tw.pelrolio.android.ui.Report.presenter.impl.ReportTypePresenter;
import tw.pelrolio.android.ui.Report.view.ReportTypeView;

@ContentView(R.layout.layout_report_type_select)
public class ReportTypeSelectActivity extends BaseActivity implements ReportTypeAdapter.ItemClickListener, ReportTypeView
{
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    
    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;
    
    @ViewInject(R.id.rl_no_content)
    private RelativeLayout noContentLayout;
    
    private ReportTypeListView presenter;
    private ReportTypeAdapter adapter;
    
    /**
     * Extra keys for the caller and the presenter; none of them is read in this class.
     */
    public static final String Duty = "Duty";
    public static final String IsSearch = "IsSearch";
    public static final String ReportPlace = "place";
    public static final String ReportType = "type";
    public static final String CommID = "CommID";
    /**
     * Key under which setReportTypeBean returns the chosen bean.
     */
    public static final String ReportTypeBeanResult ="ReportTypeBean";
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        
        // Must come after inject, since presenter callbacks such as initActionBar use the injected
        // toolbar and title views.
        initPresenter();
    }
    
    private void initPresenter()
    {
        presenter = new ReportTypePresenter(this);
        presenter.openIntent(getIntent());
    }
    
    @Override
    public void initActionBar()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        // The starting title reads "level 1"; setTitle replaces it when the presenter changes
        // level.
        toolbarTitle.setText("报事类别选择(第1级)");
    }
    
    @Override
    public void initRecyclerView()
    {
        adapter = new ReportTypeAdapter(this, this);
        //LayoutManager管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Declares that content changes do not alter the RecyclerView's own size, so it can skip
        // re-measuring.
        recyclerView.setHasFixedSize(true);
        //设置Item增加、移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //添加分割线(自定义的分割线)
        recyclerView.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        //设置适配器
        recyclerView.setAdapter(adapter);
    }
    
    @Override
    public void getReportType(String commID, int isSearch)
    {
        // Progress is shown from onStart to onFinish. commID and isSearch are passed to the
        // request unchanged.
        addRequest(ServiceRequests.getIncidentTypes(commID, isSearch), new BaseObserver<BaseResponse<List<ReportTypeBean>>>() 
        {
            @Override
            protected void onSuccess(BaseResponse<List<ReportTypeBean>> listBaseResponse)
            {
                handleReportTypes(listBaseResponse);
            }
            
            protected void handleReportTypes(BaseResponse<List<ReportTypeBean>> response)
            {
                presenter.showTypes(response.getData());
            }
            
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg)
            {
                showMsg(msg);
                // After showing the message the presenter still receives null, so it can update
                // the list and the no-content state even on failure.
                presenter.showTypes(null);
            }
            
            @Override
            protected void onStart()
            {
                setProgressVisible(true);
            }
            
            @Override
            protected void onFinish()
            {
                setProgressVisible(false);
            }
        });
    }
    
    @Override
    public void setNoContentVisible(int visibility)
    {
        // Expects one of the View visibility constants, such as View.VISIBLE or View.GONE.
        noContentLayout.setVisibility(visibility);
    }
    
    @Override
    public void setReportList(List<ReportTypeBean> list)
    {
        // Replaces the adapter's types with the list for the current level.
        adapter.setTypes(list);
    }
    
    @Override
    public void setReportTypeBean(ReportTypeBean reportTypeBean)
    {
        // The bean is put into the result intent, then exit() finishes the activity and delivers
        // it to the caller.
        Intent intent = new Intent();
        intent.putExtra(ReportTypeBeanResult, reportTypeBean);
        setResult(RESULT_OK, intent);
        exit();
    }
    
    @Override
    public void setTitle(String text)
    {
        toolbarTitle.setText(text);
    }
    
    @Override
    public void OnItemClick(ReportTypeBean type)
    {
        // Every tap is passed to the presenter with true; this screen shows no dialog before that.
        presenter.setTypeSelected(type, true);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // Home and back both call presenter.init and consume the event, so the activity closes
            // only when the presenter calls exit() or setReportTypeBean.
            presenter.init();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            presenter.init();
            return true;
        }
        else
            return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void exit()
    {
        finish();
    }
    
    /**
     * These lifecycle overrides only call the superclass and add no behavior of their own.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        
    }
    
    @Override
    protected void onRestart()
    {
        super.onRestart();
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
