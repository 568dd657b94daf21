/*
 * Draws a horizontal pill-shaped progress bar: a rounded track in the background colour, then a
 * progress fill clipped to that track. setProgress clamps the value and invalidates. onDraw turns
 * the value into a pixel position, using the width kept by onMeasure and onSizeChanged.
 */
package tw.pelrolio.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressBar extends View {

    private Paint paint;

    private String backgroundColor;
    private String progressColor;

    private Xfermode xfermode;

    private int maxProgress = 100;
    private int progress = 0;

    private int viewWidth;
    private int viewHeight;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Paint, blend mode and colours are set only here; the one-argument constructor delegates
        // to this constructor, as does inflation from XML.
        setBackgroundResource(0);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

        paint = new Paint();
        paint.setFilterBitmap(false);

        backgroundColor = "#e6e6e6";
        progressColor = "#7dc7b6";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Pixel x of the fill's right edge, rounded to nearest: progress 30 of 100 on a 200px view
        // gives 60.
        int center = (int) ((progress *1.0f/ maxProgress)*viewWidth + 0.5f);

        // An off-screen layer keeps the SRC_ATOP blend below limited to the track drawn in it, so
        // the fill is clipped to the track and not to whatever is already on screen.
        // restoreToCount then composites the layer back.
        int sc = canvas.saveLayer(null, null, Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        paint.setColor(Color.parseColor(backgroundColor));
        RectF bgArc = new RectF(0, 0, viewWidth, viewHeight);
        // A corner radius of half the height gives semicircular ends.
        canvas.drawRoundRect(bgArc,viewHeight/2,viewHeight/2,paint);

        paint.setXfermode(xfermode);
        paint.setColor(Color.parseColor(progressColor));
        // The fill is a full-width pill whose right edge sits at center, so it slides in from the
        // left. At progress 0 it lies wholly left of the track and draws nothing.
        RectF progressbg = new RectF(center - viewWidth, 0, center, viewHeight);
        canvas.drawRoundRect(progressbg,viewHeight/2,viewHeight/2,paint);

        // Resetting the blend mode lets the next frame draw the track normally with the shared
        // paint.
        paint.setXfermode(null);

        canvas.restoreToCount(sc);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight =h;
        invalidate();
    }

    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        this.progress = progress;
        invalidate();
    }

}
