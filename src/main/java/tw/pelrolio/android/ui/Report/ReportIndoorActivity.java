/*
 * Drives an Android screen for filing a report: it gathers a report type, a room or address, a
 * time, a phone number, text, a level, photos and optional dispatch details, then sends them to
 * the server. The activity is a passive view for a DispatchReportPresenterImpl. Taps, radio
 * changes and picker results are forwarded to the presenter, and the presenter calls back into the
 * ReportUploadView methods here to fill fields, open pickers or start network requests. Network
 * calls go through addRequest with a BaseObserver whose callbacks hand results back to the
 * presenter. Child screens are started with numeric request codes that onActivityResult maps back
 * to presenter calls, so a code used to start a screen must match its case there.
 */
package tw.pelrolio.android.ui.Report;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.adapter.FileListAdapter;
import com.taltarix.android.base.adapter.GridDividerDecoration;
import com.taltarix.android.base.adapter.GridSpanSizeLookup;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.model.FileGroup;
import com.taltarix.android.base.utils.FileUtils;
import com.taltarix.android.picturepreview.PictureEditerActivity;
import com.taltarix.android.picturepreview.PictureViewActivity;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter4.DealUserAdapter;
import tw.pelrolio.android.adapter4.RoomSignAdapter;
import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Select.ReportUserBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.Report.presenter.RoomSignView;
import tw.pelrolio.android.ui.Report.presenter.impl.DispatchReportPresenterImpl;
import tw.pelrolio.android.ui.Report.view.ReportUploadView;
import tw.pelrolio.android.ui.select.ReportHouseSelectActivity;
import tw.pelrolio.android.ui.select.ReportUserActivity;
import tw.pelrolio.android.utils.BitmapUtils;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;
import tw.pelrolio.android.view.DatePickDialogView;

/**
 * Implements ReportUploadView so the presenter can drive the UI, and FileActionListener so the
 * photo grid adapter can report taps, deletes and add requests back to it. The layout and view
 * fields are bound by xUtils annotations.
 */
