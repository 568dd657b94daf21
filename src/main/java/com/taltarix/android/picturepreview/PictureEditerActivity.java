/*
 * Lets the user draw on a photo and writes the result back over the same file. The photo path
 * arrives as an intent extra; the photo is loaded, turned upright if it is landscape, and placed
 * in a GraffitiView that is given this activity as its listener. Choices in the toolbar popup set
 * the view's shape, pen size and rotation, or undo a step, while the bottom buttons go through the
 * presenter. When onSaved delivers the edited bitmap, it is watermarked, stored as JPEG at the
 * original path and returned to the caller under KEY_IMAGE_PATH; back navigation or an error
 * returns RESULT_CANCELED.
 */
package com.taltarix.android.picturepreview;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.picturepreview.presenter.PictureEditerPresenter;
import com.taltarix.android.picturepreview.presenter.impl.PictureEditerPresenterImpl;
import com.taltarix.android.picturepreview.binding.PictureEditerBinding;
import com.taltarix.android.picturepreview.view.PictureEditerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import tw.pelrolio.android.utils.BitmapUtils2;
import tw.pelrolio.android.utils.DateUtils;

/**
 * description : 照片编辑的界面
 */
public class PictureEditerActivity extends BaseActivity implements GraffitiView.GraffitiListener, PictureEditerView {

    /**
     * Intent extra naming the photo to edit; the same path is read on load and overwritten on
     * save.
     */
    public static final String KEY_FILE_PATH = "picture_editer_file_path";
    /**
     * Result extra holding the absolute path of the saved file, which is the input path because
     * the file is rewritten in place.
     */
    public static final String KEY_IMAGE_PATH = "key_image_path";

    private String filePath;
    private PictureEditerBinding binding;
    private PictureEditerPresenter presenter;

    /**
     * Stays null when the photo fails to load, which is why clearDraw, save and the tools popup
     * check it first.
     */
    private GraffitiView graffitiView;

