/*
 * Shows one rectification question with its follow-up text and attached pictures, and lets the
 * user add a picture by camera or gallery. An InspectionDetailPresenterImpl created in onCreate
 * receives the launching Intent and makes all data decisions. It fills the text fields through the
 * FollowView setters, and the follow-up box, the two save buttons and the camera button send their
 * input back to it. Pictures travel by request code: 3 for a camera shot, 9 for a gallery pick, 4
 * for the picture editor. onActivityResult turns each result into a file path for the presenter.
 * The camera chooser popup is built once and then reused.
 */
package com.example.bht.lineroominspection;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.bht.lineroominspection.contract.FollowContract;
import com.example.bht.lineroominspection.databinding.ActivityReformQuestionDetailBinding;
import com.example.bht.lineroominspection.dialog.MessageDialog;
import com.example.bht.lineroominspection.presenter.InspectionDetailPresenterImpl;
import com.taltarix.android.base.adapter.FileListAdapter;
import com.taltarix.android.base.adapter.GridDividerDecoration;
import com.taltarix.android.base.adapter.GridSpanSizeLookup;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.model.FileGroup;
import com.taltarix.android.base.utils.FileUtils;
import com.taltarix.android.picturepreview.PictureEditerActivity;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import tw.pelrolio.android.utils.BitmapUtils;
import tw.pelrolio.android.utils.DateUtils;

public class ReformQuestionDetailActivity extends BaseActivity implements FollowContract.FollowView, FileListAdapter.FileActionListener{

    /**
     * 传递整改标准单实体的key
     */
    public static final String RectificationObjectStandardBean = "RectificationObjectStandardBean";

    /**
     * 是否进入问题整改单页面
     */
    public static final String IsReformQuestion = "IsReformQuestion";

    private ActivityReformQuestionDetailBinding binding;

    private FollowContract.FollowPresenter presenter;

    /**
     * Grid adapter for the attached picture groups; it is created in initRecycleView and filled by
     * setList, so initRecycleView must run first.
     */
    private FileListAdapter adapter;

    /**
     * This view and the PopupWindow below are both created on the first showSelectCamera call and
     * reused afterwards.
     */
    private View popupContentView;