@ContentView(R.layout.layout_report_indoor)
public class ReportIndoorActivity extends BaseActivity implements ReportUploadView,FileListAdapter.FileActionListener {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.tv_report_type)
    private TextView tvReportType;
    @ViewInject(R.id.tv_select_room)
    private TextView tvSelectRoom;
    @ViewInject(R.id.tv_time)
    private TextView tvTime;
    @ViewInject(R.id.et_phone)
    private EditText etPhone;
    @ViewInject(R.id.et_content)
    private EditText etContent;
    @ViewInject(R.id.spinner_report_level)
    private Spinner spinnerReportLevel;
    @ViewInject(R.id.rg_how)
    private RadioGroup rgHow;
    @ViewInject(R.id.rb_conclusion_true)
    private RadioButton rbConclusionTrue;
    @ViewInject(R.id.rb_conclusion_false)
    private RadioButton rbConclusionFalse;
    @ViewInject(R.id.ll_dispatch_report)
    private LinearLayout llDispatchReport;
    @ViewInject(R.id.tv_dispatch_num)
    private TextView tvDispatchNum;
    @ViewInject(R.id.tv_dispatch_user)
    private TextView tvDispatchUser;
    @ViewInject(R.id.tv_incident_man)
    private EditText etIncidentMan;
    /**
     * Grid of attached photos, set up in initRecyclerView; its data comes from setFileList.
     */
    @ViewInject(R.id.rv_main)
    private RecyclerView rvMain;
    /**
     * Created in initRecyclerView; setFileList expects it to exist already.
     */
    private FileListAdapter photoAdapter;
    /**
     * Built the first time the in-dialog room picker opens and reused afterwards; setRoomList
     * writes into it.
     */
    private RoomSignAdapter roomAdapter;
    /**
     * Built on the first call to toSelectDispatchUser and reused by later dialogs; setDealUserList
     * writes into it.
     */
    private DealUserAdapter dealUserAdapter;

    /**
     * Holds the DispatchReportPresenterImpl; nearly every view event on this screen is forwarded
     * to it.
     */
    private RoomSignView presenter;

    //弹出选择窗口
    private View cameraPopupView;
    /**
     * Created once in showSelectCamera and reused on later calls; only its button listeners are
     * set again each time.
     */
    private PopupWindow popupWindow;
    @ViewInject(R.id.rb_conclusion_false)
    private RadioButton rbConclusionByOnline;
    @ViewInject(R.id.tv_select_user)
    private TextView tvSelectUser;
    @ViewInject(R.id.btn_submit)
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection binds the layout, every @ViewInject field and the @Event handlers. It runs
        // before initPresenter so the view fields are set when the presenter's init calls back
        // into this activity.
        x.view().inject(this);
        initPresenter();

    }

    private void initPresenter() {
        // The presenter receives this activity as its view, and init then drives the screen's
        // setup.
        presenter = new DispatchReportPresenterImpl(this);
        presenter.init();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        // The default title is cleared so only the custom toolbarTitle TextView shows a title.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        // The title depends on the VERSION_TYPE string resource: "mj" and "mj_test" get the second
        // string, and every other value gets the first.
        if(!"mj".equals(x.app().getString(R.string.VERSION_TYPE))&&!"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))){
            toolbarTitle.setText("户内报事");
        }else {
            toolbarTitle.setText("内部报事");
        }

    }

    @Override
    public void initRecyclerView() {
        photoAdapter = new FileListAdapter(this, this);
        // The grid allows up to 10 pictures and shows an add tile; taps on that tile come back
        // through addPicture.
        photoAdapter.setMaxPictures(10);
        photoAdapter.setShowAddButton(true);

        // Three columns; GridSpanSizeLookup lets the adapter decide for each item how many of the
        // three columns it spans.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(photoAdapter, layoutManager));
        rvMain.setLayoutManager(layoutManager);
        rvMain.setHasFixedSize(true);
        rvMain.setNestedScrollingEnabled(false);
        rvMain.setItemAnimator(new DefaultItemAnimator());
        rvMain.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        rvMain.setAdapter(photoAdapter);
    }

    @Override
    public void initRadioGroup() {
        rgHow.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the three radio buttons to counts 1, 2 and 3. Any other id, such as -1 when
                // the check is cleared, leaves the presenter unchanged.
                switch (checkedId){
                    case R.id.rb_same:
                        presenter.setCount(1);
                        break;
                    case R.id.rb_urgent:
                        presenter.setCount(2);
                        break;
                    case R.id.rb_unexpected:
                        presenter.setCount(3);
                        break;
                }
            }
        });
    }

    @Override
    public void toPictureView(String path) {
        Intent intent = new Intent();
        // With SINGLE_TOP, a second launch while the viewer is already on top reuses that instance
        // instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PictureViewActivity.class);
        intent.putExtra("Path", path);
        startActivity(intent);
    }

    @Override
    public void setFileList(List<FileGroup> fileList) {
        photoAdapter.setGroups(fileList);
    }

    @Override
    public void toCameraView(int requestCode) {
        //切换至相机界面
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size photo to image.jpg in the image directory. The
        // request code 3 branch of onActivityResult reads that same file, and each capture
        // overwrites the previous one.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtils.getImageDir(), "image.jpg")));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void toPictureEditerView(String path) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PictureEditerActivity.class);
        intent.putExtra("picture_editer_file_path", path);
        // Request code 4 brings the edited picture path back through onActivityResult.
        startActivityForResult(intent, 4);
    }

    @Override
    public void uploadImage(String[] imagePath) {
        // Uploads the given image files. On success the server's returned string is passed to
        // presenter.setName, and a progress indicator covers the request from start to finish.
        addRequest(ServiceRequests.uploadIncidentFiles(imagePath), new BaseObserver() {
            @Override
            protected void onSuccess(Object result) {
                // The raw result is cast unchecked to BaseResponse, and its data is then read as a
                // String.
                handleUploadResponse((BaseResponse)result);
            }

            protected void handleUploadResponse(BaseResponse<String> baseResponseBean) {
                presenter.setName(baseResponseBean.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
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
    public void uploadContent(String commId,String reporter,String reportAddrss,String mobilPhone,String reportContent,String reportTime,int reportType,int affectType,int reportLandType,String reportLandNum,String orderNo,String repairMens,String fileName,String captionName) {
        // Sends every report field in one request; the presenter supplies all the arguments.
        addRequest(ServiceRequests.insertIncidentAccept(commId,reporter,reportAddrss,mobilPhone,reportContent,reportTime,reportType,affectType,reportLandType,reportLandNum,orderNo,repairMens,fileName,captionName), new BaseObserver() {
            @Override
            protected void onSuccess(Object result) {
                // Unlike the image upload, this response arrives as a JSON string and is parsed
                // here with Gson.
                handleContentResponse((String)result);
            }

            protected void handleContentResponse(String result) {
                BaseResponse baseResponse = new Gson().fromJson(result, new TypeToken<BaseResponse>() {
                }.getType());
                // On success the trimmed server message goes to presenter.dismiss and the submit
                // button stays disabled. On rejection the message is shown and the button is
                // enabled again so the user can correct the form and resend.
                if(baseResponse.isResult()){
                    presenter.dismiss(baseResponse.getData().toString().trim());
                }else{
                    showMsg(baseResponse.getData().toString().trim());
                    btnSubmit.setEnabled(true);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
                btnSubmit.setEnabled(true);
            }

            @Override
            protected void onStart() {
                // Disabling submit before the request starts blocks duplicate submissions from
                // repeated taps; only the failure and rejection paths enable it again.
                btnSubmit.setEnabled(false);
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void showSelectCamera() {
        if (cameraPopupView == null) {
            // The popup layout is inflated once and kept for later calls.
            cameraPopupView = LayoutInflater.from(this).inflate(R.layout.pop_select_camera, null);
        }
        //显示弹出框
        if (popupWindow == null) {
            popupWindow = new PopupWindow(cameraPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //点击空白处时弹出框消失
            popupWindow.setFocusable(true);
            // 0xB0000000 is black at alpha 0xB0 (176 of 255), which dims the screen behind the
            // choices.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
            popupWindow.setAnimationStyle(R.style.pop_anim_style);
        }

        //拍照
        View btnCamera = cameraPopupView.findViewById(R.id.btn_to_camera);
        // The listeners are set on every call. Because the view is reused, each call replaces the
        // previous listener rather than adding another.
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The value 3 is the same number onActivityResult handles as the camera request
                // code.
                presenter.setIndex(3);
            }
        });

        //选择已有图片
        View btnSelect = cameraPopupView.findViewById(R.id.btn_to_select);
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Likewise, 9 matches the request code handled as a gallery selection.
                presenter.setVisibility(9);
            }
        });

        //取消
        View btnCancel = cameraPopupView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Shown centred over the decor view; with MATCH_PARENT width and height it covers the
        // whole window.
        popupWindow.showAtLocation(this.getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void toSelectView(int requestCode) {
        // Single-selection mode with a limit of one and no camera tile. The chosen path comes back
        // in the "select_result" list handled under request code 9.
        MultiImageSelector.create().showCamera(false).count(1).single().start(this, requestCode);
    }

    @Override
    public void setTvSelectUserNaem(String result) {
        tvSelectUser.setText(result);
    }

    @Override
    public void seTvCustNameText(String result) {
        etIncidentMan.setText(result);
    }

    @Override
    public void rbConclusionFalseVisible(int visibility) {
        // rbConclusionByOnline is bound to the rb_conclusion_false view, so this shows or hides
        // that same button.
        rbConclusionByOnline.setVisibility(visibility);
    }

    @Override
    public void setTitleText(String showMsg) {
        toolbarTitle.setText(showMsg);
    }

    @Override
    public void toReportUserActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ReportUserActivity.class);
        // Request code 16 brings the chosen ReportUserBean back through onActivityResult.
        startActivityForResult(intent, 16);
    }

    @Override
    public void getRoomSign(String houseNum) {
        // Fetches the room signs that match houseNum. onStart and onFinish are empty, so no
        // progress indicator is shown for this request.
        addRequest(ServiceRequests.getTopRoomList(houseNum), new BaseObserver() {
            @Override
            protected void onSuccess(Object result) {
                handleRoomSignResponse((String) result);
            }

            protected void handleRoomSignResponse(String roomSignResponse) {
                // Two-stage parse: the response envelope first, then its data turned back into
                // text with toString and parsed as a list of RoomSignBean.
                BaseResponseBean response = new Gson().fromJson(roomSignResponse, new TypeToken<BaseResponseBean>() {
                }.getType());
                if(response.isResult()){
                    List<RoomSignBean> roomSignList = new Gson().fromJson(response.getData().toString(), new TypeToken<List<RoomSignBean>>() {
                    }.getType());
                    presenter.showRoomSigns(roomSignList);
                }else{
                    // A false result is reported to the presenter as null rather than as an empty
                    // list.
                    presenter.showRoomSigns(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void setRoomList(List<RoomSignBean> roomSigns) {
        // roomAdapter is only created in the dialog branch of toSelectRoom, so this expects that
        // dialog to have been opened first.
        roomAdapter.setRoomSigns(roomSigns);
    }

    @Override
    public void setLlDispatchReportVisible(int visibility) {
        llDispatchReport.setVisibility(visibility);
    }

    @Override
    public void getDispatchNum(String commId) {
        // Requests a dispatch order number for the community; on success the returned string goes
        // to presenter.setDescription.
        addRequest(ServiceRequests.getAssignedCoordinateCountK(commId), new BaseObserver() {
            @Override
            protected void onSuccess(Object result) {
                handleDispatchNum((BaseResponse)result);
            }

            protected void handleDispatchNum(BaseResponse<String> baseResponseBean) {
                presenter.setDescription(baseResponseBean.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // On failure the description becomes a prompt asking the user to tap and retry; no
                // toast is shown. Taps on tv_dispatch_num go to presenter.selectType in click.
                presenter.setDescription("生成派工单号失败,点击重试");
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void setTvDispatchNum(String content) {
        tvDispatchNum.setText(content);
    }

    @Override
    public void toSelectDispatchUser() {
        if(dealUserAdapter == null){
            dealUserAdapter = new DealUserAdapter(this);
        }
        // Passing null to setUsers empties the adapter before each opening; users appear once
        // setDealUserList supplies them.
        dealUserAdapter.setUsers(null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_deal_user, null);
        final EditText etText = (EditText) view.findViewById(R.id.et_text);
        final ImageView ivClear = (ImageView) view.findViewById(R.id.iv_clean);
        ListView lvList = (ListView) view.findViewById(R.id.lv_list);
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etText.setText("");
            }
        });
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while there is text, and every change filters the
                // adapter by the typed string.
                if (CommonUtils.isStringEmpty(s.toString())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
                dealUserAdapter.filterUsers(s.toString());
            }
        });
        lvList.setAdapter(dealUserAdapter);
        dialog.setView(view);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the confirm button passes the selected users on; closing the dialog any
                // other way leaves the presenter unchanged.
                presenter.showUsers(dealUserAdapter.getSelectedUsers());
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    @Override
    public void getDispatchUser(String packageName, String commName) {
        // Loads the users a dispatch can be assigned to. The response data is cast to a list of
        // ReportDealUserBean and handed to presenter.addUsers.
        addRequest(ServiceRequests.getIncidentDealMen(packageName,commName), new BaseObserver() {
            @Override
            protected void onSuccess(Object result) {
                handleDispatchUsers((BaseResponse)result);
            }

            protected void handleDispatchUsers(BaseResponse<List<ReportDealUserBean>> baseResponseBean) {
                presenter.addUsers(baseResponseBean.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void setDealUserList(List<ReportDealUserBean> dealMen) {
        dealUserAdapter.setUsers(dealMen);
    }

    @Override
    public void setTvDispatchUserText(String selectedUsersText) {
        tvDispatchUser.setText(selectedUsersText);
    }

    @Override
    public void toSelectReportType(int type,String commId) {
        //进入报事类别选择
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ReportTypeSelectActivity.class);
        // The "place" extra is a fixed string, while type and CommID come from the presenter;
        // request code 7 returns the chosen ReportTypeBean.
        intent.putExtra("place", "业主权属");
        intent.putExtra("type", type);
        intent.putExtra("CommID", commId);
        startActivityForResult(intent, 7);
    }

    @Override
    public void setReportType(String reportType) {
        tvReportType.setText(reportType);
    }

    @Override
    public void toSelectRoom() {
        // The two VERSION_TYPE values "mj" and "mj_test" get a searchable dialog on this screen;
        // every other value opens ReportHouseSelectActivity with request code 8.
        if(x.app().getString(R.string.VERSION_TYPE).equals("mj") || x.app().getString(R.string.VERSION_TYPE).equals("mj_test")){
            //地址选择
            if(roomAdapter == null){
                roomAdapter = new RoomSignAdapter(this);
            }
            roomAdapter.setRoomSigns(null);
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_roomsign, null);
            final EditText etText =  (EditText) view.findViewById(R.id.et_text);
            final ImageView ivClear = (ImageView) view.findViewById(R.id.iv_clean);
            ListView lvList = (ListView) view.findViewById(R.id.lv_list);
            dialog.setView(view);
            // The dialog is created before the item listener is set so that the listener can
            // capture this instance and dismiss it.
            final AlertDialog dialogView = dialog.create();
            dialogView.show();
            ivClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etText.setText("");
                }
            });
            etText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (CommonUtils.isStringEmpty(s.toString())) {
                        ivClear.setVisibility(View.GONE);
                    } else {
                        ivClear.setVisibility(View.VISIBLE);
                    }
                    // Every edit sends the typed text to presenter.setRemark; rooms appear in the
                    // list only after setRoomList fills roomAdapter.
                    presenter.setRemark(s.toString());
                }
            });
            lvList.setAdapter(roomAdapter);
            lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap hands the tapped RoomSignBean to the presenter and closes the dialog.
                    presenter.showRoomSign(roomAdapter.getRoomSign(position));
                    dialogView.dismiss();
                }
            });
        }else {
            //进入地址选择模块
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(this, ReportHouseSelectActivity.class);
            startActivityForResult(intent, 8);
        }
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setEtPhone(String phone) {
        etPhone.setText(phone);
    }

    @Override
    public void setTvTime(String showMsg) {
        tvTime.setText(showMsg);
    }

    @Override
    public void setTvSelectRoomText(String showMsg) {
        tvSelectRoom.setText(showMsg);
    }

    @Event(value = {R.id.tv_report_type, R.id.tv_time, R.id.tv_select_room,R.id.tv_select_user, R.id.btn_submit,R.id.btn_camera,R.id.tv_dispatch_user,R.id.tv_dispatch_num})
    private void click(View v){
        // Each tappable view forwards to one presenter call. This mapping, not the presenter
        // method names, tells which tap triggers which call.
        switch (v.getId()){
            //选择报事类别
            case R.id.tv_report_type:
                presenter.refresh();
                break;
            //选择日期
            case R.id.tv_time:
                DatePickDialogView dpdv = new DatePickDialogView(this);
                // The picker writes its choice straight into tvTime in yyyy-MM-dd HH:mm:ss form,
                // and submit later reads tvTime's text as the report time.
                dpdv.dateTimePicKDialog(tvTime, true, true, "yyyy-MM-dd HH:mm:ss").show();
                break;
            //选择责任户
            case R.id.tv_select_room:
                presenter.submit();
                break;
            case R.id.tv_select_user:
                presenter.dismiss();
                break;
            case R.id.btn_submit:
                // Submit reads the field values at the moment of the tap: the content, the phone
                // number, the spinner's selected level as text, the time text and the incident
                // person text.
                presenter.openAddPage(etContent.getText().toString(), etPhone.getText()
                        .toString(), spinnerReportLevel.getSelectedItem().toString(),
                        tvTime.getText().toString(), etIncidentMan.getText().toString());
                break;
            //选图
            case R.id.btn_camera:
                // Makes the same presenter call as the grid's add tile in addPicture.
                presenter.loadTypes();
                break;
            case R.id.tv_dispatch_user:
                presenter.clear();
                break;
            case R.id.tv_dispatch_num:
                presenter.selectType();
                break;
            default:
                break;
        }
    }

    @Event(value = R.id.rg_conclusion,type = RadioGroup.OnCheckedChangeListener.class)
    private void onCheckedChanged(RadioGroup radioGroup,int checkId) {
        // Each of the two conclusion buttons passes its own label string; any other checked id
        // passes an empty string.
        if(rbConclusionTrue.getId() == checkId){
            presenter.showMessage("书面派工");
        }else if(rbConclusionFalse.getId() == checkId){
            presenter.showMessage("口头派工");
        }else{
            presenter.showMessage("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case matches a request code used when starting a screen: 3 is a camera capture, 4
        // the picture editor, 7 the report type, 8 the house selector, 9 a gallery selection and
        // 16 the report user.
        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK) {
                    // Decoding and saving the bitmap run on an xUtils background task, off the
                    // main thread; only the presenter update is posted back to the UI thread.
                    x.task().run(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap originBitmap = BitmapFactory.decodeFile(FileUtils.getImageDir() + File.separator
                                    + "image.jpg");
                            // The copy gets a unique name from a 14-digit yyyyMMddHHmmss timestamp
                            // plus 5 random digits, a 19-digit base name followed by ".jpg". Each
                            // capture therefore keeps its own file, even though image.jpg is
                            // overwritten every time.
                            final String filePath = FileUtils.getPictureDir()
                                    + DateUtils.formatNow("yyyyMMddHHmmss") + DateUtils.generateRandomDigits(5) + ".jpg";
                            // The source bitmap is recycled only after a successful save. A failed
                            // save shows a message and never reaches the presenter.
                            if(!BitmapUtils.saveBitmap(filePath,originBitmap)) {
                                showMsg("图片保存失败,请重试");
                            }else {
                                //申请释放内存
                                if (originBitmap != null
                                        && !originBitmap.isRecycled())
                                    originBitmap.recycle();
                                x.task().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        presenter.setPhone(filePath);
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            //插画模块传递照片
            case 4:
                // The editor returns its output path under key_image_path, and the path goes to
                // the presenter the same way as a new photo.
                if (resultCode == RESULT_OK && data != null) {
                    String path = data.getStringExtra("key_image_path");
                    presenter.setPhone(path);
                }
                break;
            case 7:
                if (resultCode == RESULT_OK && data != null) {
                    ReportTypeBean bean = (ReportTypeBean) data.getSerializableExtra("ReportTypeBean");
                    presenter.showType(bean);
                }
                break;
            case 8:
                if (resultCode == RESULT_OK && data != null) {
                    // The house selector returns a parcelable under "JhRoomSignBean", whereas
                    // codes 7 and 16 return serializable extras.
                    RoomSignBean bean = (RoomSignBean) data.getParcelableExtra("JhRoomSignBean");
                    presenter.addRoomSign(bean);
                }
                break;
            case 9:
                if (resultCode == RESULT_OK && data != null) {
                    List<String> pathList = data.getStringArrayListExtra("select_result");
                    // An empty list, an empty first path or a missing file each shows its own
                    // message and stops before any background work starts.
                    if(CommonUtils.isListEmpty(pathList) || CommonUtils.isStringEmpty(pathList.get(0))){
                        showMsg("图片读取失败,请重试(路径不存在)");
                    }else {
                        // Only the first path is used; toSelectView already limits the selection
                        // to one image.
                        final File file = new File(pathList.get(0));
                        if(!file.exists()){
                            showMsg("图片读取失败,请重试(文件不存在)");
                        }else {
                            // The progress indicator is turned on here and turned off on both
                            // outcomes of the save.
                            setProgressVisible(true);
                            x.task().run(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap originBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                    final String filePath = FileUtils.getPictureDir()
                                            + DateUtils.formatNow("yyyyMMddHHmmss") + DateUtils.generateRandomDigits(5) + ".jpg";
                                    if(!BitmapUtils.saveBitmap(filePath,originBitmap)) {
                                        setProgressVisible(false);
                                        showMsg("图片保存失败,请重试");
                                    }else {
                                        //申请释放内存
                                        if (originBitmap != null
                                                && !originBitmap.isRecycled())
                                            originBitmap.recycle();
                                        x.task().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                setProgressVisible(false);
                                                presenter.setPhone(filePath);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            case 16:
                if (resultCode == RESULT_OK && data != null) {
                    ReportUserBean bean = (ReportUserBean) data.getSerializableExtra("RoomUserBean");
                    presenter.showUser(bean);
                }
                break;
        }
    }

    @Override
    public void onClick(String test) {
        // Forwards the photo adapter's tap callback, passing its string to presenter.setTitle.
        presenter.setTitle(test);
    }

    @Override
    public void onDelClick(String path) {
        // The delete callback from the photo grid passes the file path to presenter.setCode.
        presenter.setCode(path);
    }

    @Override
    public void addPicture(List<String> list, int i) {
        // The list and the index are ignored; the add tile makes the same presenter call as
        // btn_camera.
        presenter.loadTypes();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow finishes the activity through exit; every other item goes to the
        // base class.
        if(item.getItemId() == android.R.id.home){
            exit();
            return true;
        }else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after each picker, editor or camera
        // screen closes, so presenter.confirm runs again each time.
        presenter.confirm();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
