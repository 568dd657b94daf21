/*
 * Fragment that acts as the passive view of a DealReportPresenter for one report deal screen
 * inside a ReportDealDetailActivity. createView inflates the data-bound layout, caches the host
 * activity and builds the presenter, and initData then calls presenter.init, so that order is
 * required. The presenter drives everything else through DealView callbacks: some only set text or
 * visibility on bound views, some start other activities under request codes 4, 7, 9 and 12, and
 * some run ServiceRequests calls through subscribe, handing each response back to a presenter
 * method. Results from launched activities return through onActivityResult, keyed by the same
 * request codes. Typed form state and the presenter's selections are written to the saved-state
 * Bundle and put back in onViewStateRestored.
 */
package tw.pelrolio.android.ui.Report.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.squareup.picasso.Picasso;
import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.adapter.FileListAdapter;
import com.taltarix.android.base.adapter.GridDividerDecoration;
import com.taltarix.android.base.adapter.GridSpanSizeLookup;
import com.taltarix.android.base.model.FileGroup;
import com.taltarix.android.base.utils.FileUtils;
import com.taltarix.android.picturepreview.PictureEditerActivity;
import com.taltarix.android.picturepreview.PictureViewActivity;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter4.DealUserAdapter;
import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.databinding.FragmentReportDealInfoBinding;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Report.DelayApplyActivity;
import tw.pelrolio.android.ui.Report.ReportDealDetailActivity;
import tw.pelrolio.android.ui.Report.ReportSignUserActivity;
import tw.pelrolio.android.ui.Report.ReportTypeSelectActivity;
import tw.pelrolio.android.ui.Report.presenter.DealUserView;
import tw.pelrolio.android.ui.Report.presenter.impl.DealReportPresenter;
import tw.pelrolio.android.ui.Report.view.DealView;
import tw.pelrolio.android.utils.BitmapUtils;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;
import tw.pelrolio.android.view.DatePickDialogView;

/**
 * Implements DealView so the presenter can call back into the UI, and
 * FileListAdapter.FileActionListener so taps in the picture grid reach onClick and onDelClick,
 * which forward them to the presenter.
 */
