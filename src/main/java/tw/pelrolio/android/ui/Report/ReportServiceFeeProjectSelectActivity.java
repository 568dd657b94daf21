/*
 * Lets the user pick a service fee project from a list that can have several levels, and returns
 * the chosen bean to the calling screen. onCreate binds the layout and builds the presenter with
 * this activity as its view, then hands it the launching intent; the remaining setup and loading
 * run through the view methods below. Fetched projects go to the presenter, which pushes lists
 * back through setReportServiceFeeProjectList. Item taps, dialog choices, home and back all go to
 * the presenter. A finished choice leaves through onSelect with RESULT_OK.
 */
package tw.pelrolio.android.ui.Report;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.GridDividerDecoration;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter4.ReportServiceFeeAdapter2;
import tw.pelrolio.android.bean.Report.ReportServiceFeeProjectBean;
import tw.pelrolio.android.databinding.RecyclerMainBinding;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Report.presenter.impl.ServiceFeeProjectPresenter;
import tw.pelrolio.android.ui.Report.view.ServiceFeeProjectView;

public class ReportServiceFeeProjectSelectActivity extends BaseActivity implements ReportServiceFeeAdapter2.ItemClickListener, ServiceFeeProjectView
{
    /**
     * Typed by the presenter-package interface, which shares its simple name with the imported
     * view interface this class implements, so the fully qualified name is required here.
     */
    private tw.pelrolio.android.ui.Report.presenter.ServiceFeeProjectView presenter;
    private ReportServiceFeeAdapter2 adapter;
    
    private RecyclerMainBinding binding;
    
    /**
     * Public key for the incoming extra; this class never reads it, so the caller and presenter
     * must use this constant rather than retyping the literal.
     */
    public static final String param_comm_id = "param_comm_id`";
    /**
     * Key under which onSelect stores the chosen bean in the result intent.
     */
    public static final String result_report_service_fee_project_bean = "result_report_service_fee_project_bean";
    
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // The binding must exist before openIntent, because view callbacks such as initActionBar
        // and initRecyclerView dereference it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_service_fee_project_select);
        presenter = new ServiceFeeProjectPresenter(this);
        presenter.openIntent(getIntent());
    }
    
    @Override
    public void initActionBar()
    {
        setSupportActionBar(binding.titleBar.toolbar);
        // Clears the toolbar's built-in title so only tvTitle shows text; setTitle later rewrites
        // tvTitle.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("费用项目选择");
    }
    
    @Override
    public void initRecyclerView()
    {
        // The activity is passed both as context and as the click listener, so row taps come back
        // to OnItemClick.
        adapter = new ReportServiceFeeAdapter2(this, this);
        //LayoutManager管理器
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Declares that content changes do not alter the RecyclerView's own size, so it can skip
        // re-measuring on updates.
        binding.recyclerView.setHasFixedSize(true);
        //设置Item增加、移除动画
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        //添加分割线(自定义的分割线)
        binding.recyclerView.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        //设置适配器
        binding.recyclerView.setAdapter(adapter);
    }
    
    @Override
    public void getReportServiceFeeProject(String commID)
    {
        // Progress is shown from onStart to onFinish. On success the list goes to the presenter
        // instead of straight into the adapter.
        addRequest(ServiceRequests.getIncidentServiceCostItemList(commID), new BaseObserver<BaseResponse<List<ReportServiceFeeProjectBean>>>()
        {
            @Override
            protected void onSuccess(BaseResponse<List<ReportServiceFeeProjectBean>> listBaseResponse)
            {
                handleProjects(listBaseResponse);
            }
            
            protected void handleProjects(BaseResponse<List<ReportServiceFeeProjectBean>> response)
            {
                presenter.showProjects(response.getData());
            }
            
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg)
            {
                // On failure only the message is shown; the current list stays as it was.
                showMsg(msg);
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
    
    /**
     * Intentionally empty: requests to show the no-content state have no effect on this screen.
     */
    @Override
    public void setNoContentVisible(int visibility)
    {
        
    }
    
    @Override
    public void setReportServiceFeeProjectList(List<ReportServiceFeeProjectBean> list)
    {
        // Replaces the adapter's items with the list the presenter chose for the current level.
        adapter.setItems(list);
    }
    
    @Override
    public void exit()
    {
        finish();
    }
    
    @Override
    public void onSelect(ReportServiceFeeProjectBean bean)
    {
        // Passing the bean as an extra requires it to be Serializable or Parcelable. finish() then
        // returns it to the caller.
        Intent intent = new Intent();
        intent.putExtra(result_report_service_fee_project_bean, bean);
        setResult(RESULT_OK, intent);
        finish();
    }
    
    @Override
    public void showSelectDialog(final ReportServiceFeeProjectBean serviceFeeProjectBean, boolean hasChildren)
    {
        // "选择此项" (pick this item) is always offered and returns the bean at once. "继续下一级" (next
        // level) is added only when hasChildren is true; it hands the bean back to the presenter
        // with true. Without children the dialog has a single button, although the message text
        // still speaks of sub-items.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("该费用项目存在子项,是否选用当前费用项目");
        
        builder.setNegativeButton("选择此项", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                onSelect(serviceFeeProjectBean);
            }
        });
        
        if (hasChildren)
        {
            builder.setPositiveButton("继续下一级", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    presenter.setProjectSelected(serviceFeeProjectBean, true);
                }
            });
        }
        
        builder.create().show();
    }
    
    
    @Override
    public void setTitle(String text)
    {
        binding.titleBar.tvTitle.setText(text);
    }
    
    @Override
    public void OnItemClick(ReportServiceFeeProjectBean serviceFeeProjectBean)
    {
        // The screen makes no choice on a tap; the presenter decides what to do with the tapped
        // project.
        presenter.showProject(serviceFeeProjectBean);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home and back both call presenter.init and consume the event, so the activity is not
        // finished by default. Leaving happens only through exit() or onSelect.
        if (item.getItemId() == android.R.id.home)
        {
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
}
