/*
 * Captures a handwritten signature, uploads it, and returns the server's answer as a path string.
 * The portrait screen shows a sign button. Pressing it requests landscape, and
 * onConfigurationChanged, which the platform calls only when the manifest declares it handles
 * orientation changes, switches to a fullscreen drawing area. GraffitiView reports back through
 * onReady and onSaved. onSaved uploads the scaled image and, on success, finishes with result_path
 * after one second. Back in landscape returns to portrait instead of closing.
 */
package tw.pelrolio.android.ui.Report;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.picturepreview.GraffitiView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.databinding.GraffitiSignBinding;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;

public class ReportSignUserActivity extends BaseActivity implements GraffitiView.GraffitiListener
{
    /**
     * Result extra holding the string the upload response returns in its data field.
     */
    public static final String result_path = "result_path";
    private GraffitiSignBinding binding;

    
    /**
     * Set by the sign button and cleared by back. While true, back rotates to portrait instead of
     * leaving.
     */
    private boolean landscapeRequested;
    /**
     * Null until the first switch to landscape, so the clear and save handlers must check for
     * null. It is created once and reused on later rotations.
     */
    private GraffitiView graffitiView;
    /**
     * Decoded once and kept across rotations; released in onDestroy.
     */
    private Bitmap signBackground;
    
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_sign_user);

        // 手动设置标题文字
        binding.titleBar.tvTitle.setText("电子签名");

        // Keeps the display awake while the user is signing.
        binding.getRoot().setKeepScreenOn(true);

        binding.btnSignUser.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only requests the rotation; the drawing surface is built later, when
                // onConfigurationChanged receives the landscape configuration.
                landscapeRequested = true;
                // 横屏显示
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        
        binding.btnClear.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The buttons can be pressed before landscape has been entered, when no drawing
                // view exists yet.
                if (graffitiView != null)
                    graffitiView.clear();
            }
        });
        
        binding.btnSave.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (graffitiView != null)
                    graffitiView.save();
            }
        });
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Fullscreen plus no-limits lets the drawing area cover the status bar region. The
            // portrait branch removes both flags again.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            binding.rlLandscape.setVisibility(View.VISIBLE);
            binding.rlContainer.setVisibility(View.GONE);

            // The background is decoded only on the first landscape switch; later switches reuse
            // the same bitmap.
            if (signBackground == null)
            {
                Point point = new Point();
                getWindowManager().getDefaultDisplay().getSize(point);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.outWidth = point.x;
                options.outHeight = point.y;
                signBackground = BitmapFactory.decodeResource(getResources(), R.mipmap.sign_user_area, options);
            }
            
            if (graffitiView == null)
            {
                // The activity is passed as the GraffitiListener, which is how onReady and onSaved
                // reach this class.
                graffitiView = new GraffitiView(this, signBackground, null, true, this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                graffitiView.setLayoutParams(params);
                graffitiView.setBackgroundColor(Color.TRANSPARENT);
                graffitiView.setPaintSize(10);
                // Keeps strokes inside the view, and with setJustDrawPath only the drawn path is
                // used.
                graffitiView.setIsDrawableOutside(false);
                graffitiView.setJustDrawPath(true);

                // For two VERSION_TYPE values the pen is set to black; other builds keep
                // GraffitiView's default color.
                String  auth= x.app().getString(R.string.VERSION_TYPE);
                if(auth.equals("yinda") ||auth.equals("th"))
                {
                    graffitiView.setColor(Color.BLACK);
                }

                // Added once to the container, filling it completely.
                binding.graffitiContainer.addView(graffitiView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            else{
                // On a later return to landscape the existing view is kept, but earlier strokes
                // are wiped.
                graffitiView.clear();
            }
        }
        else
        {
            // Portrait: the sign button layout is shown again and the fullscreen flags are undone.
            binding.rlLandscape.setVisibility(View.GONE);
            binding.rlContainer.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is intercepted only after the sign button was used. One press returns to portrait
        // and clears the flag, so a second press reaches the default handling and closes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && landscapeRequested)
        {
            landscapeRequested = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        else
            return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Guarded so the bitmap is recycled at most once. Setting it to null prevents later use of
        // the released pixels.
        if (signBackground != null && !signBackground.isRecycled())
        {
            signBackground.recycle();
            signBackground = null;
        }
    }
    
    @Override
    public void onSaved(Bitmap scaled, Bitmap origin)
    {
        // Only the scaled bitmap is uploaded. The original is recycled at once and must not be
        // touched afterwards.
        if (origin != null)
        {
            origin.recycle();
        }
        // The upload call takes a list, so the single image is wrapped in one.
        List<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.add(scaled);
        addRequest(ServiceRequests.uploadIncidentBitmaps(bitmaps), new BaseObserver<BaseResponse<String>>()
        {
            @Override
            protected void onSuccess(BaseResponse<String> response)
            {
                handleSaveResult(response);
            }
            
            protected void handleSaveResult(final BaseResponse<String> response)
            {
                // On success save and clear are hidden, which blocks a second upload. The result
                // is posted 1000 ms later, so the message stays on screen before the activity
                // closes.
                if (response.isResult())
                {
                    binding.btnSave.setVisibility(View.INVISIBLE);
                    binding.btnClear.setVisibility(View.INVISIBLE);
                    showMsg("保存成功");
                    x.task().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Intent intent = new Intent();
                            intent.putExtra(result_path, response.getData());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }, 1000);
                }
                else
                    showMsg(response.getData());
            }
            
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg)
            {
                showMsg(msg);
            }
            
            @Override
            protected void onStart()
            {
                setProgressVisible(true);
            }
            
            @Override
            protected void onFinish()
            {
                setProgressVisible(false);
            }
        });
    }

    /**
     * Shows the reason, then after 2000 ms finishes with RESULT_CANCELED, so the caller receives
     * no path.
     */
    public void onError(int code, String reason)
    {
        showMsg(reason);
        x.task().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                setResult(RESULT_CANCELED);
                finish();
            }
        }, 2000);
    }
    
    @Override
    public void onReady()
    {
        // Handwriting pen, shape and width 10 are applied once the view reports it is ready.
        graffitiView.setPen(GraffitiView.PenType.HAND);
        graffitiView.setShape(GraffitiView.ShapeType.HAND_WRITE);
        graffitiView.setPaintSize(10);
    }
}
