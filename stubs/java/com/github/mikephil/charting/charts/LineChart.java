// Stand-in for MPAndroidChart's LineChart (not served): each data set as a line through its
// points, with a circle at each point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws each line data set as one path through its entries in list order, then a filled circle, an
 * optional hole and the value text at each point, all sized by density.
 */
public class LineChart extends Chart<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean fromZero() {
        return false;
    }

    @Override
    protected void drawDataSet(Canvas canvas, RectF box, DataSet<? extends Entry> dataSet, float[] x, float[] y) {
        LineDataSet set = (LineDataSet) dataSet;
        Path line = new Path();
        for (int i = 0; i < set.getValues().size(); i++) {
            Entry e = set.getValues().get(i);
            if (i == 0) {
                line.moveTo(px(box, x, e.getX()), py(box, y, e.getY()));
            } else {
                line.lineTo(px(box, x, e.getX()), py(box, y, e.getY()));
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setColor(set.getColor(0));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        for (Entry e : set.getValues()) {
            float cx = px(box, x, e.getX());
            float cy = py(box, y, e.getY());
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(cx, cy, set.getCircleRadius() * density, paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(Color.WHITE);
                // The hole here is always white and half the circle's radius, while MPAndroidChart
                // takes its own hole colour and hole radius settings.
                canvas.drawCircle(cx, cy, set.getCircleRadius() * density / 2, paint);
            }
            paint.setColor(data.getValueTextColor());
            paint.setTypeface(data.getValueTypeface());
            paint.setTextSize(data.getValueTextSize() * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(data.getFormattedValue(e.getY()), cx, cy - set.getCircleRadius() * density - 2 * density, paint);
        }
    }
}
