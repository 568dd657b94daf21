/*
 * Shows one equipment inspection: its number, the check-line rows, a free-text note, a grid of
 * attached photos and a normal/abnormal conclusion, with a bottom menu for camera, report and
 * completion. The activity holds no inspection state of its own: onCreate injects views with
 * xUtils and then builds EquipmentTaskPresenter from the launching Intent. The overridden view
 * methods push data into widgets and adapters, and user input is forwarded to the presenter. The
 * camera, picture editor and report screens are started for a result with request codes 3, 4 and
 * 11, and onActivityResult sends their output back to the presenter. The back key and the toolbar
 * home button both go through presenter.onBack.
 */
package tw.pelrolio.android.ui.Equipment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.equipment.EquipmentLineAdapter;
import tw.pelrolio.android.entity.bean.equipment.EquipmentLineBean;
import tw.pelrolio.android.ui.Equipment.presenter.EquipmentListView;
import tw.pelrolio.android.ui.Equipment.presenter.impl.EquipmentTaskPresenter;
import tw.pelrolio.android.ui.Equipment.view.EquipmentFileView;
import tw.pelrolio.android.ui.Report.ReportPublicActivity;
import tw.pelrolio.android.utils.BitmapUtils;
import tw.pelrolio.android.utils.DateUtils;
import tw.pelrolio.android.utils.DensityUtils;

