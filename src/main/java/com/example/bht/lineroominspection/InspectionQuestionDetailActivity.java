/*
 * Shows and edits one inspection question: a form of text fields, a three-column picture grid and
 * single-choice pickers for companies and defect types, driven by a CheckMatterEditPresenter that
 * receives the launch intent in onCreate. The view methods here write into the data-bound layout
 * or open dialogs and screens, and taps on the form's fields and buttons go straight to the
 * presenter without local checks. Both picker dialogs work the same way: a reused adapter is
 * cleared and shown in a filterable list, setUnitList or setTypeList fills it later, and
 * confirming hands its selection back to the presenter. Pictures come from the camera (request 3)
 * or a one-image picker (request 9), are re-saved under a unique name in the picture directory and
 * passed to presenter.searchObject, while request 4 returns the editor's output path to
 * presenter.inputObjectContent.
 */
package com.example.bht.lineroominspection;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.bht.lineroominspection.adapter.GenreSelectAdapter;
import com.example.bht.lineroominspection.adapter.UnitSelectAdapter;
import com.example.bht.lineroominspection.contract.IssueContract;
import com.example.bht.lineroominspection.databinding.InspectionFormBinding;
import com.example.bht.lineroominspection.presenter.CheckMatterEditPresenter;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.FileListAdapter;
import com.taltarix.android.base.adapter.GridDividerDecoration;
import com.taltarix.android.base.adapter.GridSpanSizeLookup;
import com.taltarix.android.base.model.FileGroup;
import com.taltarix.android.base.utils.FileUtils;
import com.taltarix.android.picturepreview.PictureEditerActivity;
import com.taltarix.android.picturepreview.PictureViewActivity;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonGenreBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.LineRoomCause;
import tw.pelrolio.android.utils.BitmapUtils;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

/**
 * 查验问题详情
 */
public class InspectionQuestionDetailActivity extends BaseActivity implements IssueContract.IssueView, FileListAdapter.FileActionListener {

    public static final String CheckMatterBean = "checkMatterBean";

    private InspectionFormBinding binding;
    private IssueContract.IssuePresenter presenter;

    private FileListAdapter adapter; //图片适配器
    private UnitSelectAdapter unitAdapter;//公司责任适配器
    private GenreSelectAdapter typeAdapter;//缺陷类型适配器

    /**
     * Popup content view and the popup itself are built on the first showSelectCamera call and
     * reused on later calls.
     */
    private View cameraView;
    private PopupWindow cameraPopup;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before handleIntent runs, because every view method in this class
        // reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inspection_question_detail);
        presenter = new CheckMatterEditPresenter(this, this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.toolbarTitle.setText("查验问题详情");
    }

