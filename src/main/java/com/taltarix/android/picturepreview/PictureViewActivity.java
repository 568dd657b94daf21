/*
 * Shows one picture full screen on a black background and closes when the picture is tapped. The
 * source comes from the Path extra, or from the Url extra when Path is empty. A value starting
 * with http in any letter case, or any value from Url, is loaded as a remote URL; anything else is
 * loaded as a local file. Picasso fills the image view and shows placeholder and error drawables.
 */
package com.taltarix.android.picturepreview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.io.File;

import tw.pelrolio.android.utils.BitmapUtils2;
import tw.pelrolio.android.utils.CommonUtils;

public class PictureViewActivity extends Activity {

    /**
     * Extra key for the path or URL; "Url" is the fallback key read below.
     */
    public static final String param = "Path";
    private String filePath;
    private boolean isRemote = false;

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PictureViewActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filePath = getIntent().getStringExtra(param);

        // Lowercasing first makes prefixes such as HTTPS and Http count as remote too.
        if(filePath != null && filePath.toLowerCase().startsWith("http")){
            isRemote = true;
        }

        if (CommonUtils.isStringEmpty(filePath)) {
            filePath = getIntent().getStringExtra("Url");
            //是否远程获取图片
            isRemote = true;
            if (CommonUtils.isStringEmpty(filePath)) {
                // With neither extra set there is nothing to show, so the activity closes before
                // any layout is set.
                finish();
                return;
            }
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.rgb(0, 0, 0));
        ImageView view = new ImageView(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The view first gets BitmapUtils2.loadBitmap's result, then the chain below is handed the
        // same view.
        view.setImageBitmap(BitmapUtils2.loadBitmap(filePath, this));
        view.setOnClickListener(backClickListener);
        layout.addView(view);
        setContentView(layout);



        // isRemote picks Picasso's string overload for URLs and the File overload for local paths.
        if(isRemote){
            Picasso.with(this)
                    .load(filePath)
                    .placeholder(R.mipmap.sync_no_imgae)
                    .error(R.mipmap.file_no_image)
                    .into(view);
        } else {
            Picasso.with(this)
                    .load(new File(filePath))
                    .placeholder(R.mipmap.sync_no_imgae)
                    .error(R.mipmap.file_no_image)
                    .into(view);
        }
    }
}
