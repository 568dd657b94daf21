/*
 * Lets the user pick a department from a first-level list and can add a report user. The
 * SectionPresenter is built from the launching intent after xUtils injects the views. The
 * presenter asks this view to set up the list, load departments in full or by code, and show
 * results. Load failures pass null to the presenter's callbacks, so the presenter hears back
 * either way. The hardware back key is swallowed, so the toolbar's up arrow is the way to leave. A
 * successful addReportUser finishes the activity.
 */
package tw.pelrolio.android.ui.DailyWork;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.SectionAdapter;
import tw.pelrolio.android.bean.SectionBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.DailyWork.presenter.SectionPresenter;
import tw.pelrolio.android.ui.DailyWork.presenter.impl.SectionPresenterImpl;
import tw.pelrolio.android.ui.DailyWork.view.AskView;

/**
 * 部门选择界面(第一级)
 */
@ContentView(R.layout.activity_section)
public class SectionActivity extends BaseActivity implements AskView {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.toolbar_title)
    private TextView titleView;

    /**
     * Filled through the adapter created in initListView. Item clicks go to itemClickListener.
     */
    @ViewInject(R.id.lv_section)
    private ListView sectionList;
    private SectionAdapter adapter;
    private SectionPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before initPresenter, because the presenter's calls into
        // initActionBar and initListView use the injected toolbar and list.
        x.view().inject(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new SectionPresenterImpl(this);
        // The presenter reads whatever extras the launching intent carries to decide what to show
        // first.
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        titleView.setText("部门选择(第1级)");
    }

    @Override
    public void initListView() {
        adapter = new SectionAdapter(this);
        sectionList.setAdapter(adapter);
        sectionList.setOnItemClickListener(itemClickListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        //拦截返回键
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
           return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter item is cast to SectionBean, and a null item is ignored instead of being
            // passed to the presenter.
            SectionBean bean = (SectionBean) adapter.getItem(position);
            if (bean != null) {
                presenter.onSectionSelected(bean);
            }
        }
    };

    @Override
    public void loadSections() {
        addRequest(ServiceRequests.getSectionList(), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleSectionsByName((BaseResponse<List<SectionBean>>) o);
            }

            protected void handleSectionsByName(BaseResponse<List<SectionBean>> response) {
                presenter.onSectionsLoaded(response.getData());
            }

            @Override
            protected void onFailure(Throwable t, boolean isNetWorkError, String errorMsg) {
                // Null is passed before the message is shown, so the presenter gets a result on
                // both success and failure and can react to an empty load.
                presenter.onSectionsLoaded(null);
                showMsg(errorMsg);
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
    public void setList(List<SectionBean> list, boolean filterList) {
        // The list replaces the adapter's data wholesale.
        adapter.setData(list);
    }

    @Override
    public void loadSectionsByCode(String corpCode) {
        addRequest(ServiceRequests.getSectionListByCode(corpCode), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleNameSectionList((BaseResponse<List<SectionBean>>) o);
            }

            protected void handleNameSectionList(BaseResponse<List<SectionBean>> response) {
                // Results of the lookup by code go to onSearchResults, not onSectionsLoaded, so
                // the presenter can treat them apart from the full list.
                presenter.onSearchResults(response.getData());
            }

            @Override
            protected void onFailure(Throwable t, boolean isNetWorkError, String errorMsg) {
                presenter.onSearchResults(null);
                showMsg(errorMsg);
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
    public void addReportUser(String userCode) {
        // This observer is typed as BaseObserver<BaseResponseBean>, so onSuccess receives the
        // response without a cast.
        addRequest(ServiceRequests.addReportUser(userCode), new BaseObserver<BaseResponseBean>() {
            @Override
            protected void onSuccess(BaseResponseBean response) {
                // The server's data text is always shown. The activity closes only when isResult
                // is true, so a failed add leaves the user on the picker. When started from
                // ReportTargetActivity, finishing brings that screen back and its onRestart
                // reloads the targets.
                showMsg(response.getData().toString());
                if (response.isResult()) {
                    exit();
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean isNetWorkError, String errorMsg) {
                showMsg(errorMsg);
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

    public void exit() {
        finish();
    }

}
