/*
 * Shows the details of one reported incident in one of two layouts, a "warning" layout and a query
 * layout, and the contacts and lifecycle schedule that go with it. The activity is the view for a
 * presenter built in onCreate. It issues the network requests, parses the replies with Gson and
 * hands the beans back to the presenter, which decides what to show. The layout is filled through
 * the overridden view methods (initActionBar, initRecyclerView, setTaskDetails, setScheduleList,
 * showPhoneDialog). Clicks on schedule phones, dialog entries and the dial action are sent back to
 * the presenter rather than handled here.
 */
package tw.pelrolio.android.ui.Report;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.pritario.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.taltarix.android.base.adapter.FileListAdapter;
import com.taltarix.android.base.adapter.GridSpanSizeLookup;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.model.FileGroup;
import com.taltarix.android.base.storage.AppConfig;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.report.PhoneListAdapter;
import tw.pelrolio.android.adapter.report.ScheduleListAdapter;
import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ScheduleBean;
import tw.pelrolio.android.databinding.ActivityReportWarningDetailBinding;
import tw.pelrolio.android.databinding.RecyclerPanelBinding;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.Report.presenter.ScheduleView;
import tw.pelrolio.android.ui.Report.presenter.impl.ReportDetailPresenter3;
import tw.pelrolio.android.ui.Report.view.IncidentLifecycleView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

/**
 * Acts as listener for three adapters (files, phone dialog entries, schedule mobiles) and as the
 * presenter's view, so most public methods here are callbacks invoked from elsewhere rather than
 * entry points.
 */
public class ReportWarningDetailActivity extends BaseActivity implements FileListAdapter.FileActionListener, PhoneListAdapter.PhoneClickListener, ScheduleListAdapter.MobileClickListener, IncidentLifecycleView {

    public static final String ActivityFrom = "ActivityFrom";

    /**
     * Root data binding for the whole screen. Every view method writes through it, so it must be
     * set before any presenter callback arrives.
     */
    private ActivityReportWarningDetailBinding binding;

    /**
     * Driven by the view callbacks below; parsed responses and click events are forwarded to it.
     */
    private ScheduleView presenter;

    /**
     * Created lazily on the first dialog and reused for every later one; only its phone array is
     * replaced.
     */
    private PhoneListAdapter phoneAdapter;

    private ScheduleListAdapter scheduleAdapter;

    /**
     * Holds the most recently shown phone dialog so a click on one of its entries can dismiss it.
     */
    private AlertDialog phoneDialog;

    /**
     * Backs rvReportPhotos and rvProcessPhotos respectively; both are created in initRecyclerView
     * and stay null until then.
     */
    private FileListAdapter warningPhotoAdapter;

    private FileListAdapter processPhotoAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is bound before the presenter exists because openIntent may immediately
        // call back into methods that use binding.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_reportwarning_details);

