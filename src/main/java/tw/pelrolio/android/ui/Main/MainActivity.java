/*
 * Runs the home screen. MainPresenter drives it by calling back the view methods here to set the
 * title, the module tiles, the push alias and the bottom bar, and tile and bar clicks go the other
 * way into the presenter. The requests for news, unread counts, the snatch-back flag, the login
 * check and the project list are started here with addRequest. Their parsed results are handed
 * back to the presenter. Each to... method opens one screen, a few of them with extras or
 * FLAG_ACTIVITY_SINGLE_TOP. onResume has the presenter rebuild the tiles every time the screen
 * comes back.
 */
package tw.pelrolio.android.ui.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.bht.lineroominspection.LineRoomInspectionActivity;
import com.example.bht.lineroominspection.LineRoomInspectionReformActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.GridSpanSizeLookup;

import java.util.List;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.inspectionplan.InspectionPlanActivity;
import tw.pelrolio.android.inspectionplan.InspectionReformActivity;
import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.CommunityAdapter;
import tw.pelrolio.android.adapter.MainAdapter;
import tw.pelrolio.android.app.AppUpdater;
import tw.pelrolio.android.app.ConfigStore;
import tw.pelrolio.android.bean.Main.MainBean;
import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.thvisitor.service.BaseResponse;
import tw.pelrolio.android.ui.BlueToochDeviceList.BlueToochDeviceListActivity;
import tw.pelrolio.android.ui.Main.Presenter.Impl.MainPresenterImpl;
import tw.pelrolio.android.ui.Main.Presenter.MainPresenter;
import tw.pelrolio.android.onlinesms.OnLineSMSActivity;
import tw.pelrolio.android.thvisitor.ThVisitorActivity;
import tw.pelrolio.android.ui.DailyWork.DailyWorkActivity;
import tw.pelrolio.android.ui.DecisionSupport.DecisionSupportActivity;
import tw.pelrolio.android.ui.Main.View.MainView;
import tw.pelrolio.android.ui.Equipment.EquipmentMaintenanceActivity;
import tw.pelrolio.android.ui.Equipment.EquipmentPatrolActivity;
import tw.pelrolio.android.ui.MeterReader.MeterAreaActivity;
import tw.pelrolio.android.ui.MeterReader.MeterReaderRoomActivity;
import tw.pelrolio.android.ui.News.NewsActivity;
import tw.pelrolio.android.ui.Search.ReportSearchActivity;
import tw.pelrolio.android.ui.Report.ReportDealActivity;
import tw.pelrolio.android.ui.Report.ReportDispatchSingleActivity;
import tw.pelrolio.android.ui.Report.ReportIndoorActivity;
import tw.pelrolio.android.ui.Report.ReportPublicActivity;
import tw.pelrolio.android.ui.Report.ReportRobSingleActivity;
import tw.pelrolio.android.ui.Report.ReportWarningActivity;
import tw.pelrolio.android.ui.User.UserCenterActivity;
import tw.pelrolio.android.ui.Web.MyWebViewActivity;
import tw.pelrolio.android.ui.YindaBlueToochDeviceList.YindaBlueToochDeviceListActiivty;
import tw.pelrolio.android.ui.internalInformation.InternalInformationActivity;

