// Stand-in for MPAndroidChart's BarChart (not served): each entry as a bar from zero, with its
// value written above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends Chart<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private int maxVisibleValueCount = 100;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** Values are written only while there are no more entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    @Override
    protected boolean fromZero() {
        return true;
    }

    @Override
    protected void drawDataSet(Canvas canvas, RectF box, DataSet<? extends Entry> set, float[] x, float[] y) {
        float half = data.getBarWidth() / 2;
        for (int i = 0; i < set.getValues().size(); i++) {
            Entry e = set.getValues().get(i);
            float left = px(box, x, e.getX() - half);
            float right = px(box, x, e.getX() + half);
            paint.setStyle(Paint.Style.FILL);
            if (drawBarShadow) {
                paint.setColor(Color.rgb(215, 215, 215));
                canvas.drawRect(left, box.top, right, box.bottom, paint);
            }
            float top = py(box, y, e.getY());
            float bottom = py(box, y, 0);
            paint.setColor(set.getColor(i));
            canvas.drawRect(left, Math.min(top, bottom), right, Math.max(top, bottom), paint);
            if (set.getValues().size() < maxVisibleValueCount) {
                paint.setColor(data.getValueTextColor());
                paint.setTypeface(data.getValueTypeface());
                paint.setTextSize(data.getValueTextSize() * density);
                paint.setTextAlign(Paint.Align.CENTER);
                // MPAndroidChart writes a negative bar's value beyond its lower end when values go
                // above bars; this stub always writes it 3dp above the value's point, which for a
                // negative bar falls inside the bar.
                float at = drawValueAboveBar ? top - 3 * density : top + paint.getTextSize() + 3 * density;
                canvas.drawText(data.getFormattedValue(e.getY()), (left + right) / 2, at, paint);
            }
        }
    }
}