    private PopupWindow popupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be assigned before handleIntent, because every view setter here goes
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reform_question_detail);

        presenter = new InspectionDetailPresenterImpl(this,this);

        presenter.handleIntent(this.getIntent());
    }

    @Override
    public void initActionBar(String title) {
        this.setSupportActionBar(binding.toolbar);
        this.getSupportActionBar().setTitle("");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);

        binding.toolbarTitle.setText(title);
    }

    @Override
    public void initListener() {
        // Tapping the edit box itself calls presenter.save; only the two save buttons below read
        // the typed text.
        binding.followEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.save();
            }
        });

        binding.btnFollowSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so whitespace-only input reaches the presenter as an
                // empty string.
                presenter.inputFollow(binding.followEdit.getText().toString().trim());
            }
        });

        binding.btnRemarkSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark button reads the same followEdit box as the follow-up button; only
                // the presenter method differs.
                presenter.inputRemark(binding.followEdit.getText().toString().trim());
            }
        });

        binding.btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera button only calls presenter.loadData; it does not open the chooser
                // popup itself.
                presenter.loadData();
            }
        });
    }

    @Override
    public void initRecycleView() {
        adapter = new FileListAdapter(this, this);

        // Three columns per row; span sizes come from a GridSpanSizeLookup built over this adapter
        // and layout manager.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(adapter, layoutManager));
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void exit() {
        this.finish();
    }

    @Override
    public void setList(List<FileGroup> list) {
        adapter.setGroups(list);
    }

    @Override
    public void setTvObjectNameText(String text) {
        binding.tvObjectName.setText(text);
    }

    @Override
    public void setTvCompanyLiableText(String text) {
        binding.tvCompanyLiable.setText(text);
    }

    @Override
    public void setTvCompanyReformText(String text) {
        binding.tvCompanyReform.setText(text);
    }

    @Override
    public void setTvQuestionTypeText(String text) {
        binding.tvQuestionType.setText(text);
    }

    @Override
    public void setTvRemarkText(String text) {
        binding.tvRemark.setText(text);
    }

    @Override
    public void setEdFollowText(String text) {
        binding.followEdit.setText(text);
    }

    @Override
    public void setTvPlanDataText(String text) {

        binding.tvPlanData.setText(text);
    }

    @Override
    public void setTvCompleteTimeText(String text) {

        binding.tvCompleteTime.setText(text);
    }

    @Override
    public void setTvCompleteExplainText(String text) {

        binding.tvCompleteExplain.setText(text);
    }

    @Override
    public void setTvDegreeText(String text) {

        binding.tvDegree.setText(text);
    }

    @Override
    public void setTvCheckTimeText(String text) {

        binding.tvCheckTime.setText(text);
    }

    @Override
    public void setLlSaveVisible(int arg) {
        // arg is a View visibility constant passed through unchanged.
        binding.llSave.setVisibility(arg);
    }

    @Override
    public void setTvCheckTimeVisible(int arg) {
        binding.tvCheckTime.setVisibility(arg);
    }

    @Override
    public void showSelectCamera() {
        // The layout is inflated once and kept, so later calls reuse the same content view.
        if (popupContentView == null){
            popupContentView = LayoutInflater.from(this).inflate(R.layout.select_camera,null);
        }

        if (popupWindow == null){
            // A full-screen window; because it is focusable and has a background drawable, the
            // back key can close it. The ColorDrawable's alpha byte 0xb0 (176 of 255) over black
            // dims the screen behind it.
            popupWindow = new PopupWindow(popupContentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
            //设置动画
            popupWindow.setAnimationStyle(R.style.pop_anim_style);
        }

        // Listeners are set again on every call, and each one replaces the last, so repeated calls
        // do not pile up handlers.
        popupContentView.findViewById(R.id.btn_to_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // 3 is the number that onActivityResult handles as the camera capture request.
                presenter.selectDegree(3);
            }
        });

        popupContentView.findViewById(R.id.btn_to_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // 9 is the number that onActivityResult handles as the gallery pick request.
                presenter.selectCheckTime(9);
            }
        });

        popupContentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Shown centred over the window's root decor view with zero offsets.
        popupWindow.showAtLocation(this.getWindow().getDecorView().getRootView(), Gravity.CENTER,0,0);
    }

    @Override
    public void toCameraView(int arg) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to one fixed file, image.jpg in the image dir, and each capture
        // overwrites it. Case 3 of onActivityResult reads that same path and copies it to a unique
        // name.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtils.getImageDir(), "image.jpg")));
        this.startActivityForResult(intent, arg);
    }

    @Override
    public void toSelectView(int arg) {
        // Opens the picker without a camera tile, limited to one image in single mode. The result
        // comes back under "select_result", which case 9 reads.
        MultiImageSelector.create().showCamera(false).count(1).single().start(this, arg);
    }

    @Override
    public void setTvFolowText(String text) {

        // Writes into the same followEdit box as setEdFollowText.
        binding.followEdit.setText(text);
    }

    @Override
    public void toPictureEditerView(String arg) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PictureEditerActivity.class);

        /*
        第一个参数：传入的key
         */
        intent.putExtra("picture_editer_file_path",arg);
        // Request code 4; case 4 of onActivityResult reads the edited image path back from
        // "key_image_path".
        this.startActivityForResult(intent,4);
    }

    @Override
    public void setBtnCameraVisible(int flag) {
        binding.btnCamera.setVisibility(flag);
    }

    @Override
    public void setEdFolowEnable(boolean flag) {
        binding.followEdit.setEnabled(flag);
    }

    @Override
    public void showDialog() {
        // The dialog's confirmed text goes to presenter.inputCompleteTime; only the yes callback
        // is overridden, so nothing else reaches the presenter from here.
        MessageDialog.getInstance().show(this, new MessageDialog.ConfirmCallback() {
            @Override
            public void yes(String message) {
                presenter.inputCompleteTime(message);
            }
        },"问题跟进信息","请输入跟进信息");
    }

    @Override
    public void onClick(String index) {

    }

    @Override
    public void onDelClick(String index) {

    }

    @Override
    public void addPicture(List<String> photoKeys, int capacity) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // All menu items are reported as handled by returning true; only the up arrow finishes the
        // activity.
        if (item.getItemId() == android.R.id.home){
            this.finish();
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request codes 3, 9 and 4 are acted on; any other code, and any result other than
        // RESULT_OK, is ignored.
        switch (requestCode){
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // Decodes the fixed capture file written by toCameraView, then saves a copy
                    // under a unique name so that the next capture cannot overwrite it.
                    Bitmap b = BitmapFactory.decodeFile(FileUtils.getImageDir() + File.separator + "image.jpg");
                    // The unique name is the picture dir, a 14-character timestamp from
                    // "yyyyMMddHHmmss", the output of generateRandomDigits(5), then ".jpg". Two
                    // saves in the same second differ only in the random part.
                    String path = FileUtils.getPictureDir() + DateUtils.formatNow("yyyyMMddHHmmss") + DateUtils.generateRandomDigits(5) + ".jpg";
                    // If saving fails, a message is shown and the presenter is not told anything.
                    if (!BitmapUtils.saveBitmap(path, b)) {
                        this.showMsg("图片保存失败,请重试");
                        return;
                    }

                    // Frees the bitmap's pixel memory once the copy is written; the guard skips a
                    // bitmap that is already recycled.
                    if (!b.isRecycled()) {
                        b.recycle();
                    }

                    // The presenter gets the path of the saved copy, not the shared camera file.
                    presenter.inputCompanyLiable(path);
                }
                break;

            case 9:
                if (resultCode == Activity.RESULT_OK && data != null){
                    // The progress indicator is shown before the work. Each of the three failure
                    // returns hides it, and on success it is hidden in the posted Runnable just
                    // before the presenter call.
                    this.setProgressVisible(true);
                    run(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty selection counts as failure (1). Only the first path
                            // is used, which matches the single-image picker.
                            List<String> mSelectPath = data.getStringArrayListExtra("select_result");

                            if (mSelectPath == null || mSelectPath.size() == 0) {
                                ReformQuestionDetailActivity.this.setProgressVisible(false);
                                ReformQuestionDetailActivity.this.showMsg("图片保存失败,请重试(1)");
                                return;
                            }

                            Bitmap b = BitmapFactory.decodeFile(mSelectPath.get(0));

                            // decodeFile returns null when the file cannot be decoded as an image,
                            // which counts as failure (2).
                            if (b == null) {
                                ReformQuestionDetailActivity.this.setProgressVisible(false);
                                ReformQuestionDetailActivity.this.showMsg("图片保存失败,请重试(2)");
                                return;
                            }

                            // Declared final so that the posted Runnable can capture it.
                            final String path = FileUtils.getPictureDir() + DateUtils.formatNow("yyyyMMddHHmmss") + DateUtils.generateRandomDigits(5) + ".jpg";

                            if (!BitmapUtils.saveBitmap(path, b)) {
                                ReformQuestionDetailActivity.this.setProgressVisible(false);
                                ReformQuestionDetailActivity.this.showMsg("图片保存失败,请重试(3)");
                                return;
                            }

                            if (!b.isRecycled()) {
                                b.recycle();
                            }

                            ReformQuestionDetailActivity.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    ReformQuestionDetailActivity.this.setProgressVisible(false);
                                    presenter.inputCompanyLiable(path);
                                }
                            });
                        }
                    });
                }
                break;

            case 4:
                if (resultCode == Activity.RESULT_OK && data != null){
                    // The editor's output path goes straight to presenter.inputCompanyReform; if
                    // the extra is missing, getStringExtra gives null and that null is passed on.
                    String imgPath = data.getStringExtra("key_image_path");

                    presenter.inputCompanyReform(imgPath);
                }
                break;

            default:
                break;
        }
    }

}
