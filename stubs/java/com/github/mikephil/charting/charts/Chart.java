// Stand-in for MPAndroidChart's chart view (not served): draws its data sets on a Canvas against
// an x axis at the bottom and a value axis on each side, with a legend below. Touch gestures
// are not handled; the settings for them are kept. The animations show the data at once.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    /**
     * MPAndroidChart draws an enabled description in the bottom-right corner; this stub keeps it
     * but never draws it.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected T data;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean highlightPerDrag = true;
    private float dragDecelerationFrictionCoef = 0.9f;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** The x range to show: that of the entries, widened by half a step each side. */
    protected float[] xRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getX());
                max = Math.max(max, e.getX());
            }
        }
        // MPAndroidChart widens the x range only for bars set to fit, by half the bar width; this
        // stub widens every chart by 0.5.
        return min > max ? new float[]{0, 1} : new float[]{min - 0.5f, max + 0.5f};
    }

    /** The value range of the sets drawn against this axis. */
    protected float[] yRange(YAxis axis, boolean fromZero) {
        float min = fromZero ? 0 : Float.MAX_VALUE;
        float max = fromZero ? 0 : -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getAxisDependency() == axis.getAxisDependency()) {
                for (Entry e : set.getValues()) {
                    min = Math.min(min, e.getY());
                    max = Math.max(max, e.getY());
                }
            }
        }
        // When no set uses an axis, MPAndroidChart gives it the other axis's range; this stub
        // gives it 0 to 1, or 0 to 0 when fromZero holds.
        return axis.range(min > max ? 0 : min, min > max ? 1 : max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float text = 10 * density;
        // MPAndroidChart sizes these margins from the axis labels and legend; this stub fixes them
        // at 48dp each side, 12dp on top and 24dp or 44dp below.
        RectF box = new RectF(48 * density, 12 * density, getWidth() - 48 * density,
                getHeight() - (legend.isEnabled() ? 44 : 24) * density);
        if (box.width() <= 0 || box.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(box, paint);
        }
        float[] x = xRange();
        drawXAxis(canvas, box, x);
        drawYAxis(canvas, box, axisLeft, yRange(axisLeft, fromZero()), box.left, Paint.Align.RIGHT);
        drawYAxis(canvas, box, axisRight, yRange(axisRight, fromZero()), box.right, Paint.Align.LEFT);
        for (int i = 0; i < data.getDataSets().size(); i++) {
            DataSet<? extends Entry> set = data.getDataSets().get(i);
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
            drawDataSet(canvas, box, set, x, yRange(axis, fromZero()));
        }
        if (legend.isEnabled()) {
            drawLegend(canvas, box.left, getHeight() - 12 * density);
        }
    }

    /** Whether the value axes start at zero, as bars do. */
    protected abstract boolean fromZero();

    protected abstract void drawDataSet(Canvas canvas, RectF box, DataSet<? extends Entry> set, float[] x, float[] y);

    protected float px(RectF box, float[] x, float value) {
        return box.left + (value - x[0]) / (x[1] - x[0]) * box.width();
    }

    protected float py(RectF box, float[] y, float value) {
        return box.bottom - (value - y[0]) / (y[1] - y[0]) * box.height();
    }

    private void textPaint(com.github.mikephil.charting.components.ComponentBase part, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(part.getTypeface());
        paint.setTextSize(part.getTextSize() * density);
        paint.setColor(part.getTextColor());
        paint.setTextAlign(align);
    }

    /**
     * MPAndroidChart puts the x axis at the top by default; this stub always draws it along the
     * bottom.
     */
    private void drawXAxis(Canvas canvas, RectF box, float[] x) {
        paint.setStrokeWidth(density);
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(box.left, box.bottom, box.right, box.bottom, paint);
        }
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) {
            return;
        }
        float first = (float) Math.ceil(x[0]);
        int steps = (int) Math.floor(x[1]) - (int) first;
        int every = Math.max(1, (int) Math.ceil((steps + 1) / (float) Math.max(1, xAxis.getLabelCount())));
        for (float v = first; v <= x[1]; v += every) {
            float at = px(box, x, v);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(at, box.top, at, box.bottom, paint);
            }
            textPaint(xAxis, Paint.Align.CENTER);
            canvas.drawText(xAxis.getFormattedLabel(v), at, box.bottom + paint.getTextSize() + 2 * density, paint);
        }
    }

    private void drawYAxis(Canvas canvas, RectF box, YAxis axis, float[] y, float at, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setStrokeWidth(density);
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(at, box.top, at, box.bottom, paint);
        }
        if (axis.isDrawZeroLineEnabled() && y[0] < 0 && y[1] > 0) {
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(box.left, py(box, y, 0), box.right, py(box, y, 0), paint);
        }
        int count = Math.max(2, axis.getLabelCount());
        for (int i = 0; i < count; i++) {
            // MPAndroidChart rounds the label step to a round number unless the count is forced;
            // this stub splits the range evenly, so both ends are labelled.
            float v = y[0] + (y[1] - y[0]) * i / (count - 1);
            float level = py(box, y, v);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(box.left, level, box.right, level, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                textPaint(axis, align);
                canvas.drawText(axis.getFormattedLabel(v), at + (align == Paint.Align.LEFT ? 4 : -4) * density,
                        level + paint.getTextSize() / 3, paint);
            }
        }
    }

    private void drawLegend(Canvas canvas, float left, float baseline) {
        float form = legend.getFormSize() * density;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            paint.setColor(set.getColor(0));
            if (legend.getForm() == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(3 * density);
                canvas.drawLine(left, baseline - form / 2, left + form, baseline - form / 2, paint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(left, baseline - form, left + form, baseline, paint);
            }
            textPaint(legend, Paint.Align.LEFT);
            canvas.drawText(set.getLabel(), left + form + 4 * density, baseline, paint);
            left += form + 8 * density + paint.measureText(set.getLabel()) + legend.getXEntrySpace() * density;
        }
    }
}