@ContentView(R.layout.layout_equipment_line)
public class EquipmentLineActivity extends BaseActivity
        implements FileListAdapter.FileActionListener, EquipmentLineAdapter.OnEditListener, EquipmentFileView {

    public static final String param = "EquipmentBean";

    public static final String type = "Type";

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.toolbar_title)               //标题
    private TextView toolbarTitle;

    @ViewInject(R.id.tv_equipment_num)            //设备编号
    private TextView tvEquipmentNum;

    @ViewInject(R.id.rv_line)                     //设备内容
    private RecyclerView rvLine;

    @ViewInject(R.id.et_note)                     //设备说明
    private EditText etNote;

    @ViewInject(R.id.rv_main)                     //图片列表
    private RecyclerView rvMain;

    @ViewInject(R.id.rb_conclusion_true)         //结论-正常
    private RadioButton rbTrue;

    @ViewInject(R.id.rb_conclusion_false)        //结论-不正常
    private RadioButton rbFalse;

    @ViewInject(R.id.ll_menu)                    //菜单
    private LinearLayout llMenu;

    @ViewInject(R.id.tv_camera)                  //拍照
    private TextView tvCamera;

    @ViewInject(R.id.tv_report)                 //报告
    private TextView tvReport;

    @ViewInject(R.id.tv_complete)               //完成
    private TextView tvComplete;

    /* 设备检查项内容适配器 */
    private EquipmentLineAdapter lineAdapter;

    /* 图片文件列表适配器 */
    private FileListAdapter fileAdapter;

    /* V绑定 */
    private EquipmentListView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before initPresenter, because the presenter may call back into
        // view setters that use the injected widgets.
        x.view().inject(this);

        initPresenter();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        // Clears the default title so only the custom toolbarTitle text appears.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);

        toolbarTitle.setText("设备详情");
        etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for every edit, including programmatic ones, so setEtNoteText also ends up
                // calling presenter.saveNote with the new text.
                presenter.saveNote(etNote.getText().toString());
            }
        });
    }


    /**
     * RecyclerView初始化
     */
    @Override
    public void initRecyclerView() {

        /* 检查说明 */
        fileAdapter = new FileListAdapter(this, this);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Each item's span within the 3 columns comes from the lookup, which is built from the
        // adapter's content.
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(fileAdapter, gridLayoutManager));
        rvMain.setLayoutManager(gridLayoutManager);
        rvMain.setHasFixedSize(true);
        rvMain.setItemAnimator(new DefaultItemAnimator());
        rvMain.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        rvMain.setAdapter(fileAdapter);

        /* 设备检查总类 */
        lineAdapter = new EquipmentLineAdapter(this, this);
        // Vertical scrolling is switched off, so this list never takes scroll gestures itself.
        rvLine.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvLine.setHasFixedSize(true);
        rvLine.setItemAnimator(new DefaultItemAnimator());
        rvLine.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        rvLine.setAdapter(lineAdapter);
    }

    /**
     * 初始化工具栏
     */
    @Override
    public void initMenuTools() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.tools_camera);
        // setCompoundDrawables draws only with explicit bounds, so each icon is sized to 26dp
        // square before it is attached above its label.
        drawable.setBounds(0, 0, DensityUtils.dp2px(this, 26.0F), DensityUtils.dp2px(this, 26.0F));
        tvCamera.setCompoundDrawables(null, drawable, null, null);

        Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.tools_record);
        drawable1.setBounds(0, 0, DensityUtils.dp2px(this, 26.0F), DensityUtils.dp2px(this, 26.0F));
        tvReport.setCompoundDrawables(null, drawable1, null, null);

        Drawable drawable2 = ContextCompat.getDrawable(this, R.mipmap.check_tool_menu_complete);
        drawable2.setBounds(0, 0, DensityUtils.dp2px(this, 26.0F), DensityUtils.dp2px(this, 26.0F));
        tvComplete.setCompoundDrawables(null, drawable2, null, null);
    }

    @Override
    public void toReport(String taskEqId, String equipmentId, String files) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ReportPublicActivity.class);
        intent.putExtra("param_task_eq_id", taskEqId);
        intent.putExtra("param_EqId", equipmentId);
        intent.putExtra("files", files);
        startActivityForResult(intent, 11);
    }

    /**
     * 将设备检查项明细采用动态View的方式展现
     *
     * @param list 检查项列表
     */
    @Override
    public void setmLineList(List<EquipmentLineBean> list) {
        lineAdapter.setEquipmentLines(list);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Event(value = {R.id.tv_camera, R.id.tv_report, R.id.tv_complete})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_camera: {
                // 3 is the request code that onActivityResult treats as a camera shot.
                presenter.openCamera(3);
                break;
            }
            case R.id.tv_report: {
                presenter.openRepairReport();
                break;
            }
            case R.id.tv_complete: {
                // Sends the current note text along with completion, so the presenter gets the
                // latest note even if it has not handled a watcher event.
                presenter.completeEquipment(etNote.getText().toString());
                break;
            }
        }
    }

    @Override
    public void exit(boolean isShow) {
        if (isShow) {
            //弹出提示框,询问是否放弃保存
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("要放弃填写吗?");
            builder.setTitle("提示");

            // The positive button, labelled as cancel, only closes the dialog and keeps the screen
            // open.
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });


            // The negative button, labelled as confirm, discards the input by finishing.
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });

            // With the dialog non-cancelable, the back key and outside touches cannot close it, so
            // the user has to pick a button.
            builder.setCancelable(false);
            builder.create().show();
        } else {
            finish();
        }
    }

    @Override
    public void toCameraView(int request) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to a fixed image.jpg in the image directory. onActivityResult decodes
        // that same path, so each new shot overwrites the previous temporary file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtils.getImageDir(), "image.jpg")));
        startActivityForResult(intent, request);
    }

    @Override
    public void toPictureEditerView(String iamgeFilePath) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PictureEditerActivity.class);
        intent.putExtra("picture_editer_file_path", iamgeFilePath);
        startActivityForResult(intent, 4);
    }

    @Override
    public void toPictureView(String iamgeFilePath) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PictureViewActivity.class);
        intent.putExtra("Path", iamgeFilePath);
        // Started without a result because viewing a picture changes nothing.
        startActivity(intent);
    }

    @Override
    public void setRbTrueSelected(boolean isSelect) {
        rbTrue.setChecked(isSelect);
    }

    @Override
    public void setRbFalseSelected(boolean isSelect) {
        rbFalse.setChecked(isSelect);
    }

    @Override
    public void setLlMenuVisible(int visible) {
        llMenu.setVisibility(visible);
    }

    @Override
    public void setTvEquipmentNumText(String text) {
        tvEquipmentNum.setText(text);
    }

    /**
     * 动态创建一行检查项视图(图标、内容、取值)
     */
    public RelativeLayout createLineView() {
        RelativeLayout rl_line = new RelativeLayout(this);
        // The fixed ids matter because the content view's END_OF and START_OF rules locate its
        // neighbours through R.id.iv_li and R.id.tv_value.
        rl_line.setId(R.id.rl_line);
        // The row uses LinearLayout params, so its 10dp margins take effect when the row is added
        // to a LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DensityUtils.dp2px(this, 10.0F), DensityUtils.dp2px(this, 10.0F), DensityUtils.dp2px(this, 10.0F), DensityUtils.dp2px(this, 10.0F));
        rl_line.setMinimumHeight(DensityUtils.dp2px(this, 40.0F));
        rl_line.setLayoutParams(lp);

        ImageView iv_line_li = new ImageView(this);
        iv_line_li.setId(R.id.iv_li);
        iv_line_li.setImageResource(R.mipmap.emine_li);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(DensityUtils.dp2px(this, 20.0F), DensityUtils.dp2px(this, 20.0F));
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1.addRule(RelativeLayout.CENTER_VERTICAL);
        iv_line_li.setLayoutParams(lp1);

        rl_line.addView(iv_line_li);

        TextView tv_line_value = new TextView(this);
        tv_line_value.setId(R.id.tv_value);
        tv_line_value.setEllipsize(TextUtils.TruncateAt.END);//省略号
        tv_line_value.setPadding(DensityUtils.dp2px(this, 10.0F), DensityUtils.dp2px(this, 10.0F), DensityUtils.dp2px(this, 10.0F), DensityUtils.dp2px(this, 10.0F));
        tv_line_value.setBackgroundResource(R.drawable.line_input_bg);
        tv_line_value.setSingleLine();
        tv_line_value.setTextColor(ContextCompat.getColor(this, R.color.maintenance_line_text_color));
        tv_line_value.setHintTextColor(ContextCompat.getColor(this, R.color.maintenance_line_text_color));
        tv_line_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size));
        tv_line_value.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(DensityUtils.dp2px(this, 80.0F), RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
        tv_line_value.setLayoutParams(lp2);
        rl_line.addView(tv_line_value);

        TextView tv_line_content = new TextView(this);
        tv_line_content.setId(R.id.tv_content);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // These two rules place the content between the icon and the value box. With 10dp margins
        // on both sides, long text wraps instead of overlapping the 80dp value box.
        lp3.addRule(RelativeLayout.END_OF, R.id.iv_li);
        lp3.addRule(RelativeLayout.CENTER_VERTICAL);
        lp3.addRule(RelativeLayout.START_OF, R.id.tv_value);
        lp3.rightMargin = DensityUtils.dp2px(this, 10.0F);
        lp3.leftMargin = DensityUtils.dp2px(this, 10.0F);
        tv_line_content.setLayoutParams(lp3);
        tv_line_content.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        tv_line_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size));
        rl_line.addView(tv_line_content);
        return rl_line;
    }

    @Override
    public void setEtNoteEnable(boolean isEnable) {
        etNote.setEnabled(isEnable);
    }

    @Override
    public void setEtNoteText(String text) {
        etNote.setText(text);
    }

    @Override
    public void setDelFileEnable(boolean isEnable) {
        fileAdapter.setDeleteVisible(isEnable);
    }

    @Override
    public void setFileList(List<FileGroup> list) {
        fileAdapter.setGroups(list);
    }

    @Override
    public void addPicture(List<String> singlePhotoPath, int photoType) {

    }

    @Override
    public void saveOk() {
        // RESULT_OK is set before exit(false), so the finishing activity hands success back to
        // whatever started it, with no confirmation dialog.
        setResult(Activity.RESULT_OK);
        exit(false);
    }

    @Override
    public void onClick(String key) {
        presenter.openPicture(key);
    }

    @Event(value = R.id.rg_conclusion, type = RadioGroup.OnCheckedChangeListener.class)
    private void onCheckedChanged(RadioGroup group, int checkedId) {

        // Maps the checked button to a conclusion string. Any other id, such as -1 when the group
        // is cleared, sends an empty string.
        if (rbTrue.getId() == checkedId) {
            presenter.setPollingResult("正常");
        } else if (rbFalse.getId() == checkedId) {
            presenter.setPollingResult("不正常");
        } else {
            presenter.setPollingResult("");
        }
    }

    @Override
    public void onDelClick(String key) {
        presenter.deletePicture(key);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Camera result: the temporary shot is decoded, saved again under a unique name in the
            // picture directory, and that path is given to the presenter.
            case 3: {
                if (resultCode == Activity.RESULT_OK) {
                    //使用拍照后保存的照片路径生成bitmap
                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.getImageDir()
                            + File.separator + "image.jpg");

                    // The name is 14 timestamp digits plus 5 random digits, e.g. 19 digits
                    // followed by ".jpg". It is appended to getPictureDir with no separator added
                    // here.
                    String outputPath = FileUtils.getPictureDir()
                            + DateUtils.formatNow("yyyyMMddHHmmss")
                            + DateUtils.generateRandomDigits(5) + ".jpg";

                    boolean saveOk = BitmapUtils.saveBitmap(outputPath, bitmap);

                    if (!saveOk) {
                        showMsg("图片保存失败,请重试");
                        return;
                    }

                    //释放位图
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // Recycled only after saveBitmap has written the file, so the pixels are
                        // not freed while they are still being saved.
                        bitmap.recycle();
                    }

                    presenter.onPhotoTaken(outputPath);
                }
                break;
            }
            case 4: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The extra name is the one the picture editor is expected to fill; a null
                    // path still reaches addPhoto.
                    String resultPath = data.getStringExtra("key_image_path");
                    presenter.addPhoto(resultPath);
                }
                break;
            }
            case 11: {      //来自生成报告的返回
                if (resultCode == Activity.RESULT_OK && data != null) {
                    presenter.setRepairResult(data.getStringExtra("result_report_id"));
                }
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back press so the default finish does not run; presenter.onBack decides
        // whether to prompt through exit.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            presenter.onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            presenter.onBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the camera, editor or report
        // screens, so the photo list is reloaded each time.
        presenter.loadFiles();
    }

    /**
     * 初始化绑定
     */
    private void initPresenter() {
        presenter = new EquipmentTaskPresenter(this);
        // The presenter reads the launching Intent's extras to decide what to load and display.
        presenter.handleIntent(this.getIntent());
    }

    @Override
    public void onEditer(List<EquipmentLineBean> lines) {
        presenter.saveLines(lines);
    }
}
