/*
 * Shows a paged list of incident warnings under three tabs, with a sliding cursor and capped count
 * badges on each tab. onCreate builds the binding and a ReportWarningPresenter, and hands the
 * presenter the launch intent. From then on the activity mostly forwards taps and refresh gestures
 * to the presenter and overrides view operations such as tab colours, badges, list contents and
 * refresh indicators. It issues both network requests itself and passes the parsed results back to
 * the presenter through setCount and showWarningCount. The cursor's position lives in currentIndex
 * and tabWidth, which switchView reads and updates.
 */
package tw.pelrolio.android.ui.Report;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.pritario.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter4.ReportWarningAdapter;
import tw.pelrolio.android.bean.Report.ReportWarningBean;
import tw.pelrolio.android.bean.Report.WarningCountBean;
import tw.pelrolio.android.databinding.RecordListBinding;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Report.presenter.WarningCountView;
import tw.pelrolio.android.ui.Report.presenter.impl.ReportWarningPresenter;
import tw.pelrolio.android.ui.Report.view.WarningListView;
import tw.pelrolio.android.view.BadgeView;

/**
 * 报事预警
 */
public class ReportWarningActivity extends BaseActivity implements ReportWarningAdapter.IncidentClickListener, WarningListView{
    public static final String State = "state";

    private RecordListBinding binding;
    /**
     * Typed as the WarningCountView interface but built as a ReportWarningPresenter; every
     * presenter call below goes through that interface.
     */
    private WarningCountView presenter;

    //当前索引
    private int currentIndex = 0;
    /**
     * Pixel width of one tab, set in initCursorPos; it stays 0 until then, so switchView would
     * animate over zero distance.
     */
    private int tabWidth;