    @Override
    public void initListener() {
        // Field taps map to presenter calls as follows: the liable and reform company texts pass 1
        // and 2 to selectCause, the question type text calls loadData, the cause text calls save,
        // the camera button calls selectCompleteTime and the save button calls inputCompleteTime.
        binding.companyLiableText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectCause(1);
            }
        });

        binding.companyReformText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectCause(2);
            }
        });

        binding.questionTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadData();
            }
        });

        binding.causeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.save();
            }
        });

        binding.cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectCompleteTime();
            }
        });

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query text is trimmed before it is handed over, so "  abc " arrives as "abc"
                // and a blank field arrives as an empty string.
                presenter.inputCompleteTime(binding.queryEdit.getText().toString().trim());
            }
        });

    }

    @Override
    public void initRecycleView() {
        // Passing this as the FileActionListener routes item taps and delete taps back to onClick
        // and onDelClick below.
        adapter = new FileListAdapter(this, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // The span lookup lets the adapter decide how many of the 3 columns each item spans,
        // instead of one cell per item.
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(adapter, layoutManager));
        binding.picRecyclerView.setLayoutManager(layoutManager);
        // Fixed size lets the RecyclerView skip re-measuring itself each time setList swaps the
        // groups.
        binding.picRecyclerView.setHasFixedSize(true);
        binding.picRecyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.picRecyclerView.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        binding.picRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setList(List<FileGroup> list) {
        adapter.setGroups(list);
    }

    @Override
    public void setTvObjectNameText(String text) {
        binding.objectNameText.setText(text);
    }

    @Override
    public void setTvObjectContentText(String text) {
        binding.objectContentText.setText(text);
    }

    @Override
    public void setTvCompanyLiableText(String text) {
        binding.companyLiableText.setText(text);
    }

    @Override
    public void setTvCompanyReformText(String text) {
        binding.companyReformText.setText(text);
    }

    @Override
    public void setTvQuestionTypeText(String text) {
        binding.questionTypeText.setText(text);
    }

    @Override
    public void setEdQueryText(String text) {
        binding.queryEdit.setText(text);
    }

    @Override
    public void setTvCompleteTimeText(String text) {
        binding.completeTimeText.setText(text);
    }

    @Override
    public void toPictureEditerView(String pictureFilePath) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PictureEditerActivity.class);
        intent.putExtra("picture_editer_file_path", pictureFilePath);
        startActivityForResult(intent, 4);
    }

    @Override
    public void toPictureView(String url) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PictureViewActivity.class);
        intent.putExtra("Path", url);
        startActivity(intent);
    }

    @Override
    public void showUnitDialog() {
        // The adapter is created once and kept, so setUnitList works only after this method has
        // run at least once.
        if (unitAdapter == null)
            unitAdapter = new UnitSelectAdapter(this);
        // Clearing the items shows an empty list until setUnitList supplies the units.
        unitAdapter.setItems(null);
        unitAdapter.setSingleSelect(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A fresh dialog view is inflated on every call, so the filter text starts empty each
        // time.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_status, null);
        final EditText editText = (EditText)view.findViewById(R.id.et_text);
        final ImageView clearButton = (ImageView)view.findViewById(R.id.iv_clean);
        ListView listView = (ListView)view.findViewById(R.id.lv_list);
        clearButton.setOnClickListener(new View.OnClickListener() {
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
                // An empty filter hides the clear button, and any text shows it; the adapter then
                // filters its items by the same text.
                if (CommonUtils.isStringEmpty(s.toString())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                unitAdapter.filter(s.toString());
            }
        });
        listView.setAdapter(unitAdapter);
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button reports back; closing the dialog any other way leaves
                // the presenter without a selection.
                presenter.onUnitsLoaded(unitAdapter.getSelected());
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void setUnitList(List<CommonUnitBean> list) {
        unitAdapter.setItems(list);
    }

    @Override
    public void showTypeDialog() {
        // Same flow as showUnitDialog, but with the genre adapter and onTypesLoaded; setTypeList
        // also depends on this method having created typeAdapter.
        if (typeAdapter == null)
            typeAdapter = new GenreSelectAdapter(this);
        typeAdapter.setItems(null);
        typeAdapter.setSingleSelect(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_status, null);
        final EditText editText = (EditText)view.findViewById(R.id.et_text);
        final ImageView clearButton = (ImageView)view.findViewById(R.id.iv_clean);
        ListView listView = (ListView)view.findViewById(R.id.lv_list);
        clearButton.setOnClickListener(new View.OnClickListener() {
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
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                typeAdapter.filter(s.toString());
            }
        });
        listView.setAdapter(typeAdapter);
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.onTypesLoaded(typeAdapter.getSelected());
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    @Override
    public void setTypeList(List<CommonGenreBean> list) {
        typeAdapter.setItems(list);
    }

    @Override
    public void setBtSaveVisible(int visible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        binding.saveButton.setVisibility(visible);
    }

    @Override
    public void showSelectCamera() {
        if (cameraView == null) {
            cameraView = LayoutInflater.from(this).inflate(R.layout.select_camera, null);
        }
        if (cameraPopup == null) {
            // MATCH_PARENT in both directions makes the popup cover the whole window.
            cameraPopup = new PopupWindow(cameraView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Focusable lets the popup take touches and the back key while it is showing.
            cameraPopup.setFocusable(true);
            // The backdrop is ARGB 0xb0000000: black with alpha 0xb0, about 69% opaque, so the
            // screen shows dimly behind the choices.
            cameraPopup.setBackgroundDrawable(new ColorDrawable(0xb0000000));
            cameraPopup.setAnimationStyle(R.style.pop_anim_style);
        }

       // Listeners are attached again on every call, replacing those from the previous showing,
       // and each one closes the popup before calling the presenter.
       cameraView.findViewById(R.id.btn_to_camera).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               cameraPopup.dismiss();
               // 3 is the same value onActivityResult switches on for a camera result.
               presenter.selectType(3);
           }
       });

        cameraView.findViewById(R.id.btn_to_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraPopup.dismiss();
                // 9 is the same value onActivityResult switches on for a gallery picker result.
                presenter.selectUnit(9);
            }
        });

        cameraView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraPopup.dismiss();
            }
        });

        // Anchoring on the decor root centres the popup over the whole activity.
        cameraPopup.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void toCameraView(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to a fixed image.jpg in the image directory, so each capture
        // overwrites the last; case 3 in onActivityResult reads that same path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtils.getImageDir(), "image.jpg")));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void toSelectView(int requestCode) {
        // The picker hides its camera entry and allows exactly one image; the chosen path comes
        // back under "select_result", which case 9 reads.
        MultiImageSelector.create().showCamera(false).count(1).single().start(this, requestCode);
    }

    @Override
    public void showCauseDialog() {
    }

    @Override
    public void setCauseList(List<LineRoomCause> list) {
    }

    public void setTvCauseText(String text) {
        binding.causeText.setText(text);
    }

    /**
     * Item tap from the picture adapter: the item id is passed on to presenter.inputCompanyLiable.
     */
    @Override
    public void onClick(String id) {
        presenter.inputCompanyLiable(id);
    }

    @Override
    public void onDelClick(String id) {
        // Delete tap from the picture adapter: the item id is passed on to
        // presenter.inputCompanyReform.
        presenter.inputCompanyReform(id);
    }

    @Override
    public void addPicture(List<String> list, int current) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen; true is returned for every item, so no menu event is passed
        // further.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9:
                // The picker result needs both RESULT_OK and a non-null intent, since the chosen
                // path is carried in its extras.
                if (resultCode == RESULT_OK && data != null) {
                    // The progress indicator stays on while the decode and save are handed to run;
                    // each failure branch hides it before returning.
                    setProgressVisible(true);
                    run(new Runnable() {
                        @Override
                        public void run() {
                            List<String> select = data.getStringArrayListExtra("select_result");
                            if (select == null || select.size() == 0) {
                                setProgressVisible(false);
                                showMsg("图片保存失败,请重试(1)");
                                return;
                            }
                            // Only the first selected path is used, which matches the picker's
                            // single-image mode.
                            Bitmap bitmap = BitmapFactory.decodeFile(select.get(0));
                            if (bitmap == null) {
                                setProgressVisible(false);
                                showMsg("图片保存失败,请重试(2)");
                                return;
                            }
                            // The new name is the 14-digit yyyyMMddHHmmss timestamp followed by 5
                            // random digits plus ".jpg", 19 digits in all, so two saves within the
                            // same second are unlikely to share a name.
                            final String path = FileUtils.getPictureDir() + DateUtils.formatNow("yyyyMMddHHmmss") + DateUtils.generateRandomDigits(5) + ".jpg";
                            if (!BitmapUtils.saveBitmap(path, bitmap)) {
                                setProgressVisible(false);
                                showMsg("图片保存失败,请重试(3)");
                                return;
                            }
                            // The decoded bitmap is recycled once it has been written, freeing its
                            // pixel memory before the presenter runs.
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            // Hiding the progress and calling searchObject go through post rather
                            // than running inside the run block.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    setProgressVisible(false);
                                    presenter.searchObject(path);
                                }
                            });
                        }
                    });
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // The camera writes its capture to the fixed image.jpg set in toCameraView; it
                    // is re-encoded under a unique name so that the next capture cannot overwrite
                    // it.
                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.getImageDir() + File.separator + "image.jpg");
                    final String path = FileUtils.getPictureDir() + DateUtils.formatNow("yyyyMMddHHmmss") + DateUtils.generateRandomDigits(5) + ".jpg";
                    // This path does the decode and save inline, with no progress indicator.
                    if (!BitmapUtils.saveBitmap(path, bitmap)) {
                        showMsg("图片保存失败,请重试");
                        return;
                    }
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    presenter.searchObject(path);
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    // Editor result: the edited image path comes back under "key_image_path" and
                    // goes to presenter.inputObjectContent.
                    if (data != null) {
                        String path = data.getStringExtra("key_image_path");
                        presenter.inputObjectContent(path);
                    }
                }
                break;
        }
    }
}