        this.presenter = new ReportDetailPresenter3(this);
        // Hands the launching intent to the presenter, which reads its extras and drives the rest
        // of the setup through the view callbacks.
        presenter.openIntent(getIntent());


    }
    @Override
    public void initActionBar(String ReportType) {
        setSupportActionBar(binding.titleBar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        // Any value other than "warning" gets the query title, so ReportType must be non-null
        // here.
        binding.titleBar.tvTitle.setText(ReportType.equals("warning")?"报事预警":"报事查询");
        // The schedule list is wired up here rather than in initRecyclerView, so initActionBar
        // must run before setScheduleList or scheduleAdapter is still null.
        scheduleAdapter = new ScheduleListAdapter(this, this);
        binding.rvSchedule.setLayoutManager(new LinearLayoutManager(this));
        // Turning off nested scrolling lets the list move with its enclosing scrolling layout
        // instead of scrolling on its own.
        binding.rvSchedule.setNestedScrollingEnabled(false);
        binding.rvSchedule.setHasFixedSize(true);

        binding.rvSchedule.setItemAnimator(new DefaultItemAnimator());
        binding.rvSchedule.setAdapter(scheduleAdapter);
    }

    @Override
    public void exit() {
         this.finish();
    }


    @Override
    public void getTaskDetails(String incidentID, String reportType) {
        // Progress is shown between onStart and onFinish. A failure only shows the message, so the
        // presenter receives nothing in that case.
        addRequest(
                ServiceRequests.getUntreatedIncidentView2(incidentID,reportType),
                new BaseObserver<BaseResponse<JsonElement>>() {
                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<JsonElement> response) {
                        handleDetails(response);
                    }

                    void handleDetails(BaseResponse<JsonElement> response) {
                        // The response data is expected to be a JSON array, even though a single
                        // incident is shown; the presenter receives the whole list.
                        List<ReportDealDetailBean> beans = new Gson().fromJson(
                                response.getData(),
                                new TypeToken<List<ReportDealDetailBean>>() {
                                }.getType());

                        presenter.showDealDetails(beans);

                    }

                    @Override
                    protected void onFailure(Throwable ex, boolean blocked, String message) {
                        showMsg(message);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }
                });
    }

    @Override
    public void getIncidentLifecycle(String IncidentID, int checkType) {
        addRequest(
                ServiceRequests.getIncidentLifecycle(IncidentID, checkType),
                new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        handleLifecycle(response);
                    }

                    protected void handleLifecycle(String response) {
                        // The lifecycle reply arrives as a raw string, so it is parsed twice:
                        // first into the envelope to read the result flag, then its data, turned
                        // back into text, into the schedule list.
                        BaseResponseBean responseBean = new Gson().fromJson(response, new TypeToken<BaseResponseBean>() {}.getType());
                        if(responseBean.isResult()) {
                            List<ScheduleBean> beanList = new Gson().fromJson(responseBean.getData().toString(), new TypeToken<List<ScheduleBean>>() {
                            }.getType());
                            presenter.showSchedules(beanList);
                        }else {
                            // A false result and a transport failure both end in
                            // showSchedules(null), so the presenter has to handle a null list.
                            presenter.showSchedules(null);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean result, String message) {
                        presenter.showSchedules(null);
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }
                }
        );
    }


    @Override
    public void setScheduleList(List<ScheduleBean> schedules) {
        scheduleAdapter.setSchedules(schedules);
    }

    @Override
    public void showPhoneDialog(String[] phones) {
        // The adapter survives between dialogs, but a fresh layout and dialog are inflated on
        // every call.
        if(phoneAdapter == null) {
            phoneAdapter = new PhoneListAdapter(this, this);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // This local binding shadows the activity's binding field and belongs only to the dialog
        // view.
        RecyclerPanelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.dialog_phone_list, null, false);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);

        phoneAdapter.setPhones(phones);
        binding.recyclerView.setAdapter(phoneAdapter);

        builder.setView(binding.getRoot());
        // Overwrites phoneDialog, so only the newest dialog can be dismissed from onclick(String).
        phoneDialog = builder.create();
        phoneDialog.show();
    }

    @Override
    public void hintDialog(String phone) {
        // Passes the selected phone to the presenter's setDate, which acts on it.
        presenter.setDate(phone);
    }

    @Override
    public void callPhone(final String mobile) {

        // CALL_PHONE is requested even though ACTION_DIAL only opens the dialer with the number
        // filled in. When permission is denied, the number is copied to the clipboard instead and
        // the user is told to dial it themselves.
        requestPermission(
                Manifest.permission.CALL_PHONE,
                new Consumer<Boolean>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void accept(Boolean accept) throws Exception {
                        if (accept) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                            startActivity(intent);
                        } else {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("报事联系电话", mobile);

                            assert clipboard != null;
                            clipboard.setPrimaryClip(clip);
                            showMsg("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打");
                        }
                    }
                });

    }

    @Override
    public void initRecyclerView() {
        warningPhotoAdapter = new FileListAdapter(this, this);
        warningPhotoAdapter.setDeleteVisible(false);

        // Four columns per row; each item's span is left to GridSpanSizeLookup, which is bound to
        // this adapter and layout manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(
                new GridSpanSizeLookup(warningPhotoAdapter, gridLayoutManager));

        binding.rvReportPhotos.setLayoutManager(gridLayoutManager);
        // Item size varies with the photo groups, so fixed size is off here, unlike the schedule
        // list.
        binding.rvReportPhotos.setHasFixedSize(false);

        binding.rvReportPhotos.setItemAnimator(new DefaultItemAnimator());
        binding.rvReportPhotos.setNestedScrollingEnabled(false);
        binding.rvReportPhotos.setAdapter(warningPhotoAdapter);


        // The processing-photo grid repeats the report grid setup with its own adapter and layout
        // manager; a manager cannot be shared between two RecyclerViews.
        processPhotoAdapter = new FileListAdapter(this, this);
        processPhotoAdapter.setDeleteVisible(false);

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 4);
        gridLayoutManager1.setSpanSizeLookup(new GridSpanSizeLookup(processPhotoAdapter, gridLayoutManager1));

        binding.rvProcessPhotos.setLayoutManager(gridLayoutManager1);
        binding.rvProcessPhotos.setHasFixedSize(false);

        binding.rvProcessPhotos.setItemAnimator(new DefaultItemAnimator());
        binding.rvProcessPhotos.setNestedScrollingEnabled(false);
        binding.rvProcessPhotos.setAdapter(processPhotoAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes the screen through
        // exit().
        if (item.getItemId() == android.R.id.home) {
            exit();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onclick(List<ScheduleBean.MobileBean> listMobile) {
        // Each contact becomes one "userName-mobile" string, for example user Li with mobile
        // 13800000000 gives "Li-13800000000". The presenter receives these combined labels, not
        // bare numbers.
        String[] strMobiles = new String[listMobile.size()];
        for (int index = 0; index < listMobile.size(); index++) {
            strMobiles[index] = listMobile.get(index).getUserName() + "-" + listMobile.get(index).getMobile();
        }
        presenter.showOptions(strMobiles);
    }

    @Override
    public void onclick(String phone) {
        // The dialog is dismissed before the presenter is notified, so a follow-up dialog from
        // showMessage does not stack on top of it.
        if(phoneDialog != null) {
            phoneDialog.dismiss();
        }

        presenter.showMessage(phone);
    }

    @Override
    public void onClick(String path) {

    }

    @Override
    public void onDelClick(String path) {

    }

    @Override
    public void addPicture(List<String> dataList, int position) {

    }


    @SuppressLint("SetTextI18n")
    @Override
    public void setTaskDetails(ReportDealDetailBean detailBean,String ReportType) {

        // Only the literal "warning" selects the warning panel. Any other value shows the query
        // panel, and only that panel loads photos.
        if (ReportType.equals("warning")){
            binding.llQuery.setVisibility(View.GONE);
            binding.llWarning.setVisibility(View.VISIBLE);

            binding.tvWarningCommName.setText(detailBean.getCommName());
            binding.tvWarningIncidentNum.setText(detailBean.getIncidentNum());
            binding.tvWarningContent.setText(CommonUtils.isStringEmpty(detailBean.getIncidentContent()) ? "无" : detailBean.getIncidentContent());
            //报事时间
            binding.tvWarningIncidentDate.setText(detailBean.getIncidentDate());
            //业主
            binding.tvWarningCustName.setText(CommonUtils.isStringEmpty(detailBean.getCustName()) ? detailBean.getIncidentMan() : detailBean.getCustName());
            // The build's VERSION_TYPE resource picks the room field: the two listed variants show
            // the room name, and every other variant shows community name plus room sign.
            if(getResources().getString(R.string.VERSION_TYPE).equals("hongkun")||getResources().getString(R.string.VERSION_TYPE).equals("hongkun_test")){
                //房屋名称
                binding.tvWarningRoomLabel.setText("房屋名称：");
                binding.tvWarningRoom.setText(CommonUtils.isStringEmpty(detailBean.getRoomName()) ? "无" : detailBean.getRoomName());
            }else{
                //房屋编号
                binding.tvWarningRoomLabel.setText("房屋编号：");
                // "无" appears only when the room sign is empty; otherwise the community name is
                // prefixed, for example community A and sign 1-101 give "A1-101".
                binding.tvWarningRoom.setText(CommonUtils.isStringEmpty(detailBean.getRoomSign()) ? "无" : detailBean.getCommName() +detailBean.getRoomSign());
            }
            //报事方式
            binding.tvWarningIncidentMode.setText(CommonUtils.isStringEmpty(detailBean.getIncidentMode()) ? "无" : detailBean.getIncidentMode());
            binding.tvWarningDispLimit.setText(detailBean.getDispLimit() + "小时");
            binding.tvWarningDealLimit.setText(detailBean.getDealLimit() + "小时");
            binding.tvWarningReplyLimit.setText(detailBean.getReplyLimit() + "小时");
            //剩余时间
            String systemDateStr = DateUtils.formatMillis(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
            long completeTimeInt = 0;

            // once a reply exists, the reference time is the reply time instead of now
            if (!CommonUtils.isStringEmpty(detailBean.getDispDate()) && !CommonUtils.isStringEmpty(detailBean.getMainEndDate()) && !CommonUtils.isStringEmpty(detailBean.getReplyDate())) {
                // A reply date in either dash or slash form is normalised to the dash pattern by
                // parsing to millis and formatting back.
                systemDateStr = DateUtils.formatMillis(DateUtils.parseToMillis(detailBean.getReplyDate(), detailBean.getReplyDate().contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyy/MM/dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
            }

            // The deadline depends on the furthest stage reached. With no dispatch date, it is the
            // incident date plus the dispatch limit. With dispatch but no main end date, it is the
            // dispatch date plus the deal limit. Otherwise it is the main end date plus the reply
            // limit, and the reply date only changes the reference time. Example: dispatched at
            // 10:00 with a 4-hour deal limit and no end date gives a 14:00 deadline, so at 12:30
            // the difference covers 1.5 hours.
            completeTimeInt  = !CommonUtils.isStringEmpty(detailBean.getDispDate()) ? !CommonUtils.isStringEmpty(detailBean.getMainEndDate()) ? !CommonUtils.isStringEmpty(detailBean.getReplyDate()) ? DateUtils.parseToMillis(detailBean.getMainEndDate(), detailBean.getMainEndDate().contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyy/MM/dd HH:mm:ss") +     detailBean.getReplyLimit() * 60 * 60 * 1000L : DateUtils.parseToMillis(detailBean.getMainEndDate(),detailBean.getMainEndDate().contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyy/MM/dd HH:mm:ss") +  detailBean.getReplyLimit() * 60 * 60 * 1000L : DateUtils.parseToMillis(detailBean.getDispDate(), detailBean.getDispDate().contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyy/MM/dd HH:mm:ss") +  detailBean.getDealLimit() * 60 * 60 * 1000L :  DateUtils.parseToMillis(detailBean.getIncidentDate(), detailBean.getIncidentDate().contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyy/MM/dd HH:mm:ss") +  detailBean.getDispLimit() * 60 * 60 * 1000L;

            String completeDateStr = DateUtils.formatMillis(completeTimeInt,"yyyy-MM-dd HH:mm:ss");
            // Mode 0 is passed through to DateUtils unchanged; the text depends only on the
            // deadline and the reference time.
            binding.tvWarningRemainingTime.setText(DateUtils.formatTimeDiffWithMode(completeDateStr, systemDateStr, 0));
        }else {
            binding.llQuery.setVisibility(View.VISIBLE);
            binding.llWarning.setVisibility(View.GONE);

            binding.tvQueryIncidentNum.setText(detailBean.getIncidentNum());
            // This label and room value are set first, then always replaced by the incident-place
            // check further down.
            if(getResources().getString(R.string.VERSION_TYPE).equals("hongkun")||getResources().getString(R.string.VERSION_TYPE).equals("hongkun_test")){
                //房屋名称
                binding.tvQueryRoomLabel.setText("房屋名称：");
                binding.tvQueryRoom.setText(CommonUtils.isStringEmpty(detailBean.getRoomName()) ? "无" : detailBean.getRoomName());
            }else{
                //房屋编号
                binding.tvQueryRoomLabel.setText("房屋编号：");
                binding.tvQueryRoom.setText(CommonUtils.isStringEmpty(detailBean.getRoomSign()) ? "无" : detailBean.getCommName() +detailBean.getRoomSign());
            }
            binding.tvQueryContent.setText(CommonUtils.isStringEmpty(detailBean.getIncidentContent()) ? "无" : detailBean.getIncidentContent());
            binding.tvQueryIncidentDate.setText(detailBean.getIncidentDate());
            binding.tvQueryPhone.setText(CommonUtils.isStringEmpty(detailBean.getPhone()) ? "无" : detailBean.getPhone());
            binding.tvQueryCommName.setText(CommonUtils.isStringEmpty(detailBean.getCommName()) ? "无" : detailBean.getCommName());
            binding.tvQueryIncidentMan.setText(CommonUtils.isStringEmpty(detailBean.getIncidentMan()) ? "无" : detailBean.getIncidentMan());
            // Only the exact place "业主权属" shows the bare room sign without the community prefix;
            // any other or empty place shows the location name under the public-area label.
            if(!CommonUtils.isStringEmpty(detailBean.getIncidentPlace())&&detailBean.getIncidentPlace().equals("业主权属")){
                binding.tvQueryRoomLabel.setText("房屋编号：");
                binding.tvQueryRoom.setText(CommonUtils.isStringEmpty(detailBean.getRoomSign()) ? "无" : detailBean.getRoomSign());
            }else{
                binding.tvQueryRoomLabel.setText("公区区域：");
                binding.tvQueryRoom.setText(CommonUtils.isStringEmpty(detailBean.getLocationName()) ? "无" : detailBean.getLocationName());
            }
            binding.tvQueryDispLimit.setText(detailBean.getDispLimit() + "小时");
            binding.tvQueryDealLimit.setText(detailBean.getDealLimit() + "小时");
            binding.tvQueryReplyLimit.setText(detailBean.getReplyLimit() + "小时");
            //剩余时间
            String systemDateStr = DateUtils.formatMillis(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
            long completeTimeInt = 0;

            // once a reply exists, the reference time is the reply time instead of now
            if (!CommonUtils.isStringEmpty(detailBean.getDispDate()) && !CommonUtils.isStringEmpty(detailBean.getMainEndDate()) && !CommonUtils.isStringEmpty(detailBean.getReplyDate())) {
                systemDateStr = DateUtils.formatMillis(DateUtils.parseToMillis(detailBean.getReplyDate(), detailBean.getReplyDate().contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyy/MM/dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
            }

            // Same staged deadline rule as the warning branch: incident plus dispatch limit,
            // dispatch plus deal limit, or main end plus reply limit.
            completeTimeInt  = !CommonUtils.isStringEmpty(detailBean.getDispDate()) ? !CommonUtils.isStringEmpty(detailBean.getMainEndDate()) ? !CommonUtils.isStringEmpty(detailBean.getReplyDate()) ? DateUtils.parseToMillis(detailBean.getMainEndDate(), detailBean.getMainEndDate().contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyy/MM/dd HH:mm:ss") +     detailBean.getReplyLimit() * 60 * 60 * 1000L : DateUtils.parseToMillis(detailBean.getMainEndDate(),detailBean.getMainEndDate().contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyy/MM/dd HH:mm:ss") +  detailBean.getReplyLimit() * 60 * 60 * 1000L : DateUtils.parseToMillis(detailBean.getDispDate(), detailBean.getDispDate().contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyy/MM/dd HH:mm:ss") +  detailBean.getDealLimit() * 60 * 60 * 1000L :  DateUtils.parseToMillis(detailBean.getIncidentDate(), detailBean.getIncidentDate().contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyy/MM/dd HH:mm:ss") +  detailBean.getDispLimit() * 60 * 60 * 1000L;

            String completeDateStr = DateUtils.formatMillis(completeTimeInt,"yyyy-MM-dd HH:mm:ss");

            binding.tvQueryRemainingTime.setText(DateUtils.formatTimeDiffWithMode(completeDateStr, systemDateStr, 0));

            // Image fields are comma-separated path lists. Empty or missing values become
            // zero-length arrays, so the loops below simply add nothing.
            String reportingPictures = CommonUtils.isStringEmpty(detailBean.getIncidentImgs()) ? "" : detailBean.getIncidentImgs();
            String processingPictures = CommonUtils.isStringEmpty(detailBean.getProcessIncidentImgs()) ? "" : detailBean.getProcessIncidentImgs();
            String[] reportingArrays = CommonUtils.isStringEmpty(reportingPictures) ? new String[0] : reportingPictures.split(",");
            String[] processingArrays = CommonUtils.isStringEmpty(processingPictures) ? new String[0] : processingPictures.split(",");
            List<FileGroup> reportGroups = new ArrayList<>();
            List<FileGroup> processingGroups = new ArrayList<>();

            FileGroup reportGroup = new FileGroup();
            FileGroup processingGroup = new FileGroup();
            reportGroup.title = "报事图片";
            reportGroup.paths = new ArrayList<>();
            processingGroup.title = "处理图片";
            processingGroup.paths = new ArrayList<>();

            for (String reportingArray : reportingArrays) {
                // Empty entries, such as those produced by a trailing comma, are skipped before
                // any path handling.
                if (!CommonUtils.isStringEmpty(reportingArray)) {
                    String path = reportingArray;
                    // Relative server paths are those containing "m_main" in any case and lacking
                    // "http". They get the part of the configured URL before "/Hm/M_Main/" as
                    // their prefix. If the URL does not contain that marker, the whole URL is used
                    // as the prefix.
                    if (reportingArray.toLowerCase().contains("m_main")&&!reportingArray.contains("http")
                            && !CommonUtils.isStringEmpty(AppConfig.getInstance().getUrl())) {
                        path =(AppConfig.getInstance().getUrl().split("/Hm/M_Main/"))[0] + reportingArray;
                    }
                    // The check is case-sensitive and covers only "jpg", so other image types and
                    // upper-case extensions are dropped.
                    if (path.endsWith("jpg")) {
                        reportGroup.paths.add(path);
                        Log.e("检查报事照片",path);
                    }
                }
            }

            // Processing photos follow exactly the same filtering and prefix rule as report
            // photos, into their own group.
            for (String processingArray : processingArrays) {
                if (!CommonUtils.isStringEmpty(processingArray)) {
                    String path = processingArray;
                    if (processingArray.toLowerCase().contains("m_main")&&!processingArray.contains("http")
                            && !CommonUtils.isStringEmpty(AppConfig.getInstance().getUrl())) {
                        path =(AppConfig.getInstance().getUrl().split("/Hm/M_Main/"))[0] + processingArray;
                    }
                    if (path.endsWith("jpg")) {
                        processingGroup.paths.add(path);
                        Log.e("检查处理照片",path);
                    }
                }
            }
            // Each list always holds exactly one titled group, even when that group has no paths.
            reportGroups.add(reportGroup);
            processingGroups.add(processingGroup);
            showPhotoLists(reportGroups, processingGroups);
        }
    }

    /**
     * Requires initRecyclerView to have run first, since the adapters are only created there. Each
     * list is handled on its own: an empty list shows its placeholder and hides its grid.
     */
    private void showPhotoLists(List<FileGroup> reportingPics, List<FileGroup> processingPics) {
        if (CommonUtils.isListEmpty(reportingPics)) {
            binding.emptyReportPhotos.setVisibility(View.VISIBLE);
            binding.rvReportPhotos.setVisibility(View.GONE);
        } else {
            binding.emptyReportPhotos.setVisibility(View.GONE);
            binding.rvReportPhotos.setVisibility(View.VISIBLE);

            // setGroups receives the groups exactly as built by the caller; this method does not
            // copy or filter them.
            warningPhotoAdapter.setGroups(reportingPics);
        }

        if (CommonUtils.isListEmpty(processingPics)) {
            binding.emptyProcessPhotos.setVisibility(View.VISIBLE);
            binding.rvProcessPhotos.setVisibility(View.GONE);
        } else {
            binding.emptyProcessPhotos.setVisibility(View.GONE);
            binding.rvProcessPhotos.setVisibility(View.VISIBLE);

            processPhotoAdapter.setGroups(processingPics);
        }


    }

    /**
     * Reads the app name through the xUtils application context rather than this activity.
     */
    public  String getAppName(){
        return x.app().getString(R.string.app_name);
    }
}
