/*
 * Runs the screen for filing an incident report about a public area. It lays out its form through
 * xUtils view injection and implements the ReportDispatchView callbacks for a ReportPresenter
 * built in onCreate. User events go to presenter methods: @Event clicks, radio changes, file-grid
 * callbacks, popup buttons and activity results. The view methods here fetch lists, show
 * filterable pick dialogs and fill fields. Each network call goes through addRequest with a
 * BaseObserver, whose onSuccess casts the response and hands its data to the presenter. Camera and
 * picker images are re-saved under a fresh name on a background task, and the screen ends through
 * setResult, setPlanResult or exit, each calling finish.
 */
package tw.pelrolio.android.ui.Report;

import android.app.Activity;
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
import android.util.Log;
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

import com.pritario.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltarix.android.base.adapter.FileListAdapter;
import com.taltarix.android.base.adapter.GridDividerDecoration;
import com.taltarix.android.base.adapter.GridSpanSizeLookup;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.utils.FileUtils;
import com.taltarix.android.base.model.FileGroup;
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
import tw.pelrolio.android.adapter4.PublicAreaAdapter;
import tw.pelrolio.android.adapter4.ReportObjectAdapter;
import tw.pelrolio.android.adapter4.ReportSeatAdapter;
import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.bean.Report.ReportObjectBean;
import tw.pelrolio.android.bean.Report.ReportPublicAreaBean;
import tw.pelrolio.android.bean.Report.ReportSeatBean;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanIncidentBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Report.presenter.ObjectSeatView;
import tw.pelrolio.android.ui.Report.presenter.impl.ReportPresenter;
import tw.pelrolio.android.ui.Report.view.ReportDispatchView;
import tw.pelrolio.android.utils.BitmapUtils;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;
import tw.pelrolio.android.view.DatePickDialogView;

/**
 * 公区报事
 */
