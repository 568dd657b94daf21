package com.taltarix.android.picturepreview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂鸦: shows a picture fitted into the view and lets the finger draw strokes, lines, arrows,
 * rectangles, circles and text on it; save() hands the picture with the drawing to the listener.
 */
public class GraffitiView extends View {

    public enum PenType {
        HAND
    }

    public enum ShapeType {
        HAND_WRITE, TEXT_WRITE, LINE, ARROW, HOLLOW_RECT, HOLLOW_CIRCLE
    }

    public interface GraffitiListener {
        /**
         * The picture with the drawing; the second bitmap, when there is one, is no longer used.
         */
        void onSaved(Bitmap bitmap, Bitmap bitmapToRecycle);

        void onError(int i, String msg);

        /**
         * The view has its size and can be drawn on.
         */
        void onReady();
    }

    /** One drawn item, in the picture's own coordinates. */
    private static class Shape {
        ShapeType type;
        Path path = new Path();
        float sx, sy, ex, ey;
        String text;
        int color;
        float size;
    }

    private Bitmap bitmap;
    private final GraffitiListener listener;
    private final List<Shape> shapes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Shape current;
    private ShapeType shape = ShapeType.HAND_WRITE;
    private int color = Color.RED;
    private float paintSize = 10;
    private boolean drawableOutside = true;
    private boolean justDrawPath;
    private int rotateDegree;
    private boolean ready;
    /** Picture to view: scale, then offset. */
    private float scale = 1, left, top;

    public GraffitiView(Context context, Bitmap bitmap, String eraser, boolean eraserResizeable, GraffitiListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
        if (bitmap == null) {
            listener.onError(-1, "bitmap is null");
        }
    }

    public void setPen(PenType pen) {
    }

    public void setShape(ShapeType shape) {
        this.shape = shape;
    }

    public void setPaintSize(float size) {
        paintSize = size;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setIsDrawableOutside(boolean outside) {
        drawableOutside = outside;
    }

    /**
     * When set, the saved bitmap holds the drawing alone, without the picture.
     */
    public void setJustDrawPath(boolean justDrawPath) {
        this.justDrawPath = justDrawPath;
    }

    public int getRotateDegree() {
        return rotateDegree;
    }

    /**
     * Turns the picture to the given angle; the drawing so far is dropped.
     */
    public void rotate(int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree - rotateDegree);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        rotateDegree = degree % 360;
        shapes.clear();
        fit(getWidth(), getHeight());
        invalidate();
    }

    public void undo() {
        if (!shapes.isEmpty()) {
            shapes.remove(shapes.size() - 1);
            invalidate();
        }
    }

    public void clear() {
        shapes.clear();
        invalidate();
    }

    public void save() {
        Bitmap out = justDrawPath
                ? Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888)
                : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        for (Shape s : shapes) {
            draw(canvas, s);
        }
        listener.onSaved(out, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w, h);
        if (!ready && w > 0 && h > 0) {
            ready = true;
            listener.onReady();
        }
    }

    private void fit(int w, int h) {
        if (w == 0 || h == 0) {
            return;
        }
        scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        left = (w - bitmap.getWidth() * scale) / 2;
        top = (h - bitmap.getHeight() * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (Shape s : shapes) {
            draw(canvas, s);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = (event.getX() - left) / scale;
        float y = (event.getY() - top) / scale;
        if (!drawableOutside) {
            x = Math.max(0, Math.min(bitmap.getWidth(), x));
            y = Math.max(0, Math.min(bitmap.getHeight(), y));
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = new Shape();
                current.type = shape;
                current.color = color;
                current.size = paintSize;
                current.sx = current.ex = x;
                current.sy = current.ey = y;
                current.path.moveTo(x, y);
                if (shape == ShapeType.TEXT_WRITE) {
                    askText(current);
                    current = null;
                } else {
                    shapes.add(current);
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.ex = x;
                    current.ey = y;
                    current.path.lineTo(x, y);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        current = null;
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    private void askText(final Shape text) {
        final EditText input = new EditText(getContext());
        new AlertDialog.Builder(getContext()).setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        text.text = input.getText().toString();
                        shapes.add(text);
                        invalidate();
                    }
                }).show();
    }

    private void draw(Canvas canvas, Shape s) {
        paint.setColor(s.color);
        paint.setStrokeWidth(s.size);
        paint.setStyle(Paint.Style.STROKE);
        switch (s.type) {
            case HAND_WRITE:
                canvas.drawPath(s.path, paint);
                break;
            case TEXT_WRITE:
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(s.size * 3);
                canvas.drawText(s.text, s.sx, s.sy, paint);
                break;
            case LINE:
                canvas.drawLine(s.sx, s.sy, s.ex, s.ey, paint);
                break;
            case ARROW:
                canvas.drawLine(s.sx, s.sy, s.ex, s.ey, paint);
                double angle = Math.atan2(s.ey - s.sy, s.ex - s.sx);
                for (double side : new double[]{Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
                    canvas.drawLine(s.ex, s.ey, (float) (s.ex + s.size * 2 * Math.cos(angle + side)),
                            (float) (s.ey + s.size * 2 * Math.sin(angle + side)), paint);
                }
                break;
            case HOLLOW_RECT:
                canvas.drawRect(Math.min(s.sx, s.ex), Math.min(s.sy, s.ey), Math.max(s.sx, s.ex), Math.max(s.sy, s.ey), paint);
                break;
            case HOLLOW_CIRCLE:
                canvas.drawOval(new RectF(Math.min(s.sx, s.ex), Math.min(s.sy, s.ey), Math.max(s.sx, s.ex), Math.max(s.sy, s.ey)), paint);
                break;
        }
    }
}
