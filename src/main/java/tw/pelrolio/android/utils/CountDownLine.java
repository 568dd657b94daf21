/*
 * Draws a horizontal bar split at a percentage: the part up to the split in one colour and the
 * rest in another. setPercentage validates the value and invalidates. onDraw needs the width and
 * height captured on the first onMeasure and draws nothing before it.
 */
package tw.pelrolio.android.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class CountDownLine extends View {

    private Paint paint;
    private float width,height;
    private float percentage;
    private boolean initialized;

    public CountDownLine(Context context) {
        super(context);
        initPaint();
    }

    public CountDownLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    /**
     * Values outside 0 to 100 throw IllegalStateException rather than being clamped.
     */
    public void setPercentage(float persercnt) {
        if (persercnt < 0 || persercnt > 100) {
            throw new IllegalStateException("the percentage should is 0 to 100");
        }
        this.percentage = persercnt;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (initialized) {
            // Example: width 300 and percentage 40 give a split at 120. At 0 only the second
            // rectangle is drawn, and at 100 only the first.
            float splitX = (width /100)*percentage;
            if (percentage > 0){
                paint.setColor(Color.parseColor("#F44336"));
                canvas.drawRect(0, 0, splitX, height, paint);
            }
            if (percentage < 100) {
                Log.e("进入后da", splitX + "::" + width + "::" + height);
                paint.setColor(Color.parseColor("#63c472"));
                canvas.drawRect(splitX, 0, width, height, paint);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int defaultWidth = CountDownLine.dp2px(getContext(), 100);
        int defaultHeight = CountDownLine.dp2px(getContext(), 100);

        int measureWidth = measureSize(defaultWidth, widthMeasureSpec);
        int measureHeight = measureSize(defaultHeight, heightMeasureSpec);

        // Only the first measure pass stores the size. Later passes still set the measured
        // dimension but leave width and height unchanged.
        if (!initialized) {
            this.height = measureHeight;
            this.width = measureWidth;
            initialized = true;
            Log.e("mHeight", height + "|" + CountDownLine.dp2px(getContext(), 10));
            Log.e("mWidth", width + "");
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        percentage = 0;
    }

    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                // Without an exact size the larger of the default and the spec size wins: a 200px
                // default against AT_MOST 150 gives 200.
                result = Math.max(result, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }

        return result;
    }

    /**
     * 根据手机分辨率从dp转成px
     */
    public static int dp2px(Context context, float dpValue){
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 is 27.5, giving 28.
        return (int) (dpValue * density + 0.5f);
    }

}