/**
 * 首页: the module tiles of this build with their badges, the project switch and the bottom bar.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements MainView, MainAdapter.ItemClickListener {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;
    @ViewInject(R.id.ll_bottom)
    private LinearLayout llBottom;
    @ViewInject(R.id.tv_user)
    private TextView tvUser;

    /**
     * Created in onCreate. Every callback and click handler below goes through it, so it has to
     * exist before any of them runs.
     */
    private MainPresenter mPresenter;
    private MainAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the presenter is built, because any view callback triggered
        // by init needs the injected fields and the bound @Event handlers.
        x.view().inject(this);
        mPresenter = new MainPresenterImpl(this, this);
        mPresenter.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and on every return from another screen, so tiles built by the
        // presenter are rebuilt each time.
        mPresenter.initMainEntity();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
    }

    @Override
    public void initRecyclerView() {
        adapter = new MainAdapter(this, this);
        // A grid four columns wide; GridSpanSizeLookup, given both the adapter and the manager,
        // decides how many of the four columns each item takes.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridSpanSizeLookup(adapter, manager));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(MainInfoBean bean) {
        // The choice of screen for a tile is made in the presenter, not here.
        mPresenter.dispatchFun(bean);
    }

    @Override
    public void setTitle(String title) {
        toolbarTitle.setText(title);
    }

    @Override
    public void setAlias(String alias) {
        // Registers the given alias for this device with JPush.
        JPushInterface.setAlias(getApplicationContext(), 222, alias);
    }

    @Override
    public void setTvUserVisible(int visible) {
        tvUser.setVisibility(visible);
    }

    @Override
    public void setLinearLayoutWeightSum(float weightSum) {
        llBottom.setWeightSum(weightSum);
    }

    @Override
    public void setMainEntity(List<MainBean> mainBeanList) {
        adapter.setItems(mainBeanList);
    }

    @Event(R.id.tv_switch)
    private void onSwitchProject(View view) {
        // The project switch, download and upload buttons go through the presenter, while the user
        // button below opens its screen directly.
        mPresenter.switchProject();
    }

    @Event(R.id.tv_download)
    private void onDownload(View view) {
        mPresenter.toDownload();
    }

    @Event(R.id.tv_upload)
    private void onUpload(View view) {
        mPresenter.toUpload();
    }

    @Event(R.id.tv_user)
    private void onUser(View view) {
        toUserCenterActivity();
    }

    /**
     * 本地任务数
     */
    @Override
    public void loadStatic() {
        // Each call asks the presenter to set the count for one module: line-room inspection, its
        // reform, quality check, quality improvement, equipment patrol, equipment maintenance and
        // inspection plan.
        mPresenter.setLineRoomInspectionCount();
        mPresenter.setLineRoomInspectionReformCount();
        mPresenter.setQualityCheckCount();
        mPresenter.setQualityImprovementCount();
        mPresenter.setEquipmentPatrolCount();
        mPresenter.setEquipmentMainenanceCount();
        mPresenter.setInspectionPlanCount();
    }

    /**
     * 新闻公告: stored locally, then counted as unread
     */
    @Override
    public void loadNews() {
        addRequest(ServiceRequests.getNewsList(), new BaseObserver<String>() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }

            @Override
            protected void onSuccess(String data) {
                // The response is parsed twice. The envelope is parsed first, then getData() is
                // turned back into JSON text and parsed into a typed list, which needs a TypeToken
                // because of the generic List type.
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    List<NewsInfoBean> news = new Gson().fromJson(response.getData().toString(), new TypeToken<List<NewsInfoBean>>() {
                    }.getType());
                    mPresenter.setNewsList(news);
                    // Runs after setNewsList, so the waiting-to-read count is worked out after
                    // this response's list is stored.
                    mPresenter.setWaitReadNewsCount();
                }
            }

            // Failures are left silent; nothing is shown and no count is changed.
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            }
        });
    }

    @Override
    public void getUnreadNewsCount(String userId) {
        addRequest(ServiceRequests.getUnreadNewsCount(userId), new BaseObserver<String>() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }

            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    try {
                        JSONObject count = new JSONObject(response.getData().toString());
                        // optInt returns 0 for a missing key, so {"Group":2,"Community":1} gives
                        // 3.
                        mPresenter.setUnreadNewsCount(count.optInt("Group") + count.optInt("Company") + count.optInt("Community"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            }
        });
    }

    /**
     * 是否开通抢单 ("1" or "0"), kept for 报事抢单
     */
    @Override
    public void getIsCanSnatchBack() {
        addRequest(ServiceRequests.getIsCanSnatchBack(), new BaseObserver<String>() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }

            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    // Stored as the text form of data, not converted to a boolean.
                    ConfigStore.getInstance().setCanSnatchBack(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            }
        });
    }

    @Override
    public void login(String username, String password, int type) {
        // The login type is sent as text, e.g. 1 becomes "1".
        addRequest(ServiceRequests.login(username, password, String.valueOf(type)), new BaseObserver<String>() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }

            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                // On a rejected login the server's message is shown and the user is sent to the
                // login screen; an accepted check needs no action.
                if (!response.isResult()) {
                    showMsg(response.getData().toString());
                    toLogin();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // A network failure only shows the message, and the user stays on this screen.
                showMsg(msg);
            }
        });
    }

    /**
     * 选择项目: the communities the user may work in, from the server
     */
    @Override
    public void getProject() {
        addRequest(ServiceRequests.getCommunityList(), new BaseObserver<String>() {
            @Override
            protected void onStart() {
                // The progress bar stays up from the start of the request until onFinish, whether
                // the request succeeds or fails.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                if (response.isResult()) {
                    List<Community> communities = new Gson().fromJson(response.getData().toString(), new TypeToken<List<Community>>() {
                    }.getType());
                    mPresenter.showProjectList(communities);
                } else {
                    // On a rejection, data holds the message to show instead of the list.
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    public void showProjectList(List<Community> communities) {
        // Inflated with no parent because the dialog becomes its parent through setView.
        View view = getLayoutInflater().inflate(R.layout.dialog_project_list, null);
        final CommunityAdapter communityAdapter = new CommunityAdapter(this, communities);
        ListView listView = (ListView) view.findViewById(R.id.lv_project);
        listView.setAdapter(communityAdapter);
        ((EditText) view.findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before filtering, so "  A " filters by "A".
                communityAdapter.filterByName(s.toString().trim());
            }
        });
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("切换项目").setView(view).create();
        // The dialog is dismissed before the selection is passed on. The position is resolved
        // through communityAdapter, the adapter the list is showing.
        listView.setOnItemClickListener((parent, item, position, id) -> {
            dialog.dismiss();
            mPresenter.selectCommunity(communityAdapter.getCommunity(position));
        });
        dialog.show();
    }

    @Override
    public void checkTimeDiffenerces() {
        // nothing in this build asks for it
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void checkUpdate() {
        new AppUpdater(this).checkUpdate();
    }

    @Override
    public void clearRequest() {
        // Clears the subscription held by the base activity.
        subscription.clear();
    }

    @Override
    public void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing this screen takes it off the back stack, so leaving the login screen does not
        // return here.
        finish();
    }

    @Override
    public void toWebView(String url) {
        Intent intent = new Intent(this, MyWebViewActivity.class);
        // The link goes in the "Url" extra; toMyWebViewActivity uses a different key.
        intent.putExtra("Url", url);
        startActivity(intent);
    }

    @Override
    public void toMyWebViewActivity() {
        Intent intent = new Intent(this, MyWebViewActivity.class);
        // The address comes from the EFOS_URL string resource and goes in the "EFOSUrl" extra, not
        // "Url".
        intent.putExtra("EFOSUrl", getString(R.string.EFOS_URL));
        startActivity(intent);
    }

    @Override
    public void toUserCenterActivity() {
        startActivity(new Intent(this, UserCenterActivity.class));
    }

    @Override
    public void toNewsAtivity() {
        startActivity(new Intent(this, NewsActivity.class));
    }

    @Override
    public void toInternalInformationActivity() {
        startActivity(new Intent(this, InternalInformationActivity.class));
    }

    @Override
    public void toInsideManageActivity() {
        // Opens the same screen as toDailyWorkActivity, but adds dailyType "insideManage".
        startActivity(new Intent(this, DailyWorkActivity.class).putExtra("dailyType", "insideManage"));
    }

    // The screens below belong to modules that are not in the build yet; each module's issue
    // fills its own.

    @Override
    public void toEquipmentMaintenaceActivity() {
        startActivity(new Intent(this, EquipmentMaintenanceActivity.class));
    }

    @Override
    public void toEquipmentPatrolActivity() {
        startActivity(new Intent(this, EquipmentPatrolActivity.class));
    }

    @Override
    public void toInspectionPlanActivity() {
        startActivity(new Intent(this, InspectionPlanActivity.class));
    }

    @Override
    public void toDailyWorkActivity() {
        startActivity(new Intent(this, DailyWorkActivity.class));
    }

    @Override
    public void toMeterReaderRoomActivity(boolean area) {
        Intent intent = new Intent(this, MeterReaderRoomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The boolean area goes to the meter-reading screen under "type".
        intent.putExtra("type", area);
        startActivity(intent);
    }

    @Override
    public void toQualityCheckActivity() {
        startActivity(new Intent(this, tw.pelrolio.android.ui.Quality.QualityCheckActivity.class));
    }

    @Override
    public void toQualityImprovementActivity() {
        startActivity(new Intent(this, tw.pelrolio.android.ui.Quality.QualityImprovementActivity.class));
    }

    @Override
    public void toOnLineSMSActivity() {
        startActivity(new Intent(this, OnLineSMSActivity.class));
    }

    @Override
    public void toThVisitorActivity() {
        startActivity(new Intent(this, ThVisitorActivity.class));
    }

    @Override
    public void toLineRommInspectionActivity() {
        startActivity(new Intent(this, LineRoomInspectionActivity.class));
    }

    @Override
    public void toInspectionReformActivity() {
        startActivity(new Intent(this, InspectionReformActivity.class));
    }

    @Override
    public void toLineRommInspReformActivity() {
        startActivity(new Intent(this, LineRoomInspectionReformActivity.class));
    }

    @Override
    public void toDecisionSupportActivity() {
        startActivity(new Intent(this, DecisionSupportActivity.class));
    }

    @Override
    public void toReportPublicActivity() {
        startActivity(new Intent(this, ReportPublicActivity.class));
    }

    @Override
    public void toReportIndoorActivity() {
        startActivity(new Intent(this, ReportIndoorActivity.class));
    }

    @Override
    public void toReportWarningActivity() {
        startActivity(new Intent(this, ReportWarningActivity.class));
    }

    @Override
    public void toReportDealActivity() {
        startActivity(new Intent(this, ReportDealActivity.class));
    }

    @Override
    public void toReportDispatchSingleActivity() {
        startActivity(new Intent(this, ReportDispatchSingleActivity.class));
    }

    @Override
    public void toReportRobSingleActivity() {
        startActivity(new Intent(this, ReportRobSingleActivity.class));
    }

    @Override
    public void toMeterAreaActivity() {
        Intent intent = new Intent(this, MeterAreaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void toReportSearchActivity(boolean isOutdoors) {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.setClass(this, ReportSearchActivity.class);
        // isOutdoors goes under the key that ReportSearchActivity defines as param.
        it.putExtra(ReportSearchActivity.param, isOutdoors);
        startActivity(it);
    }

    @Override
    public void toDownload() {
        startActivity(new Intent(this, DownloadActivity.class));
    }

    @Override
    public void toUpload() {
        startActivity(new Intent(this, UploadActivity.class));
    }

    @Override
    public void toBlueToochDeviceListActivity() {
        startActivity(new Intent(this, BlueToochDeviceListActivity.class));
    }

    @Override
    public void toYindaBlueToochDeviceListActiivty() {
        startActivity(new Intent(this, YindaBlueToochDeviceListActiivty.class));
    }
}
