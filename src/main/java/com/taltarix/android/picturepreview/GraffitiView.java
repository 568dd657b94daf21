package com.taltarix.android.picturepreview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws on a picture: freehand strokes, lines, arrows, rectangles and circles in red, fitted to
 * the view. save() hands the picture with the drawing, rotated as shown, to the listener.
 */
public class GraffitiView extends View {

    public enum PenType {HAND}

    public enum ShapeType {HAND_WRITE, TEXT_WRITE, LINE, ARROW, HOLLOW_RECT, HOLLOW_CIRCLE}

    public interface GraffitiListener {
        void onSaved(Bitmap bitmap, Bitmap bitmapToRecycle);

        void onError(int i, String msg);

        void onReady();
    }

    /** One drawn mark, in picture coordinates. */
    private static class Mark {
        ShapeType shape;
        float size;
        Path path = new Path();
        float x0, y0, x1, y1;
    }

    private final Bitmap bitmap;
    private final GraffitiListener listener;
    private final List<Mark> marks = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShapeType shape = ShapeType.HAND_WRITE;
    private float paintSize = 10;
    private boolean drawableOutside;
    private int rotateDegree;
    private boolean ready;

    public GraffitiView(Context context, Bitmap bitmap, String eraser, boolean isDrawableOutside, GraffitiListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.drawableOutside = isDrawableOutside;
        this.listener = listener;
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setPen(PenType pen) {
    }

    public void setShape(ShapeType shape) {
        this.shape = shape;
    }

    public void setPaintSize(float size) {
        paintSize = size;
    }

    public void setIsDrawableOutside(boolean drawableOutside) {
        this.drawableOutside = drawableOutside;
    }

    public int getRotateDegree() {
        return rotateDegree;
    }

    public void rotate(int degree) {
        rotateDegree = degree % 360;
        invalidate();
    }

    public void clear() {
        marks.clear();
        invalidate();
    }

    public void undo() {
        if (!marks.isEmpty()) {
            marks.remove(marks.size() - 1);
            invalidate();
        }
    }

    /** Hands the picture with the marks, turned by the rotation, to onSaved. */
    public void save() {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawMarks(new Canvas(result));
        if (rotateDegree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateDegree);
            result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
        }
        listener.onSaved(result, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!ready && w > 0 && h > 0) {
            ready = true;
            listener.onReady();
        }
    }

    /** Picture-to-view transform: fitted, centred and rotated. */
    private Matrix viewMatrix() {
        Matrix matrix = new Matrix();
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        matrix.postRotate(rotateDegree, getWidth() / 2f, getHeight() / 2f);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(viewMatrix());
        canvas.drawBitmap(bitmap, 0, 0, null);
        drawMarks(canvas);
        canvas.restore();
    }

    private void drawMarks(Canvas canvas) {
        for (Mark mark : marks) {
            paint.setStrokeWidth(mark.size);
            switch (mark.shape) {
                case LINE:
                case ARROW:
                    canvas.drawLine(mark.x0, mark.y0, mark.x1, mark.y1, paint);
                    break;
                case HOLLOW_RECT:
                    canvas.drawRect(Math.min(mark.x0, mark.x1), Math.min(mark.y0, mark.y1), Math.max(mark.x0, mark.x1), Math.max(mark.y0, mark.y1), paint);
                    break;
                case HOLLOW_CIRCLE:
                    canvas.drawCircle(mark.x0, mark.y0, (float) Math.hypot(mark.x1 - mark.x0, mark.y1 - mark.y0), paint);
                    break;
                default:
                    canvas.drawPath(mark.path, paint);
                    break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Matrix inverse = new Matrix();
        viewMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        if (!drawableOutside) {
            point[0] = Math.max(0, Math.min(bitmap.getWidth(), point[0]));
            point[1] = Math.max(0, Math.min(bitmap.getHeight(), point[1]));
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Mark mark = new Mark();
            mark.shape = shape;
            mark.size = paintSize;
            mark.x0 = mark.x1 = point[0];
            mark.y0 = mark.y1 = point[1];
            mark.path.moveTo(point[0], point[1]);
            marks.add(mark);
        } else if (!marks.isEmpty()) {
            Mark mark = marks.get(marks.size() - 1);
            mark.x1 = point[0];
            mark.y1 = point[1];
            mark.path.lineTo(point[0], point[1]);
        }
        invalidate();
        return true;
    }
}