@ContentView(R.layout.layout_report_public)
public class ReportPublicActivity extends BaseActivity implements
        FileListAdapter.FileActionListener, ReportDispatchView {

    /**
     * Public extra keys shared with callers; result_reportId names the extra that
     * setResult(String) fills before finishing.
     */
    public static final String Files="files";
    public static final String result_reportId = "result_report_id";
    public static final String param_taskEqId="param_task_eq_id";
    public static final String param_EqId="param_EqId";
    @ViewInject(R.id.ll_bespeak_time)
    private LinearLayout bespeakTimeLayout;
    /**
     * Row whose visibility initPingAnReportMan sets; custNameEdit below is filled by
     * setDefaultReportMan and sent on submit as the last argument to openAddPage.
     */
    @ViewInject(R.id.ll_ping_an_report_man)
    private LinearLayout pingAnReportManLayout;
    @ViewInject(R.id.tv_custname)
    private EditText custNameEdit;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.tv_report_type)
    private TextView reportTypeText;
    @ViewInject(R.id.tv_select_location)
    private TextView selectLocationText;
    @ViewInject(R.id.tv_time)
    private TextView timeText;
    @ViewInject(R.id.et_phone)
    private EditText phoneEdit;
    /**
     * On submit its selected item's toString is sent as the level, so the spinner must hold an
     * item when submit is tapped.
     */
    @ViewInject(R.id.spinner_report_level)
    private Spinner reportLevelSpinner;
    /**
     * Checked changes are mapped to presenter.setIndex values 1, 2 and 3 in initRadioGroup.
     */
    @ViewInject(R.id.rg_how)
    private RadioGroup howRadioGroup;
    @ViewInject(R.id.et_content)
    private EditText contentEdit;
    /**
     * Compared by id in onCheckedChanged to choose the dispatch-mode text; the false option can be
     * hidden through rbConclusionFalseVisible.
     */
    @ViewInject(R.id.rb_conclusion_true)
    private RadioButton conclusionTrueRadio;
    @ViewInject(R.id.rb_conclusion_false)
    private RadioButton conclusionFalseRadio;
    /**
     * Row shown or hidden by setLlDispatchReportVisible; its number and user text views are filled
     * by setTvDispatchNum and setTvDispatchUserText.
     */
    @ViewInject(R.id.ll_dispatch_report)
    private LinearLayout dispatchReportLayout;
    @ViewInject(R.id.tv_dispatch_num)
    private TextView dispatchNumText;
    @ViewInject(R.id.tv_dispatch_user)
    private TextView dispatchUserText;
    @ViewInject(R.id.ll_seat)
    private LinearLayout seatLayout;
    @ViewInject(R.id.ll_object)
    private LinearLayout objectLayout;
    @ViewInject(R.id.tv_select_seat)
    private TextView selectSeatText;
    /**
     * Created on the first showSelectSeat and kept, so later seat dialogs reuse the same adapter
     * with new data.
     */
    private ReportSeatAdapter seatAdapter;
    @ViewInject(R.id.tv_select_object)
    private TextView selectObjectText;
    private ReportObjectAdapter objectAdapter;
    @ViewInject(R.id.btn_submit)
    private Button submitButton;
    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;

    /**
     * These adapters are created lazily and live as long as the activity. dealUserAdapter must
     * exist before setDealUserList runs, because that method uses it without creating it.
     */
    private DealUserAdapter dealUserAdapter;
    private FileListAdapter fileListAdapter;
    private PublicAreaAdapter publicAreaAdapter;

    /**
     * Typed by the ObjectSeatView interface though built as ReportPresenter; every user action on
     * this screen ends as a call on it.
     */
    private ObjectSeatView presenter;

    /**
     * The popup and its content view are built once by showSelectCamera and reused on later calls.
     */
    private PopupWindow cameraPopup;
    private View cameraPopupContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are injected before the presenter exists and before openIntent reads the launch
        // Intent, so any view callback made from there finds its fields filled.
        super.onCreate(savedInstanceState);
        x.view().inject(ReportPublicActivity.this);
        initPresenter();
    }

    private void initPresenter() {
        // The presenter gets this activity as its view, then the Intent that started the screen
        // with whatever extras the caller set.
        presenter = new ReportPresenter(ReportPublicActivity.this);
        presenter.openIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        // The toolbar's own title is blanked and the visible text goes into the separate
        // toolbar_title view, which setTvTitleText can change later.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("公区报事");
    }

    @Override
    public void initRecyclerView() {
        // This activity is the FileActionListener, so grid taps come back through onClick,
        // onDelClick and addPicture. The grid holds at most 10 pictures and shows an add tile.
        fileListAdapter = new FileListAdapter(this, this);
        fileListAdapter.setMaxPictures(10);
        fileListAdapter.setShowAddButton(true);
        // Three columns; GridSpanSizeLookup reads the adapter to size each cell. Nested scrolling
        // is off so the grid scrolls with its parent layout instead of on its own.
        GridLayoutManager manager = new GridLayoutManager(ReportPublicActivity.this, 3);
        manager.setSpanSizeLookup(new GridSpanSizeLookup(fileListAdapter, manager));
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridDividerDecoration(ReportPublicActivity.this,
                R.drawable.main_recyclerview_divider));
        recyclerView.setAdapter(fileListAdapter);
    }

    @Override
    public void initRadioGroup() {
        // Only the three known ids change the index; any other id, including -1 when the group is
        // cleared, leaves the last index in place.
        howRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_same:
                        presenter.setIndex(1);
                        break;
                    case R.id.rb_urgent:
                        presenter.setIndex(2);
                        break;
                    case R.id.rb_unexpected:
                        presenter.setIndex(3);
                        break;
                }
            }
        });
    }

    @Override
    public void toPictureView(String picturePath) {
        // SINGLE_TOP keeps a viewer that is already on top of the stack from being started a
        // second time.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(ReportPublicActivity.this, PictureViewActivity.class);
        intent.putExtra("Path", picturePath);
        startActivity(intent);
    }

    @Override
    public void setFileList(List<FileGroup> files) {
        fileListAdapter.setGroups(files);
    }

    @Override
    public void toSelectReportType(int position, String commId) {
        // Opened with request code 7; onActivityResult reads the chosen ReportTypeBean back under
        // that code. "place" is fixed to the public-area label, "type" carries position and
        // "CommID" the commId passed in.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(ReportPublicActivity.this, ReportTypeSelectActivity.class);
        intent.putExtra("place", "公共区域");
        intent.putExtra("type", position);
        intent.putExtra("CommID",commId);
        startActivityForResult(intent, 7);
    }

    @Override
    public void toCameraView(int requestCode) {
        // The camera writes to the fixed file image.jpg in the image directory, so each capture
        // replaces the last one; case 3 in onActivityResult decodes that same path.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(FileUtils.getImageDir(),
                        "image.jpg")));
        startActivityForResult(cameraIntent, requestCode);
    }

    @Override
    public void setReportType(String reportType) {
        reportTypeText.setText(reportType);
    }

    @Override
    public void toPictureEditerView(String picPath) {
        // Request code 4: the edited picture's path comes back under key_image_path and is passed
        // to presenter.setPhone.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(ReportPublicActivity.this, PictureEditerActivity.class);
        intent.putExtra("picture_editer_file_path", picPath);
        startActivityForResult(intent, 4);
    }

    @Override
    public void getPublicArea() {
        // Fetches the public-area list; the response data is passed unchanged to
        // presenter.showPublicAreas, and onStart and onFinish bracket the call with the progress
        // indicator.
        addRequest(ServiceRequests.getRegionalIncidentList(),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        handleResponse((BaseResponse<List<ReportPublicAreaBean>>) o);
                    }

                    protected void handleResponse(BaseResponse<List<ReportPublicAreaBean>> response) {
                        presenter.showPublicAreas(response.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean b, String msg) {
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
    public void showSelectPublicArea(List<ReportPublicAreaBean> areas) {
        // One adapter instance serves every area dialog: built on the first call, refilled through
        // setAreas on later ones.
        if (publicAreaAdapter == null) {
            publicAreaAdapter = new PublicAreaAdapter(ReportPublicActivity.this, areas);
        } else {
            publicAreaAdapter.setAreas(areas);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(ReportPublicActivity.this);
        // A new dialog view is inflated on each call; the same layout also serves the seat and
        // object pickers below.
        View view = LayoutInflater.from(ReportPublicActivity.this)
                .inflate(R.layout.dialog_select_public_area, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_text);
        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_clean);
        ListView listView = (ListView) view.findViewById(R.id.lv_list);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        // Clearing the text fires afterTextChanged, which hides this clear icon and runs the
        // filter with an empty string.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while there is text, and filterAreas runs on every
                // edit, including the empty string left by a clear.
                if (CommonUtils.isStringEmpty(editable.toString())) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
                publicAreaAdapter.filterAreas(editable.toString());
            }
        });
        listView.setAdapter(publicAreaAdapter);
        // position counts rows in the list as currently filtered, so getArea has to resolve it
        // against the filtered items, not the full list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                presenter.showPublicArea(publicAreaAdapter.getArea(position));
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setTvLocationText(String locationName) {
        selectLocationText.setText(locationName);
    }

    @Override
    public void uploadImage(String[] files) {
        // On a true result the data string goes to presenter.setName; on a false one the same data
        // field is shown as the message.
        addRequest(ServiceRequests.uploadIncidentFiles(files),
                new BaseObserver() {

                    @Override
                    protected void onSuccess(Object o) {
                        handleResponse((BaseResponse<String>) o);
                    }

                    protected void handleResponse(BaseResponse<String> response) {
                        if (response.isResult()) {
                            presenter.setName(response.getData());
                        } else {
                            showMsg(response.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean b, String msg) {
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
    public void uploadContent(String contentText,
                              String tname,
                              String location,
                              String contactPhone,
                              String bespeakTime,
                              int pointSeatID,
                              int levelID,
                              int questIDs,
                              String files,
                              String custName,
                              String conclusion,
                              String dispatchNum,
                              String dispatchUser,
                              String defaultReportMan,
                              String taskEqId,
                              String commId,
                              int isSaveEmp,
                              String eqId
                              ) {
        // The VERSION_TYPE string resource chooses the call: "pa" uses
        // insertIncidentAcceptWithMan, which also takes eqId; any other value uses
        // insertIncidentAccept without it. Both pass custName before files, the reverse of this
        // method's order.
        if (getResources().getString(R.string.VERSION_TYPE).equals("pa")) {//平安版本
            addRequest(ServiceRequests.insertIncidentAcceptWithMan(
                    contentText,
                    tname,
                    location,
                    contactPhone,
                    bespeakTime,
                    pointSeatID,
                    levelID,
                    questIDs,
                    custName,
                    files,
                    conclusion,
                    dispatchNum,
                    dispatchUser,
                    defaultReportMan,
                    taskEqId,
                    commId,
                    isSaveEmp,
                    eqId),
                    new BaseObserver() {
                        @Override
                        protected void onSuccess(Object o) {
                            // The success payload here is a raw JSON string, parsed by hand with
                            // Gson into an untyped BaseResponse.
                            handleResponse((String) o);
                        }

                        protected void handleResponse(String response) {
                            Gson gson = new Gson();
                            BaseResponse baseResponse = gson.fromJson(response,
                                    new TypeToken<BaseResponse>() {
                                    }.getType());
                            // A true result passes the trimmed data to presenter.dismiss and
                            // leaves submit disabled; a false one turns submit back on and shows
                            // the data as the message.
                            if (baseResponse.isResult()) {
                                presenter.dismiss(baseResponse.getData().toString().trim());
                            } else {
                                setBtSubmitEnable(true);
                                showMsg(baseResponse.getData().toString().trim());
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean b, String msg) {
                            setBtSubmitEnable(true);
                            showMsg(msg);
                        }

                        // Submit is disabled while the request is in flight so a second tap cannot
                        // send the report twice. A failure or a rejected submit turns it back on.
                        @Override
                        protected void onStart() {
                            setBtSubmitEnable(false);
                            setProgressVisible(true);
                        }

                        @Override
                        protected void onFinish() {
                            setProgressVisible(false);
                        }
                    });
        } else {
            // Handled exactly like the branch above; only the service call and its missing eqId
            // differ.
            addRequest(ServiceRequests.insertIncidentAccept(
                    contentText,
                    tname,
                    location,
                    contactPhone,
                    bespeakTime,
                    pointSeatID,
                    levelID,
                    questIDs,
                    custName,
                    files,
                    conclusion,
                    dispatchNum,
                    dispatchUser,
                    defaultReportMan,
                    taskEqId,
                    commId,
                    isSaveEmp
            ),
                    new BaseObserver() {
                        @Override
                        protected void onSuccess(Object o) {
                            handleResponse((String) o);
                        }

                        protected void handleResponse(String response) {
                            Gson gson = new Gson();
                            BaseResponse baseResponse = gson.fromJson(response,
                                    new TypeToken<BaseResponse>() {
                                    }.getType());
                            if (baseResponse.isResult()) {
                                presenter.dismiss(baseResponse.getData().toString().trim());
                            } else {
                                setBtSubmitEnable(true);
                                showMsg(baseResponse.getData().toString().trim());
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean b, String msg) {
                            setBtSubmitEnable(true);
                            showMsg(msg);
                        }

                        @Override
                        protected void onStart() {
                            setBtSubmitEnable(false);
                            setProgressVisible(true);
                        }

                        @Override
                        protected void onFinish() {
                            setProgressVisible(false);
                        }
                    });
        }
    }

    @Override
    public void showSelectCamera() {
        // The content view and the PopupWindow are made once, but the click listeners are set
        // again on each call, each replacing the previous one.
        if (cameraPopupContent == null) {
            cameraPopupContent = LayoutInflater.from(ReportPublicActivity.this).inflate(
                    R.layout.pop_select_camera, null);
        }

        if (cameraPopup == null) {
            // Full screen and focusable, so it takes touches and the back key; the background is
            // black with alpha 0xb0, about 69% opaque, dimming the screen behind.
            cameraPopup = new PopupWindow(cameraPopupContent, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            cameraPopup.setFocusable(true);
            cameraPopup.setBackgroundDrawable(new ColorDrawable(0xb0000000));
            cameraPopup.setAnimationStyle(R.style.pop_anim_style);
        }

        cameraPopupContent.findViewById(R.id.btn_to_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the presenter call. The 3 here and the 9 below
                // equal the request codes that onActivityResult handles for the camera file and
                // the picker.
                cameraPopup.dismiss();
                presenter.setVisibility(3);
            }
        });
        cameraPopupContent.findViewById(R.id.btn_to_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraPopup.dismiss();
                presenter.setCount(9);
            }
        });
        cameraPopupContent.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraPopup.dismiss();
            }
        });

        cameraPopup.showAtLocation(getWindow().getDecorView().getRootView(),
                Gravity.CENTER, 0, 0);
    }

    @Override
    public void toSelectView(int requestCode) {
        // The picker hides its own camera tile and allows one image; case 9 in onActivityResult
        // reads only the first path of its result.
        MultiImageSelector.create()
                .showCamera(false)
                .count(1)
                .single()
                .start(ReportPublicActivity.this, requestCode);
    }

    @Override
    public void setTvTime(String time) {
        timeText.setText(time);
    }

    @Override
    public void setEtPhone(String phone) {
        phoneEdit.setText(phone);
    }

    @Override
    public void setResult(String result) {
        // Overload of the framework setResult: wraps the string under result_reportId, returns
        // RESULT_OK and closes the screen.
        Intent intent = new Intent();
        intent.putExtra(result_reportId, result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void setPlanResult(InspectionPlanIncidentBean incidentBean) {
        // The bean is logged at error level and returned under the extra
        // InspectionPlanIncidentBean; putExtra accepting it means it is Serializable or
        // Parcelable.
        Log.e("保存前的数据",incidentBean.toString());
        Intent intent=new Intent();
        intent.putExtra("InspectionPlanIncidentBean",incidentBean);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }


    @Override
    public void getSeat(String placeId, String type) {
        // Seats are fetched for a place id and type, with progress shown, and passed to
        // presenter.showSeats.
        addRequest(ServiceRequests.getIncidentLocation(placeId, type),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        handleResponse((BaseResponse<List<ReportSeatBean>>) o);
                    }

                    protected void handleResponse(BaseResponse<List<ReportSeatBean>> response) {
                        presenter.showSeats(response.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean b, String msg) {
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
    public void showSelectSeat(List<ReportSeatBean> seats) {
        // setSeats runs on every call, including right after the adapter was built from the same
        // list.
        if (seatAdapter == null) {
            seatAdapter = new ReportSeatAdapter(ReportPublicActivity.this, seats);
        }
        seatAdapter.setSeats(seats);

        AlertDialog.Builder builder = new AlertDialog.Builder(ReportPublicActivity.this);
        View view = LayoutInflater.from(ReportPublicActivity.this)
                .inflate(R.layout.dialog_select_public_area, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_text);
        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_clean);
        ListView listView = (ListView) view.findViewById(R.id.lv_list);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (CommonUtils.isStringEmpty(editable.toString())) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
                // Seat filtering goes by seat name; as with areas, getSeat below must map a
                // position in the filtered list.
                seatAdapter.filterBySeatName(editable.toString());
            }
        });
        listView.setAdapter(seatAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                presenter.showSeat(seatAdapter.getSeat(position));

                dialog.dismiss();
            }
        });
    }

    @Override
    public void setTvseatText(String text) {
        selectSeatText.setText(text);
    }

    @Override
    public void getObject(String parkId, String type) {
        // Objects are fetched for a park id and type and passed to presenter.showObjects, with the
        // same progress handling as the seat call.
        addRequest(ServiceRequests.getIncidentObject(parkId, type),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        handleResponse((BaseResponse<List<ReportObjectBean>>) o);
                    }

                    protected void handleResponse(BaseResponse<List<ReportObjectBean>> response) {
                        presenter.showObjects(response.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean b, String msg) {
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
    public void showSelectObject(List<ReportObjectBean> objects) {
        if (objectAdapter == null) {
            objectAdapter = new ReportObjectAdapter(ReportPublicActivity.this, objects);
        }
        // Same pattern as seats: one adapter, refilled on each call, filtered by filterObjects
        // while the dialog is open.
        objectAdapter.setObjects(objects);

        AlertDialog.Builder builder = new AlertDialog.Builder(ReportPublicActivity.this);
        View view = LayoutInflater.from(ReportPublicActivity.this)
                .inflate(R.layout.dialog_select_public_area, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_text);
        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_clean);
        ListView listView = (ListView) view.findViewById(R.id.lv_list);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (CommonUtils.isStringEmpty(editable.toString())) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
                objectAdapter.filterObjects(editable.toString());
            }
        });
        listView.setAdapter(objectAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                presenter.showObject(objectAdapter.getObject(position));

                dialog.dismiss();
            }
        });
    }

    @Override
    public void setTvObjectText(String text) {
        selectObjectText.setText(text);
    }

    @Override
    public void initTh(int visible) {
        // One value drives both rows, so the seat and object pickers are shown or hidden together;
        // visible is a View visibility constant such as View.GONE.
        seatLayout.setVisibility(visible);
        objectLayout.setVisibility(visible);
    }

    @Override
    public void setTvSelectLocationEnable(boolean enable) {
        selectLocationText.setEnabled(enable);
    }

    @Override
    public void setEdContentText(String content) {
        contentEdit.setText(content);
    }

    /**
     * Called by the submit observers to lock the button while a report is in flight and to unlock
     * it after a failure or a rejected report.
     */
    public void setBtSubmitEnable(boolean enable) {
        submitButton.setEnabled(enable);
    }

    @Override
    public void initHk(int visible) {
        bespeakTimeLayout.setVisibility(visible);
    }

    @Override
    public void initPingAnReportMan(int visible) {
        pingAnReportManLayout.setVisibility(visible);
    }

    @Override
    public void setDefaultReportMan(String defaultText) {
        custNameEdit.setText(defaultText);
    }

    @Override
    public void rbConclusionFalseVisible(int visible) {
        conclusionFalseRadio.setVisibility(visible);
    }

    @Override
    public void setTvTitleText(String text) {
        toolbarTitle.setText(text);
    }

    @Override
    public void setLlDispatchReportVisible(int visible) {
        dispatchReportLayout.setVisibility(visible);
    }

    @Override
    public void toSelectDispatchUser() {
        // setUsers(null) is passed before each dialog, so the dialog does not start from an
        // earlier list; users for it come through setDealUserList.
        if (dealUserAdapter == null) {
            dealUserAdapter = new DealUserAdapter(ReportPublicActivity.this);
        }
        dealUserAdapter.setUsers(null);
        AlertDialog.Builder builder = new AlertDialog.Builder(ReportPublicActivity.this);
        View view = LayoutInflater.from(ReportPublicActivity.this).inflate(R.layout.dialog_select_deal_user, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_text);
        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_clean);
        ListView listViwe = (ListView) view.findViewById(R.id.lv_list);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtils.isStringEmpty(s.toString())) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
                dealUserAdapter.filterUsers(s.toString());
            }
        });
        listViwe.setAdapter(dealUserAdapter);
        builder.setView(view);
        // Only the positive button passes the selected users on; closing the dialog any other way
        // drops the selection.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                presenter.showUsers(dealUserAdapter.getSelectedUsers());
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void getDispatchUser(String taskId, String password) {
        // No progress indicator for this call, since onStart and onFinish are empty; the users go
        // to presenter.addUsers.
        addRequest(ServiceRequests.getIncidentDealMen(taskId, password),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        handleResponse((BaseResponse<List<ReportDealUserBean>>) o);
                    }

                    protected void handleResponse(BaseResponse<List<ReportDealUserBean>> response) {
                        presenter.addUsers(response.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean b, String msg) {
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
    public void setTvDispatchNum(String dispatchNum) {
        dispatchNumText.setText(dispatchNum);
    }

    @Override
    public void getDispatchNum(String commId) {
        // Also silent while loading. On failure the presenter gets a retry prompt through
        // setDescription, the same path a real number takes.
        addRequest(ServiceRequests.getAssignedCoordinateCountK(commId),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        handleResponse((BaseResponse<String>) o);
                    }

                    protected void handleResponse(BaseResponse<String> response) {
                        presenter.setDescription(response.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean b, String msg) {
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
    public void setDealUserList(List<ReportDealUserBean> reportDealUserBeans) {
        // Needs dealUserAdapter to exist, and only toSelectDispatchUser creates it.
        dealUserAdapter.setUsers(reportDealUserBeans);
    }

    @Override
    public void setTvDispatchUserText(String dispatchUserText) {
        this.dispatchUserText.setText(dispatchUserText);
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * Tapping a picture in the grid passes its path to presenter.setRemark.
     */
    @Override
    public void onClick(String filePath) {
        presenter.setRemark(filePath);
    }

    @Override
    public void onDelClick(String filePath) {
        // Deleting a picture from the grid passes its path to presenter.setTitle.
        presenter.setTitle(filePath);
    }

    @Override
    public void addPicture(List<String> filePath, int maxCount) {
        // The path list and limit from the adapter are ignored; the add tile triggers
        // presenter.loadTypes, the same call the camera button makes.
        presenter.loadTypes();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 9 is the picker result, 3 the camera capture into image.jpg, 4 the
        // picture editor and 7 the report type selector.
        switch (requestCode) {
            case 9:
                // Only the first path is used; an empty list, an empty first path or a file that
                // does not exist stops here with a message.
                if (resultCode == RESULT_OK && data != null) {
                    final List<String> urls = data.getStringArrayListExtra("select_result");
                    if (CommonUtils.isListEmpty(urls)||
                            CommonUtils.isStringEmpty(urls.get(0))) {
                        showMsg("图片读取失败,请重试(路径不存在)");
                        return;
                    }
                    final File file = new File(urls.get(0));
                    if (!file.exists()) {
                        showMsg("图片读取失败,请重试(文件不存在)");
                        return;
                    }
                    setProgressVisible(true);
                    // Decoding and saving run on a background task, writing a copy under a new
                    // name in the picture directory, so the picked original is left as it is. The
                    // bitmap is recycled on both paths to free its pixels.
                    x.task().run(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            final String filePath = FileUtils.getPictureDir()
                                    + DateUtils.formatNow("yyyyMMddHHmmss")
                                    + DateUtils.generateRandomDigits(5) + ".jpg";
                            boolean result = BitmapUtils.saveBitmap(filePath, bitmap);
                            if (!result) {
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                                setProgressVisible(false);
                                showMsg("图片保存失败,请重试");
                                return;
                            }

                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            setProgressVisible(false);
                            // post hands control back to the main thread before the presenter gets
                            // the saved path.
                            x.task().post(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.setAddress(filePath);
                                }
                            });
                        }
                    });
                }
                break;
            case 3:
                // There is no data check here: with EXTRA_OUTPUT the camera writes to the file,
                // and the returned Intent may be null.
                if (resultCode == RESULT_OK) {
                    setProgressVisible(true);
                    x.task().run(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = BitmapFactory.decodeFile(
                                    FileUtils.getImageDir() + File.separator
                                            + "image.jpg");
                            // The stored name is a 14-digit "yyyyMMddHHmmss" stamp, then
                            // DateUtils.generateRandomDigits(5), then ".jpg". The random part keeps two
                            // pictures saved in the same second from overwriting each other.
                            final String filePath = FileUtils.getPictureDir()
                                    + DateUtils.formatNow("yyyyMMddHHmmss")
                                    + DateUtils.generateRandomDigits(5) + ".jpg";
                            boolean result = BitmapUtils.saveBitmap(filePath, bitmap);
                            if (!result) {
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                                setProgressVisible(false);
                                showMsg("图片保存失败,请重试");
                                return;
                            }

                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            setProgressVisible(false);
                            x.task().post(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.setAddress(filePath);
                                }
                            });
                        }
                    });
                }
                break;
            case 4:
                // The editor's output path is read under key_image_path; a cancelled edit or
                // missing Intent leaves the presenter untouched.
                if (resultCode == RESULT_OK && data != null) {
                    String fileName =
                            data.getStringExtra("key_image_path");
                    presenter.setPhone(fileName);
                }
                break;
            case 7:
                // return ends the method, and nothing follows the switch, so it has the same
                // effect as break.
                if (resultCode != RESULT_OK || data == null) {
                    return;
                }
                // The selector must put a ReportTypeBean under this key; any other type would
                // throw ClassCastException at this cast.
                ReportTypeBean reportTypeBean = (ReportTypeBean) data.getSerializableExtra(
                        "ReportTypeBean");
                presenter.showType(reportTypeBean);
                break;
        }
    }

    /**
     * xUtils binds clicks on every listed id to this method. Each case only forwards to a
     * presenter method, except tv_time, which opens the date picker itself.
     */
    @Event(value = {
            R.id.tv_time, R.id.tv_select_location, R.id.btn_camera,
            R.id.btn_submit, R.id.tv_report_type,
            R.id.tv_select_seat, R.id.tv_select_object,
            R.id.tv_dispatch_user, R.id.tv_dispatch_num
    })
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // The picker writes its choice straight into timeText in yyyy-MM-dd HH:mm:ss form,
                // and submit later reads the value back from that view.
                DatePickDialogView dateTimePickDialog = new DatePickDialogView(ReportPublicActivity.this);
                dateTimePickDialog.dateTimePicKDialog(timeText, true, true, "yyyy-MM-dd HH:mm:ss").show();
                break;
            case R.id.tv_select_location:
                presenter.submit();
                break;
            case R.id.tv_report_type:
                presenter.refresh();
                break;
            case R.id.btn_camera:
                presenter.loadTypes();
                break;
            case R.id.btn_submit:
                // Submit sends the raw text of each field in this order: content, level label,
                // phone, time, customer name. Nothing is checked in this method.
                presenter.openAddPage(contentEdit.getText().toString(),
                        reportLevelSpinner.getSelectedItem().toString(),
                        phoneEdit.getText().toString(),
                        timeText.getText().toString(),
                        custNameEdit.getText().toString());
                break;
            case R.id.tv_select_seat:
                presenter.dismiss();
                break;
            case R.id.tv_select_object:
                presenter.confirm();
                break;
            case R.id.tv_dispatch_user:
                presenter.clear();
                break;
            case R.id.tv_dispatch_num:
                presenter.selectType();
                break;
        }
    }

    /**
     * Bound to the conclusion group's checked-change event. For example, checking the true radio
     * sends 书面派工 (written dispatch), the false one sends 口头派工 (verbal dispatch), and a cleared
     * group (-1) sends an empty string.
     */
    @Event(value = R.id.rg_conclusion, type = RadioGroup.OnCheckedChangeListener.class)
    private void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (conclusionTrueRadio.getId() == i) {
            presenter.showMessage("书面派工");
        } else if (conclusionFalseRadio.getId() == i) {
            presenter.showMessage("口头派工");
        } else {
            presenter.showMessage("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The up arrow finishes without calling setResult, so the caller receives
            // RESULT_CANCELED.
            case android.R.id.home:
                exit();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onStart() {
        // This and the other plain lifecycle overrides only call through to the superclass.
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init runs on every resume, including each return from the camera, picker, editor or type
        // selector, so it has to tolerate being called many times.
        presenter.init();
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
