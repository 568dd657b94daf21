/*
 * Shows a list of quality-check tasks, a point-ID field, two filter labels and a mode button, and
 * hands every user action to a presenter held as QualityCheckPresenter2. The presenter steers the
 * screen through the QualityCheckListView methods implemented here, while clicks, the popup, the
 * dialog and activity results call back into it. Sub-screens use fixed request codes: 1 and 2 for
 * scanning, 3 for the camera, 4 for the picture editor, 5 for video and 10 for screening.
 * onActivityResult sends each result to the matching presenter method. recordFilePath carries the
 * video path from toRecordView to the result for request 5.
 */
package tw.pelrolio.android.ui.Quality;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.utils.FileUtils;
import com.taltarix.android.picturepreview.PictureEditerActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.io.File;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter3.QualityCheckAdapter;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckPresenter2;
import tw.pelrolio.android.ui.Quality.presenter.QualityTaskPresenter;
import tw.pelrolio.android.ui.Quality.contract.QualityCheckListView;
import tw.pelrolio.android.ui.Utils.ScreeningActivity;
import tw.pelrolio.android.utils.BitmapUtils;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

/**
 * 品质核查主界面
 */
@ContentView(R.layout.layout_quality_check)
public class QualityCheckActivity extends BaseActivity
        implements QualityCheckAdapter.OnCheckClickListener, QualityCheckListView {

    /**
     * Filled by the xUtils injection in onCreate; this and the other view fields are null until
     * then.
     */
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;

    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;

    @ViewInject(R.id.rl_no_content)
    private RelativeLayout noContentLayout;

    @ViewInject(R.id.tv_executable_work)
    private TextView executableWorkText;

    @ViewInject(R.id.tv_due_expire_work)
    private TextView dueExpireWorkText;

    @ViewInject(R.id.et_scan_result)
    private EditText scanResultEdit;

    @ViewInject(R.id.iv_clean)
    private ImageView clearButton;

    @ViewInject(R.id.fab_type)
    private FloatingActionButton typeFab;

    /**
     * Created in initRecyclerView, so setList and click need that call to have run first.
     */
    private QualityCheckAdapter adapter;

    /**
     * Set in toRecordView and read back when request 5 returns, since the camera app returns no
     * path for the video.
     */
    private String recordFilePath;
    private QualityCheckPresenter2 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the presenter is created, because any view callback the
        // presenter makes touches the injected fields.
        x.view().inject(this);
        initPresenter();
    }

    private void initPresenter() {
        // The concrete QualityTaskPresenter is used only through the QualityCheckPresenter2 type,
        // so any presenter method called here must exist on that type.
        presenter = new QualityTaskPresenter(this);
        presenter.init();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        // The built-in title is blanked so that only the custom toolbarTitle text shows.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("品质核查");
    }

    @Override
    public void initRecyclerView() {
        adapter = new QualityCheckAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size lets the RecyclerView skip relayout of itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void setList(List<QualityCheck> qualityChecks) {
        adapter.setChecks(qualityChecks);
    }

    @Override
    public void setNoContentVisible(int isVisible) {
        noContentLayout.setVisibility(isVisible);
    }

    @Override
    public void setFabSrc(int drawableID) {
        typeFab.setImageResource(drawableID);
    }

    @Override
    public void toScanView(int requestCode) {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setPointId(String id) {
        // Setting the text fires the watcher below, so the clear button's visibility follows the
        // new point ID.
        scanResultEdit.setText(id);
    }

    @Override
    public void initEtScanResult() {
        scanResultEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the field holds text; for example, an empty
                // field hides it with GONE.
                if (CommonUtils.isStringEmpty(scanResultEdit.getText().toString()))
                    clearButton.setVisibility(View.GONE);
                else
                    clearButton.setVisibility(View.VISIBLE);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is not cleared here; an empty ID is sent to the presenter, and the
                // text changes only if the presenter calls setPointId.
                presenter.loadPoint("");
            }
        });
    }

    @Override
    public void showCameraOption() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_image_select_mode, null);
        // The popup is focusable and closes on outside touches, so it can be dismissed without
        // picking an option.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        view.findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option dismisses the popup after starting its action, using request 2 for
                // scanning, 3 for the camera and 5 for video.
                presenter.openScanView(2);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openCamera(3);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.btn_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openRecordView(5);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void toQualityCheckInActivity(String taskId, String pointId) {
        Intent toQualityCheckInIntent = new Intent();
        toQualityCheckInIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        toQualityCheckInIntent.setClass(this, QualityCheckInActivity.class);
        toQualityCheckInIntent.putExtra("TaskId", taskId);
        toQualityCheckInIntent.putExtra("PointId", pointId);
        startActivity(toQualityCheckInIntent);
    }

    @Override
    public void toScreeningActivity(int type, boolean isChecked) {
        Intent toScreeningIntent = new Intent();
        toScreeningIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        toScreeningIntent.setClass(this, ScreeningActivity.class);
        // The Type extra is always 1, while the caller's type goes into Type_Date; the screen's
        // pick comes back under request code 10.
        toScreeningIntent.putExtra("Type", 1);
        toScreeningIntent.putExtra("Type_Date", type);
        toScreeningIntent.putExtra("Type_State", isChecked);
        startActivityForResult(toScreeningIntent, 10);
    }

    @Override
    public void toQualityDetailActivity(String taskId) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, QualityCheckDetailActivity.class);
        intent.putExtra("TaskId", taskId);
        startActivity(intent);
    }

    @Override
    public void toCameraView(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo is always written to the same image.jpg, so each capture overwrites the last
        // one; request 3 reads it back from that name.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtils.getImageDir(), "image.jpg")));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void toPictureEditerView(String filePath) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PictureEditerActivity.class);
        intent.putExtra("picture_editer_file_path", filePath);
        // The editor's result returns under request 4 with the edited path in key_image_path.
        startActivityForResult(intent, 4);
    }

    @Override
    public void showConfirmComplete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("任务标记完成之后，将无法继续进行操作，是否确认完成?");
        builder.setTitle("注意");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only this button completes the task; setCancelable(false) below blocks
                // back-press and outside-touch dismissal.
                presenter.completeTask();
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void toRecordView(int requestCode) {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The name is the video directory string followed directly by the current time in
        // milliseconds and ".mp4", giving one file per recording.
        recordFilePath = FileUtils.getVideoDir() + System.currentTimeMillis() + ".mp4";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(recordFilePath)));
        // Quality 1 asks for high quality, and the duration limit of 30 is in seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setTvExecutableWorkText(String key) {
        executableWorkText.setText(key);
    }

    @Override
    public void setTvDueExpireWorkText(String key) {
        dueExpireWorkText.setText(key);
    }

    @Override
    public void setTvExecutableWorkBg(int resId) {
        // The value goes to setBackgroundColor, so it is used as an ARGB color int and not looked
        // up as a resource.
        executableWorkText.setBackgroundColor(resId);
    }

    @Override
    public void setTvDueExpireWorkBg(int resId) {
        dueExpireWorkText.setBackgroundColor(resId);
    }

    @Override
    public void click(View v) {
        // The adapter must tag each clickable view with its position as a string; a missing or
        // non-numeric tag makes this throw.
        int position = Integer.parseInt(v.getTag().toString());
        String taskId = adapter.getCheck(position).getTaskId();
        // The check-period test is skipped when the presenter reports completed mode; otherwise an
        // out-of-period task shows the timeout message and no action runs.
        if (!presenter.isCompleted() && !presenter.isWithinCheckPeriod(taskId)) {
            showMsg(getString(R.string.work_time_out));
            return;
        }
        // Views with any other ID pass the period check but do nothing.
        switch (v.getId()) {
            case R.id.btn_complete:
                presenter.confirmComplete(taskId);
                break;
            case R.id.btn_register:
                presenter.onCheckInClick(taskId);
                break;
            case R.id.iv_camera:
                presenter.onCameraClick(taskId);
                break;
            case R.id.main_content:
                presenter.openDetail(taskId);
                break;
        }
    }

    /**
     * xUtils binds these IDs to this method during the inject call in onCreate.
     */
    @Event({R.id.fab_type, R.id.iv_scan, R.id.tv_due_expire_work, R.id.tv_executable_work})
    private void myClick(View view) {
        switch (view.getId()) {
            case R.id.fab_type:
                presenter.toggleCompleted();
                break;
            case R.id.iv_scan:
                presenter.openScanView(1);
                break;
            case R.id.tv_due_expire_work:
                // The expiring-work label selects filter 7 and the executable-work label selects
                // filter 6.
                presenter.setFilterType(7);
                break;
            case R.id.tv_executable_work:
                presenter.setFilterType(6);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    // An empty scan result shows a message instead of loading; otherwise the
                    // content is loaded as a scanned point with the flag true.
                    String content = data.getExtras().getString("result");
                    if (CommonUtils.isStringEmpty(content))
                        showMsg("你扫描的似乎不是点位的二维码哦");
                    else
                        presenter.loadPointWithScan(content, true);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    String content = data.getExtras().getString("result");
                    // Unlike request 1, the content goes to the presenter without an empty check.
                    presenter.scanPoint(content);
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // The fixed camera file is decoded and saved under a unique name made from the
                    // current time to the second plus five random digits, so later captures cannot
                    // overwrite it.
                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.getImageDir() + File.separator + "image.jpg");
                    String fileName = FileUtils.getPictureDir() + DateUtils.formatNow("yyyyMMddHHmmss") + DateUtils.generateRandomDigits(5) + ".jpg";
                    if (!BitmapUtils.saveBitmap(fileName, bitmap)) {
                        showMsg("图片保存失败,请重试");
                    } else {
                        // The bitmap is recycled only after a successful save, and the copy is
                        // then passed on for editing.
                        if (bitmap != null && !bitmap.isRecycled())
                            bitmap.recycle();
                        presenter.editPicture(fileName);
                    }
                }
                break;

            case 4:
                if (resultCode == RESULT_OK && data != null) {
                    // The editor returns the final image path, which is added as a photo
                    // attachment.
                    String filepath = data.getStringExtra("key_image_path");
                    presenter.addPhoto(filepath);
                }
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    // The video is added from the path chosen before recording, since the intent
                    // data is not read here.
                    presenter.addPhoto(recordFilePath);
                }
                break;
            case 10:
                if (resultCode == RESULT_OK && data != null) {
                    // The screening screen returns the selected point's ID under the Id extra.
                    presenter.loadPoint(data.getStringExtra("Id"));
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quality_check, menu);
        // The screening item uses a TextView action view, whose clicks do not reach
        // onOptionsItemSelected, so it gets its own listener.
        TextView textView = (TextView) menu.findItem(R.id.action_screening).getActionView();
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openScreening();
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen instead of navigating through the parent stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, so changes made in the check-in, detail or editor
        // screens show on return.
        presenter.refreshList();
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