    private ReportWarningAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_warning);
        presenter = new ReportWarningPresenter(this);
        // Anything read from the launch extras is read by the presenter, not by this activity.
        presenter.openIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.titleBar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("报事预警");
    }

    @Override
    public void initListener() {
        binding.tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three tabs pass the codes 1, 2 and 3 to the presenter, which decides the
                // colours, cursor move and list state for each.
                presenter.setVisibility(1);
            }
        });
        binding.tvAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setVisibility(2);
            }
        });
        binding.tvDispose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setVisibility(3);
            }
        });
    }

    @Override
    public void iniRecycleView() {
       // The activity is both the context and the IncidentClickListener, so row taps come back to
       // onClick at the bottom.
       adapter = new ReportWarningAdapter(ReportWarningActivity.this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(ReportWarningActivity.this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initFresh() {
        binding.refreshLayout.setSunStyle(true);
        // Load-more starts enabled; setLoadmore switches it later.
        binding.refreshLayout.setLoadMore(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh is handled by presenter.refresh.
                presenter.refresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // The load-more gesture calls presenter.clearList after the superclass handler
                // runs.
                presenter.clearList();
            }
        });
    }

    @Override
    public void initCursorPos() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        ViewGroup.LayoutParams para = binding.cursorView.getLayoutParams();
        // Integer division gives each of the three tabs a third of the screen, e.g. 1080 px gives
        // 360 px and 1081 px also gives 360 px.
        tabWidth = screenW / 3;
        para.width = tabWidth;
        binding.cursorView.setLayoutParams(para);
    }

    @Override
    public void onResult() {
        // Starts a refresh from code through the refresh layout rather than from a user gesture.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void setTvAciptTextColor(int color) {
        // color is a colour resource id, resolved against this context.
        binding.tvAccept.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvAssignTextColor(int color) {
        binding.tvAssign.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvDisposeTextColor(int color) {
        binding.tvDispose.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void switchView(int what) {
        Animation animation = new TranslateAnimation(
                currentIndex * tabWidth, what * tabWidth, 0, 0);
        // Updated after the animation is built, so the next move starts where this one ends.
        currentIndex = what;
        animation.setFillAfter(true);//True:图片停在动画结束位置
        animation.setDuration(300);
        binding.cursorView.startAnimation(animation);
    }

    @Override
    public void getWarningList(int state, int pageIndex, int pageSize) {
        // The observer has no type argument, so the success payload arrives as an Object and is
        // cast to the raw JSON string.
        addRequest(ServiceRequests.getIncidentWarningList(state, pageIndex, pageSize), new BaseObserver() {
            boolean result;
            int pageCount;
            String data;

            @Override
            protected void onSuccess(Object o) {
                parseResult((String) o);
            }

            protected void parseResult(String s) {
                // Reads the keys "Result", "PageCount" and "data". On a JSONException the trace is
                // printed, fields set before the failing key keep their new values, and the rest
                // keep false, 0 or null.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    result = jsonObject.getBoolean("Result");
                    pageCount = jsonObject.getInt("PageCount");
                    data = jsonObject.getString("data");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (result) {
                    // The raw data string and page count go to the presenter, which turns them
                    // into list content.
                    presenter.setCount(data, pageCount);
                } else {
                    // When Result is false, the data field is shown as the message text.
                    showMsg(data);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String errorString) {
                showMsg(errorString);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                // Runs however the request ends, so the progress bar and both refresh indicators
                // are cleared after success or failure.
                setProgressVisible(false);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void getIncidentWarningCount() {
        // Fetches the per-tab warning counts; the response's data bean goes to
        // presenter.showWarningCount.
        addRequest(ServiceRequests.getIncidentWarningCount(), new BaseObserver<BaseResponse<WarningCountBean>>() {
            @Override
            protected void onSuccess(BaseResponse<WarningCountBean> o) {
                handleCount(o);
            }

            protected void handleCount(BaseResponse<WarningCountBean> o) {
                presenter.showWarningCount(o.getData());
            }

            // On failure no message is shown; onFinish still hides the progress bar.
            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String errorString) {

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
    public void setNocontentVisible(int visible) {
        // visible is a View visibility constant such as View.VISIBLE or View.GONE.
        binding.noContent.layoutNoContent.setVisibility(visible);
    }

    @Override
    public void setList(List<ReportWarningBean> warningBeanList) {
        adapter.setWarnings(warningBeanList);
    }

    @Override
    public void addList(List<ReportWarningBean> warningBeanList) {
        adapter.addWarnings(warningBeanList);
    }

    @Override
    public void setTvAciptBadgeView(int data) {
        BadgeView badgeView1 = new BadgeView( this );
        badgeView1.setTargetView( binding.tvAccept);
        // Counts above 99 are capped at 99, so 150 shows as 99 while 42 shows as 42.
        int badgecout = data;
        if( badgecout > 99 ){
            badgecout = 99;
        }
        badgeView1.setBadgeCount(badgecout);
    }

    @Override
    public void setAssignBadgeView(int data) {
        BadgeView badgeView2 = new BadgeView( this );
        badgeView2.setTargetView( binding.tvAssign);
        // Same cap of 99 as the accept-tab badge.
        int badgecout = data;
        if( badgecout > 99 ){
            badgecout = 99;
        }
        badgeView2.setBadgeCount(badgecout);
    }

    @Override
    public void setDisposeBadgeView(int data) {
        BadgeView badgeView3 = new BadgeView( this );
        badgeView3.setTargetView( binding.tvDispose);
        // Same cap of 99 as the accept-tab badge.
        int badgecout = data;
        if( badgecout > 99 ){
            badgecout = 99;
        }
        badgeView3.setBadgeCount(badgecout);
    }

    @Override
    public void finishLoadmore() {
        // Stops both the load-more and the pull-to-refresh indicators, whichever is active.
        binding.refreshLayout.finishRefreshLoadMore();
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void toWarningDetailActivity(String commId, String incidentId) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_SINGLE_TOP means an existing detail screen on top of the stack is reused
        // instead of a new one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ReportWarningDetailActivity.class);
        intent.putExtra("IncidentID", incidentId);
        intent.putExtra("CommID", commId);
        // "ActivityFrom" set to "warning" tells the detail screen which list opened it; the IDs
        // travel under "IncidentID" and "CommID".
        intent.putExtra("ActivityFrom", "warning");

        startActivity(intent);
    }

    @Override
    public void setLoadmore(boolean b) {
        binding.refreshLayout.setLoadMore(b);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in initActionBar, closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 报事预警 IncidentClickListener
     */
    @Override
    public void onClick(String incidentID) {
        // The adapter's row tap forwards the incident ID to the presenter, which chooses what to
        // do with it.
        presenter.showMessage(incidentID);
    }
}