public class ReportDealInfoFragment extends BaseFragment
        implements DealView, FileListAdapter.FileActionListener {

    /**
     * Holds the inflated layout and stays null until createView runs, so every view access in the
     * callbacks below depends on createView having run first.
     */
    private FragmentReportDealInfoBinding binding;
    private DealUserView presenter;//界面操作CallBack
    private DealUserAdapter dealUserAdapter;//选择处理人Adapter
    /**
     * Assigned in createView by casting getActivity(). Used for progress display, dialogs,
     * resources and exit.
     */
    private ReportDealDetailActivity activity;//主Activity
    private FileListAdapter adapter;//图片列表Adapter

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment machinery attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_deal_info, container, false);
        // The cast requires the host to be a ReportDealDetailActivity. Any other host throws
        // ClassCastException here.
        activity = (ReportDealDetailActivity) getActivity();
        // The presenter is built with this fragment as its DealView, and that must happen before
        // initData calls presenter.init.
        presenter = new DealReportPresenter(this);
        return binding.getRoot();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starting point of the presenter's flow. From here it calls back into the DealView
        // methods of this fragment.
        presenter.init();
    }

    @Override
    public void initPictureGrid() {
        //设置为网格
        adapter = new FileListAdapter(getContext(), this);
        // This adapter is also the FileActionListener source, so delete taps from its items arrive
        // in onDelClick.
        adapter.setDeleteVisible(true);
        // Three-column grid. GridSpanSizeLookup computes the span of each position from the
        // adapter and this layout manager.
        GridLayoutManager gridLayout = new GridLayoutManager(getContext(), 3);
        gridLayout.setSpanSizeLookup(new GridSpanSizeLookup(adapter, gridLayout));
        binding.rvPicture.setLayoutManager(gridLayout);
        binding.rvPicture.setHasFixedSize(true);
        binding.rvPicture.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is switched off so the grid scrolls with the screen around it instead
        // of on its own.
        binding.rvPicture.setNestedScrollingEnabled(false);
        binding.rvPicture.addItemDecoration(new GridDividerDecoration(getContext(), R.drawable.main_recyclerview_divider));
        binding.rvPicture.setAdapter(adapter);
    }

    @Override
    public void bindActions() {
        // Every listener only forwards to the presenter or reads current view text, so the form
        // logic itself lives in the presenter.
        binding.tvDealStatus.setOnClickListener(v -> presenter.showInputDialog());
        binding.btnRefresh.setOnClickListener(v -> presenter.refresh());
        binding.tvDealDept.setOnClickListener(v -> presenter.selectType());
        // 9 is also the request code that onActivityResult treats as an image-picker result.
        binding.btnAddPicture.setOnClickListener(v -> presenter.setVisibility(9));
        binding.btnDescription.setOnClickListener(v ->
                presenter.setDescription(binding.tvOrdersTime.getText().toString()));
        binding.btnClearInput.setOnClickListener(v -> presenter.clearInput());
        // Submit gathers five field values. Only the last two, tvOrdersTime and tvArriveTime, are
        // trimmed before being passed.
        binding.btnSubmit.setOnClickListener(v ->
                presenter.openAddPage(binding.tvDealStatus.getText().toString(),
                        binding.etDealInfo.getText().toString(),
                        binding.tvDealTag.getText().toString(),
                        binding.tvOrdersTime.getText().toString().trim(),
                        binding.tvArriveTime.getText().toString().trim())
        );
        binding.tvConfirm.setOnClickListener(v ->
                presenter.confirm()
        );
        binding.ivImage.setOnClickListener(v -> presenter.dismiss());
        // A new picker is built on each tap and writes the chosen value straight into tvDateTime
        // in the pattern yyyy-MM-dd HH:mm:ss. loadUsers later reads that field.
        binding.tvDateTime.setOnClickListener(v -> {
            DatePickDialogView dateDialog = new DatePickDialogView(getActivity());
            dateDialog.dateTimePicKDialog(binding.tvDateTime,
                    true,
                    true,
                    "yyyy-MM-dd HH:mm:ss")
                    .show();
        });
        // Both arguments are trimmed, so a value padded with spaces reaches the presenter without
        // its surrounding whitespace.
        binding.btnLoadUsers.setOnClickListener(v -> {
            presenter.loadUsers(
                    binding.tvDateTime.getText().toString().trim(),
                    binding.tvOrdersTime.getText().toString().trim()
            );
        });
        binding.btnLoadTypes.setOnClickListener(v -> presenter.loadTypes());
        // Submit is enabled only when rbResultYes is the checked id. Any other id, including -1
        // when the group is cleared, disables it.
        binding.rgResult.setOnCheckedChangeListener((group, checkedId) -> {
            if (binding.rbResultYes.getId() == checkedId) {
                presenter.setSubmitEnabled(true);
            } else {
                presenter.setSubmitEnabled(false);
            }
        });
        // Three-way mapping onto the presenter note. Any id other than the first two buttons,
        // including -1 on clearing, falls to the last text.
        binding.rgSatisfaction.setOnCheckedChangeListener((group, checkedId) -> {

            if (checkedId == binding.rbVerySatisfied.getId()) {
                presenter.setNote("非常满意");
            } else if (checkedId == binding.rbSatisfied.getId()) {
                presenter.setNote("基本满意");
            } else {
                presenter.setNote("不满意");
            }
        });
    }

    @Override
    public void resetForm() {
        // The type-loading button and both type layouts are shown only when the VERSION_TYPE
        // string resource is exactly "pa". For every other value they are GONE.
        if (activity.getResources().getString(R.string.VERSION_TYPE).equals("pa")) {
            binding.btnLoadTypes.setVisibility(View.VISIBLE);
            binding.layoutTypeFirst.setVisibility(View.VISIBLE);
            binding.layoutTypeSecond.setVisibility(View.VISIBLE);
        } else {
            binding.btnLoadTypes.setVisibility(View.GONE);
            binding.layoutTypeFirst.setVisibility(View.GONE);
            binding.layoutTypeSecond.setVisibility(View.GONE);
        }
    }

    @Override
    public void closeKeyboard() {
        // Delegates entirely to the host activity's exit method.
        activity.exit();
    }

    @Override
    public void setDealNo(String dealNo) {
        binding.tvDealNo.setText(dealNo);
    }

    @Override
    public void setDealTitle(String dealTitle) {
        binding.tvDealTitle.setText(dealTitle);
    }

    @Override
    public void showDealHint(String url) {
        binding.tvDealHint.setText(url);
    }

    @Override
    public void setDealHandler(String handler) {
        binding.tvDealHandler.setText(handler);
    }

    @Override
    public void setDealFeedback(String feedback) {
        binding.tvDealFeedback.setText(feedback);
    }

    @Override
    public void setTabIndex(int visibility) {
        binding.tvDealSubject.setVisibility(visibility);
    }

    @Override
    public void setDealSubject(String subject) {
        binding.tvDealSubject.setText(subject);
    }

    @Override
    public void setDealPosition(String position) {
        binding.tvDealPosition.setText(position);
    }

    @Override
    public void setItemPosition(int visibility) {
        binding.tvReportTime.setVisibility(visibility);
    }

    @Override
    public void setDealExtra(String info) {
        binding.tvDealExtra.setText(info);
    }

    @Override
    public void setDealStatus(String status) {
        binding.tvDealStatus.setText(status);
    }

    @Override
    public void setDealMemo(String memo) {
        binding.tvDealMemo.setText(memo);
    }

    @Override
    public void setDealDeadline(String dealLine) {
        binding.tvDealDeadline.setText(dealLine);
    }

    @Override
    public void setDealAssignee(String assignee) {
        binding.tvDealAssignee.setText(assignee);
    }

    @Override
    public void setDealPhone(String address) {
        binding.tvDealPhone.setText(address);
    }

    /**
     * 弹窗确认拨打电话,无权限时复制号码到剪切板
     */
    @Override
    public void setDealAddress(String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("拨打:" + phone + "?");
        builder.setPositiveButton("拨打", (dialog, which) -> {
            // The call intent is built up front but started only on the branch where CALL_PHONE
            // has been granted.
            Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            // ACTION_CALL dials directly and needs CALL_PHONE. Without it the number is placed on
            // the clipboard and a message tells the user to dial it themselves.
            if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("报事联系电话", phone);
                clipboard.setPrimaryClip(clip);
                showMsg("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打");
            } else {
                // After the call activity starts, the dialog is dismissed explicitly.
                startActivity(intent1);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void setDealResult(String result) {
        binding.tvDealResult.setText(result);
    }

    @Override
    public void setDealItem(String type, int item, String subjectCode) {
        // Opens the report type selector with place, type and CommID extras. Its result comes back
        // under request code 7 as a serialized ReportTypeBean.
        Intent intent = new Intent();
        // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
        // second copy, and applies to each launch below as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(activity, ReportTypeSelectActivity.class);
        intent.putExtra("place", type);
        intent.putExtra("type", item);
        intent.putExtra("CommID", subjectCode);
        startActivityForResult(intent, 7);
    }

    @Override
    public void setDealType(String typeName) {
        binding.tvDealType.setText(typeName);
    }

    @Override
    public void setDealCategory(String category) {
        binding.tvDealCategory.setText(category);
    }

    @Override
    public void setDealLevel(String level) {
        binding.tvDealLevel.setText(level);
    }


    @Override
    public void addPicture(List<String> images, int selectedIndex) {

    }

    @Override
    public void setAttachmentList(List<FileGroup> groups) {
        // Replaces the grid content with the given groups. It needs initPictureGrid to have
        // created the adapter first.
        adapter.setGroups(groups);
    }

    @Override
    public void setDealRemark(String imageRemark) {
        // Opens the picture viewer for the given path. startActivity is used because no result is
        // read back.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), PictureViewActivity.class);
        intent.putExtra("Path", imageRemark);
        startActivity(intent);
    }

    @Override
    public void setNoticeVisible(int visibility) {
        // Starts a single-image picker that also offers the camera. The int argument becomes the
        // request code, and the picked path comes back in the select_result list.
        MultiImageSelector.create().showCamera(true).single().start(this, visibility);
    }

    @Override
    public void setDealCode(String code) {
        // Opens the picture editor on the given file under request code 4. The edited path returns
        // as key_image_path and is passed to presenter.setTitle.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(activity, PictureEditerActivity.class);
        intent.putExtra("picture_editer_file_path", code);
        startActivityForResult(intent, 4);
    }

    /**
     * 弹出选择处理人对话框
     */
    @Override
    public void requestFocus() {
        // The adapter is created lazily and reused across dialogs, so its single-select setting
        // carries over once it has been turned on.
        if (dealUserAdapter == null) {
            dealUserAdapter = new DealUserAdapter(getContext());
        }
        // Clears any previous list each time the dialog opens. Users set earlier through
        // setDealUserList are dropped here, so only a list delivered after opening is shown.
        dealUserAdapter.setUsers(null);
        String versionType = x.app().getString(R.string.VERSION_TYPE);
        // Single selection is switched on only for the "hjsy" VERSION_TYPE. Other versions keep
        // the adapter's own default.
        if ("hjsy".equals(versionType)) {
            dealUserAdapter.setSingleSelect(true);
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        // The root is null because the view becomes the dialog content through setView, not part
        // of an existing parent.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_deal_user, null);
        EditText mSearchEditText = (EditText) v.findViewById(R.id.et_text);
        ImageView mClearTextImageView = (ImageView) v.findViewById(R.id.iv_clean);
        ListView mUserListView = (ListView) v.findViewById(R.id.lv_list);
        mClearTextImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchEditText.setText("");
            }
        });
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the search text is non-empty.
                if (CommonUtils.isStringEmpty(s.toString())) {
                    mClearTextImageView.setVisibility(View.GONE);
                } else {
                    mClearTextImageView.setVisibility(View.VISIBLE);
                }
                // The list is refiltered on every text change, so clearing the search with the
                // icon also restores the full list.
                dealUserAdapter.filterUsers(s.toString());
            }
        });
        mUserListView.setAdapter(dealUserAdapter);
        dialog.setView(v);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button passes the selection to the presenter. Closing the
                // dialog any other way discards it.
                presenter.showUsers(dealUserAdapter.getSelectedUsers());
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    @Override
    public void showDealConfirm(String committeeCode, String orderNo) {
        // Loads the users who can handle the deal for the given committee code and order number.
        // There is no progress indicator, because onStart and onFinish are empty.
        subscribe(ServiceRequests.getIncidentDealMen(committeeCode, orderNo), new BaseObserver() {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onSuccess(Object data) {
                // The observer receives a raw Object. handleResponse treats its data as a list of
                // ReportDealUserBean and passes it to presenter.addUsers.
                handleResponse((BaseResponse) data);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                showMsg(msg);
            }

            protected void handleResponse(BaseResponse<List<ReportDealUserBean>> response) {
                presenter.addUsers(response.getData());
            }
        });
    }

    @Override
    public void setDealDept(String dept) {
        binding.tvDealDept.setText(dept);
    }

    @Override
    public void setSubmitEnable(boolean enable) {
        // This clears the click listener that bindActions set on tvDealDept when disabling, and
        // sets the presenter.selectType tap again when enabling.
        binding.tvDealDept.setEnabled(enable);
        binding.tvDealDept.setClickable(enable);
        binding.tvDealDept.setOnClickListener(enable ? v -> presenter.selectType() : null);
    }

    @Override
    public void setDealUserList(List<ReportDealUserBean> users) {
        // Lazy creation lets a user list arrive before the selection dialog has ever been opened.
        if (dealUserAdapter == null) {
            dealUserAdapter = new DealUserAdapter(getContext());
        }
        dealUserAdapter.setUsers(users);
    }


    @Override
    public void setDealSource(String orderNo) {
        binding.tvOrdersTime.setText(orderNo);
    }

    @Override
    public void setDealAmount(String arriveDatetime) {
        binding.tvArriveTime.setText(arriveDatetime);
    }

    @Override
    public void setDealProgress(int visible) {
        binding.layoutDealProgress.setVisibility(visible);
    }

    @Override
    public void uploadFiles(String[] files) {
        // Uploads the given file paths with the activity progress shown while the request runs.
        // The response data string goes to presenter.setContactPhone, and failures only show their
        // message.
        subscribe(ServiceRequests.uploadIncidentFiles(files), new BaseObserver() {
            @Override
            protected void onStart() {
                activity.setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                activity.setProgressVisible(false);
            }

            @Override
            protected void onSuccess(Object data) {
                handleResponse((BaseResponse) data);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                showMsg(msg);
            }

            protected void handleResponse(BaseResponse<String> response) {
                presenter.setContactPhone(response.getData());
            }
        });
    }

    @Override
    public void setDealDate(String orderNo) {
        binding.etDealInfo.setText(orderNo);
    }

    @Override
    public void setDealTag(String arriveDatetime) {
        binding.tvDealTag.setText(arriveDatetime);
    }

    @Override
    public void setNumberVisible(int visibility) {
        binding.btnDescription.setVisibility(visibility);
    }

    @Override
    public void showDealWarning(String time, String incidentId) {
        // Sends the arrival time for the incident with progress shown. The response data is handed
        // to presenter.setCode.
        subscribe(ServiceRequests.setIncidentArriveDate(time, incidentId), new BaseObserver() {
            @Override
            protected void onStart() {
                activity.setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                activity.setProgressVisible(false);
            }

            @Override
            protected void onSuccess(Object data) {
                handleResponse((BaseResponse) data);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                showMsg(msg);
            }

            protected void handleResponse(BaseResponse<String> response) {
                presenter.setCode(response.getData());
            }
        });
    }

    @Override
    public void setInputType(int visible) {
        binding.btnClearInput.setVisibility(visible);
    }

    @Override
    public void showDealTip(String incidentId, String status) {
        // Updates the incident status with progress shown. The returned data string is passed to
        // presenter.setPhone.
        subscribe(ServiceRequests.updateIncidentStatus(incidentId, status), new BaseObserver() {
            @Override
            protected void onStart() {
                activity.setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                activity.setProgressVisible(false);
            }

            @Override
            protected void onSuccess(Object data) {
                handleResponse((BaseResponse) data);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                showMsg(msg);
            }

            protected void handleResponse(BaseResponse<String> response) {
                presenter.setPhone(response.getData());
            }
        });
    }

    @Override
    public void openSignUser() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), ReportSignUserActivity.class);
        // Opens the sign-user screen under request code 12. Its result_path extra is forwarded to
        // presenter.setName.
        startActivityForResult(intent, 12);
    }

    @Override
    public void setConfirmText(String text) {
        binding.tvConfirm.setText(text);
    }

    @Override
    public void setExtraLayoutVisible(int visibility) {
        binding.layoutExtra.setVisibility(visibility);
    }

    @Override
    public void showSubmitFlow(String signimgId, String processId) {
        // This request's success value is a raw JSON string, not a BaseResponse. It is parsed with
        // Gson and its data field is shown as a message.
        subscribe(ServiceRequests.submitPlanArriveDate(signimgId, processId), new BaseObserver() {
            @Override
            protected void onStart() {
                activity.setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                activity.setProgressVisible(false);
            }

            @Override
            protected void onSuccess(Object data) {
                handleResponse((String) data);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                showMsg(msg);
            }

            protected void handleResponse(final String json) {
                BaseResponseBean baseResponseBean = new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<BaseResponseBean>() {
                }.getType());
                showMsg(baseResponseBean.getData().toString());
            }
        });
    }

    @Override
    public void showDealChoice(String processorIds, String incidentId) {
        // Saves the signatory image for the given processors and incident without a progress
        // indicator. Failures are shown through showMsg.
        subscribe(ServiceRequests.saveSignatoryImg(processorIds, incidentId), new BaseObserver() {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onSuccess(Object data) {
                handleResponse((String) data);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                showMsg(msg);
            }

            protected void handleResponse(final String json) {
                BaseResponseBean baseResponseBean = new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<BaseResponseBean>() {
                }.getType());
            }
        });
    }

    @Override
    public void openDelayApply(String incidentId) {
        // Opens the delay application for the incident, passing its id under the mIncidentID key.
        // No result is expected back.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), DelayApplyActivity.class);
        intent.putExtra("mIncidentID", incidentId);
        startActivity(intent);
    }

    @Override
    public void submitDealForm(String processId, String incidentId, String handlerName, String handlerCode, String handleDate, String description, String note1, int isOk, String resultDept, String resultCode, String resultName) {
        // Forwards all eleven form values unchanged to the processIncident request, with progress
        // shown while it runs.
        subscribe(ServiceRequests.processIncident(processId, incidentId, handlerName, handlerCode, handleDate, description, note1, isOk, resultDept, resultCode, resultName), new BaseObserver() {
            @Override
            protected void onStart() {
                activity.setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                activity.setProgressVisible(false);
            }

            @Override
            protected void onSuccess(Object data) {
                handleResponse((BaseResponse) data);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                showMsg(msg);
            }

            protected void handleResponse(BaseResponse<String> response) {
                // When isResult is true, the data goes to presenter.setAddress. Otherwise the same
                // data field is shown as the error text.
                if (response.isResult()) {
                    presenter.setAddress(response.getData());
                } else {
                    showMsg(response.getData());
                }

            }
        });
    }

    @Override
    public void setReportTime(String time) {
        binding.tvReportTime.setText(time);
    }

    @Override
    public void setReportContentVisible(int visibility) {
        binding.tvReportContent.setVisibility(visibility);
    }

    @Override
    public void setReportContent(String content) {
        binding.tvReportContent.setText(content);
    }

    @Override
    public void setReportNo(String orderNo) {
        // Loads the given path or URL into ivImage, resized to 480 by 270 pixels. Tapping ivImage
        // calls presenter.dismiss.
        Picasso
                .with(getContext())
                .load(orderNo)
                .resize(480, 270)
                .into(binding.ivImage);
    }

    @Override
    public void setReportUser(String userName) {
        // Writes into tvDateTime, the same field the date picker fills and loadUsers reads.
        binding.tvDateTime.setText(userName);
    }


    @Override
    public void onClick(String path) {
        // Grid item taps pass the item path on to presenter.showMessage.
        presenter.showMessage(path);
    }

    @Override
    public void onDelClick(String result) {
        // Grid delete taps pass their string on to presenter.setCurrentUser.
        presenter.setCurrentUser(result);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code matches one launcher: 7 is the type selector, 9 the image picker, 12
        // the sign-user screen and 4 the picture editor. Other codes are ignored.
        switch (requestCode) {
            case 7:
                // Cancelled or data-less results are dropped, so the presenter keeps its previous
                // type.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ReportTypeBean result = (ReportTypeBean) data.getSerializableExtra("ReportTypeBean");
                    presenter.showType(result);
                }
                break;
            case 9:
                if (resultCode == Activity.RESULT_OK) {
                    //return the selected image path
                    activity.setProgressVisible(true);
                    // Decoding and saving the bitmap runs on a worker thread through x.task().run.
                    // The result and any failure message are posted back with x.task().post, so
                    // presenter.setRemark always runs after the file has been written.
                    x.task().run(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first path in select_result is used, which matches the
                            // single-image picker started in setNoticeVisible.
                            List<String> selectImages = data.getStringArrayListExtra("select_result");
                            if (selectImages != null && selectImages.size() != 0) {
                                // The file is decoded at full size. A null bitmap means the file
                                // could not be read as an image and produces failure message (2).
                                Bitmap bm = BitmapFactory.decodeFile(selectImages.get(0));
                                if (bm == null) {
                                    x.task().post(() -> {
                                        activity.setProgressVisible(false);
                                        showMsg("图片保存失败,请重试(2)");
                                    });
                                    return;
                                }
                                // The name is the picture directory plus 14 digits from
                                // yyyyMMddHHmmss plus 5 random digits, which makes a 19-digit name
                                // followed by .jpg. The random part keeps two saves within the
                                // same second apart.
                                String path = FileUtils.getPictureDir()
                                        + DateUtils.formatNow("yyyyMMddHHmmss")
                                        + DateUtils.generateRandomDigits(5) + ".jpg";
                                boolean isSuccess = BitmapUtils.saveBitmap(path, bm);
                                if (!isSuccess) {
                                    x.task().post(() -> {
                                        activity.setProgressVisible(false);
                                        showMsg("图片保存失败,请重试(3)");
                                    });
                                    return;
                                }
                                if (bm != null && !bm.isRecycled()) {
                                    // The bitmap is recycled only after the file has been written,
                                    // to free its pixel memory before control returns to the main
                                    // thread.
                                    bm.recycle();
                                }
                                x.task().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.setProgressVisible(false);
                                        presenter.setRemark(path);
                                    }
                                });
                            } else {
                                // A missing or empty selection list gives failure (1). The numbers
                                // 1 to 3 tell apart no selection, decode failure and save failure.
                                x.task().post(() -> {
                                    activity.setProgressVisible(false);
                                    showMsg("图片保存失败,请重试(1)");
                                });
                            }
                        }
                    });
                }
                break;
            case 12:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The sign-user screen returns its value under result_path.
                    String code = data.getStringExtra("result_path");
                    presenter.setName(code);
                }
                break;
            case 4:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picture editor returns the edited file path under key_image_path.
                    String code = data.getStringExtra("key_image_path");
                    presenter.setTitle(code);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Public entry for the host activity to push a fresh process state and detail bean into the
     * presenter.
     */
    public void updateDealDetail(String processState, ReportDealDetailBean dealDetail) {
        presenter.refreshDetail(processState, dealDetail);
    }

    public void setInteralactive(boolean interactive) {
        // Tells the presenter whether the current user may act on this deal.
        presenter.setHasDealPermission(interactive);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume before createView has built the presenter. Otherwise
        // presenter.submit runs on every resume, including the first one.
        if (presenter != null) {
            presenter.submit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty values are saved, so keys for empty fields are absent from the bundle.
        if (presenter.getSelectedType() != null) {
            outState.putSerializable("report_type", presenter.getSelectedType());
        }
        String ordersTime = binding.tvOrdersTime.getText().toString();
        if (!CommonUtils.isStringEmpty(ordersTime)) {
            outState.putString("report_orders_time", ordersTime);
        }
        String arriveTime = binding.tvArriveTime.getText().toString();
        if (!CommonUtils.isStringEmpty(arriveTime)) {
            outState.putString("report_arrive_time", arriveTime);
        }
        String dealInfo = binding.etDealInfo.getText().toString();
        if (!CommonUtils.isStringEmpty(dealInfo)) {
            outState.putString("report_deal_info", dealInfo);
        }
        String dealFile = presenter.getUserId();
        if (!CommonUtils.isStringEmpty(dealFile)) {
            outState.putString("report_deal_file", dealFile);
        }
        List<ReportDealUserBean> users = presenter.getSelectedUsers();
        if (!CommonUtils.isListEmpty(users)) {
            // Copied into a new ArrayList because putParcelableArrayList accepts only ArrayList.
            outState.putParcelableArrayList("report_deal_user", new ArrayList<ReportDealUserBean>(users));
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after the framework restores view state and before onResume, so these values
        // replace the restored field text before presenter.submit runs. Keys that were never saved
        // read back as null, so their fields are set to empty text and showType, setUserName and
        // addUsers receive null.
        if (savedInstanceState != null) {
            presenter.showType((ReportTypeBean) savedInstanceState.getSerializable("report_type"));
            binding.tvOrdersTime.setText(savedInstanceState.getString("report_orders_time"));
            binding.tvArriveTime.setText(savedInstanceState.getString("report_arrive_time"));
            binding.etDealInfo.setText(savedInstanceState.getString("report_deal_info"));
            presenter.setUserName(savedInstanceState.getString("report_deal_file"));
            presenter.addUsers(savedInstanceState.<ReportDealUserBean>getParcelableArrayList("report_deal_user"));
        }
    }
}