    /**
     * Holds the loaded bitmap, or its rotated copy for landscape photos; onDestroy recycles it.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_picture_editer);
        // The presenter is built with this activity as its view, so its calls land in the
        // PictureEditerView methods below.
        presenter = new PictureEditerPresenterImpl(this);
        presenter.init();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.titleBar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("照片编辑");
    }

    @Override
    public void initPictureResource() {
        // The path must be present, because onSaved later uses it as the target file.
        filePath = getIntent().getStringExtra(KEY_FILE_PATH);
        Log.e("编辑的照片", filePath);
        bitmap = BitmapUtils2.loadBitmap(filePath, this);

        if (null == bitmap) {
            showMsg("图片不能为空");
            // The screen closes after a one-second delay so the message can be seen first.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        } else {

            // 横向的图片先旋转90度
            if (bitmap.getWidth() > bitmap.getHeight()) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                // createBitmap with the rotation matrix swaps the dimensions, so 4000x3000 becomes
                // 3000x4000, and the field now points to the rotated copy.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            }

            // This activity is handed in as the view's GraffitiListener.
            graffitiView = new GraffitiView(this, bitmap, null, true, this);

            graffitiView.setPaintSize(10);
            graffitiView.setIsDrawableOutside(false);

            // MATCH_PARENT on both axes makes the drawing view fill the container from the layout.
            binding.graffitiContainer.addView(graffitiView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    @Override
    public void clearDraw() {
        if (null == graffitiView) {
            return;
        }
        graffitiView.clear();
    }

    @Override
    public void save() {
        if (null == graffitiView) {
            return;
        }
        // The edited image is written to disk in onSaved, not here.
        graffitiView.save();
    }

    @Override
    public void initListener() {
        // Both buttons forward to the presenter instead of calling clearDraw or save directly.
        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClearClick();
            }
        });

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSaveClick();
            }
        });
    }


    /**
     * Frees bitmapToRecycle, stamps a watermark, replaces the file at filePath with a JPEG and
     * finishes with RESULT_OK.
     */
    @Override
    public void onSaved(Bitmap bitmap, Bitmap bitmapToRecycle) {

        if (null != bitmapToRecycle) {
            bitmapToRecycle.recycle();
        }

        // The parameter bitmap shadows the field, so only the local value receives the watermarked
        // image and the field keeps the image that onDestroy recycles. The text is the presenter's
        // user name, the label, and the current time in the pattern yyyy/MM/dd HH:mm:ss.
        bitmap = BitmapUtils2.addWatermark(this, bitmap, presenter.getUserName() + " 拍摄于:" + DateUtils.formatNow("yyyy/MM/dd HH:mm:ss"), 14, Color.RED, 10, 10);

        File file = new File(filePath);
        // The old file is deleted first, and FileOutputStream then recreates it under the same
        // path.
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream out = null;

        try {
            out = new FileOutputStream(file);
            // JPEG at quality 50; the result is set and the activity finished only if nothing
            // above has thrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            Intent intent = new Intent();
            intent.putExtra(KEY_IMAGE_PATH, file.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including opening the stream, ends the screen through onError with code
            // -2.
            onError(-2, e.getMessage());
        } finally {
            // out stays null if the constructor threw, so close is tried only on a stream that was
            // opened.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Both arguments are ignored, so every error simply cancels and closes.
     */
    public void onError(int i, String s) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onReady() {
        // Resets the view to the freehand pen and the hand-write shape at size 10, the same as the
        // popup's hand-write choice.
        graffitiView.setPen(GraffitiView.PenType.HAND);
        graffitiView.setShape(GraffitiView.ShapeType.HAND_WRITE);
        graffitiView.setPaintSize(10);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_picture_edit, menu);

        final MenuItem menuTools = menu.findItem(R.id.action_tools);
        // The action view is cast to TextView, so the menu must give action_tools a TextView
        // action view or this throws.
        final TextView toolsView = (TextView) menuTools.getActionView();

        toolsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("sdadsad", "点击了");
                if (null == graffitiView) {
                    return;
                }
                // A new popup is inflated on each tap; passing true makes it focusable, and with
                // outside touch enabled a tap elsewhere dismisses it.
                View view = LayoutInflater.from(PictureEditerActivity.this).inflate(R.layout.popup_picture_edit, null);
                final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                window.setOutsideTouchable(true);
                window.showAsDropDown(toolsView);

                view.findViewById(R.id.btn_text_write).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Text mode keeps the current paint size, while the other shape choices
                        // set one.
                        graffitiView.setShape(GraffitiView.ShapeType.TEXT_WRITE);
                        window.dismiss();
                    }
                });

                view.findViewById(R.id.btn_hand_write).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        graffitiView.setShape(GraffitiView.ShapeType.HAND_WRITE);
                        graffitiView.setPaintSize(10);
                        window.dismiss();
                    }
                });

                view.findViewById(R.id.btn_line).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        graffitiView.setShape(GraffitiView.ShapeType.LINE);
                        graffitiView.setPaintSize(10);
                        window.dismiss();
                    }
                });

                view.findViewById(R.id.btn_arrow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        graffitiView.setShape(GraffitiView.ShapeType.ARROW);
                        // Arrows use size 30; every other size set in this popup is 10.
                        graffitiView.setPaintSize(30);
                        window.dismiss();
                    }
                });

                view.findViewById(R.id.btn_holl_rect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        graffitiView.setShape(GraffitiView.ShapeType.HOLLOW_RECT);
                        graffitiView.setPaintSize(10);
                        window.dismiss();
                    }
                });

                view.findViewById(R.id.btn_holl_circle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        graffitiView.setShape(GraffitiView.ShapeType.HOLLOW_CIRCLE);
                        graffitiView.setPaintSize(10);
                        window.dismiss();
                    }
                });

                view.findViewById(R.id.btn_rotate).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adds 90 to the current angle, so 270 becomes 360; the value is not
                        // wrapped here.
                        graffitiView.rotate(graffitiView.getRotateDegree() + 90);
                        window.dismiss();
                    }
                });

                view.findViewById(R.id.btn_undo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        graffitiView.undo();
                        window.dismiss();
                    }
                });
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        boolean result;
        // The toolbar's up arrow cancels the edit, so the caller receives RESULT_CANCELED and no
        // path.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips a null field left by a failed load and a bitmap that is already recycled.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
