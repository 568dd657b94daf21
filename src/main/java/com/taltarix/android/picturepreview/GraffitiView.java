/*
 * Keeps every mark as a Stroke in picture coordinates, so one matrix places picture and marks
 * together on screen and its inverse turns touches back into picture points. updateMatrix rebuilds
 * both matrices from the picture size, view size and rotation, and runs on each size change and
 * rotate call. onTouchEvent grows the current stroke while a finger moves and askText adds text
 * marks. save replays the same strokes onto a picture-sized bitmap before turning it.
 */
package com.taltarix.android.picturepreview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws on a picture: free hand, text, lines, arrows, hollow rectangles and circles, in one colour
 * and size at a time. The picture is shown whole in the view and may be turned in steps of 90
 * degrees. save() hands the picture with the drawing, at the picture's own size, to the listener.
 */
public class GraffitiView extends View {

    /**
     * The view calls onReady after its first size change, and onSaved or onError from save.
     */
    public interface GraffitiListener {
        /**
         * bitmapToRecycle is the unturned drawing when the result was rotated, otherwise null.
         */
        void onSaved(Bitmap bitmap, Bitmap bitmapToRecycle);

        void onError(int i, String msg);

        void onReady();
    }

    public enum PenType {
        HAND
    }

    public enum ShapeType {
        HAND_WRITE, TEXT_WRITE, LINE, ARROW, HOLLOW_RECT, HOLLOW_CIRCLE
    }

    /**
     * One drawn mark, in picture coordinates.
     */
    private static class Stroke {
        /**
         * path is drawn only for HAND_WRITE, start and end serve the shapes, and text is used only
         * by TEXT_WRITE. size and color are copied when the mark is made, so later setter calls
         * leave it unchanged.
         */
        ShapeType shape;
        Path path = new Path();
        float startX, startY, endX, endY;
        float size;
        int color;
        String text;
    }

    private final Bitmap picture;
    private final GraffitiListener listener;
    /**
     * Marks in drawing order; undo removes the last one.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * matrix maps picture points to view points and inverse maps back; both are rebuilt together.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final boolean fit;
    /**
     * The stroke being dragged, null after an UP.
     */
    private Stroke current;
    private float paintSize = 10;
    private int color = Color.RED;
    private ShapeType shape = ShapeType.HAND_WRITE;
    private boolean drawableOutside = true;
    private boolean justDrawPath;
    private int rotateDegree;
    private boolean ready;

    /**
     * @param eraser not used: callers pass null
     * @param fit    true shows the picture scaled to fit the view; false at its own size
     */
    public GraffitiView(Context context, Bitmap picture, Bitmap eraser, boolean fit, GraffitiListener listener) {
        super(context);
        this.picture = picture;
        this.fit = fit;
        this.listener = listener;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setPen(PenType pen) {
    }

    public void setShape(ShapeType shape) {
        this.shape = shape;
    }

    public void setPaintSize(float paintSize) {
        this.paintSize = paintSize;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setIsDrawableOutside(boolean drawableOutside) {
        this.drawableOutside = drawableOutside;
    }

    /**
     * True saves the drawing alone, on a transparent picture of the same size.
     */
    public void setJustDrawPath(boolean justDrawPath) {
        this.justDrawPath = justDrawPath;
    }

    public int getRotateDegree() {
        return rotateDegree;
    }

    public void rotate(int degree) {
        // Java keeps the sign: 450 gives 90 and -90 stays -90. Both count as turned in
        // updateMatrix.
        rotateDegree = degree % 360;
        updateMatrix();
        invalidate();
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    public void clear() {
        strokes.clear();
        invalidate();
    }

    public void save() {
        try {
            // Strokes are in picture coordinates, so they land in place on a bitmap of the
            // picture's size with no transform.
            Bitmap drawn = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(drawn);
            if (!justDrawPath) {
                canvas.drawBitmap(picture, 0, 0, null);
            }
            drawStrokes(canvas);
            if (rotateDegree == 0) {
                listener.onSaved(drawn, null);
            } else {
                Matrix turn = new Matrix();
                // Rotating 400x200 by 90 gives a 200x400 result, and the unturned bitmap goes
                // along for recycling.
                turn.postRotate(rotateDegree);
                listener.onSaved(Bitmap.createBitmap(drawn, 0, 0, drawn.getWidth(), drawn.getHeight(), turn, true), drawn);
            }
        } catch (RuntimeException e) {
            // Only RuntimeExceptions are caught, and they are reported as code -1.
            listener.onError(-1, e.getMessage());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size changes the fit scale and the centre.
        updateMatrix();
        // onReady fires once, on the first size change.
        if (!ready) {
            ready = true;
            listener.onReady();
        }
    }

    private void updateMatrix() {
        float w = picture.getWidth(), h = picture.getHeight();
        // At 90 or 270 degrees the shown picture has its width and height swapped.
        boolean turned = rotateDegree % 180 != 0;
        float shownW = turned ? h : w, shownH = turned ? w : h;
        // Example: a 400x200 picture at 90 degrees in a 1000x1000 view shows as 200x400, so scale
        // is min(5, 2.5) = 2.5, giving 500x1000 centred. Without fit, or before layout gives a
        // size, scale is 1.
        float scale = fit && getWidth() > 0 && getHeight() > 0 ? Math.min(getWidth() / shownW, getHeight() / shownH) : 1;
        matrix.reset();
        // Steps in order: centre the picture on the origin, turn it, scale it, then move it to the
        // view's centre.
        matrix.postTranslate(-w / 2, -h / 2);
        matrix.postRotate(rotateDegree);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Draws in picture coordinates; restore drops the matrix again.
        canvas.concat(matrix);
        canvas.drawBitmap(picture, 0, 0, null);
        drawStrokes(canvas);
        canvas.restore();
    }

    private void drawStrokes(Canvas canvas) {
        for (Stroke stroke : strokes) {
            // The shared paint is reset for each stroke, because an arrow or text changes its
            // width or style.
            paint.setColor(stroke.color);
            paint.setStrokeWidth(stroke.size);
            paint.setStyle(Paint.Style.STROKE);
            switch (stroke.shape) {
                case HAND_WRITE:
                    canvas.drawPath(stroke.path, paint);
                    break;
                case LINE:
                    canvas.drawLine(stroke.startX, stroke.startY, stroke.endX, stroke.endY, paint);
                    break;
                case ARROW:
                    drawArrow(canvas, stroke);
                    break;
                case HOLLOW_RECT:
                    // min and max allow a drag in any direction.
                    canvas.drawRect(Math.min(stroke.startX, stroke.endX), Math.min(stroke.startY, stroke.endY),
                            Math.max(stroke.startX, stroke.endX), Math.max(stroke.startY, stroke.endY), paint);
                    break;
                case HOLLOW_CIRCLE:
                    // Start is the centre and the radius reaches the end point: from (0,0) to
                    // (30,40) the radius is 50.
                    canvas.drawCircle(stroke.startX, stroke.startY,
                            (float) Math.hypot(stroke.endX - stroke.startX, stroke.endY - stroke.startY), paint);
                    break;
                case TEXT_WRITE:
                    paint.setStyle(Paint.Style.FILL);
                    // Text is four times the pen size, 40 for size 10; y is the baseline.
                    paint.setTextSize(stroke.size * 4);
                    canvas.drawText(stroke.text, stroke.startX, stroke.startY, paint);
                    break;
            }
        }
    }

    /**
     * A line from start to end with a head of two short strokes at the end.
     */
    private void drawArrow(Canvas canvas, Stroke stroke) {
        // The shaft is a third of the pen size and each head stroke is 1.5 times it: size 9 gives
        // width 3 and heads 13.5 long.
        float width = stroke.size / 3;
        paint.setStrokeWidth(width);
        canvas.drawLine(stroke.startX, stroke.startY, stroke.endX, stroke.endY, paint);
        double angle = Math.atan2(stroke.endY - stroke.startY, stroke.endX - stroke.startX);
        float head = stroke.size * 1.5f;
        // Each head stroke leaves the tip at 30 degrees either side of the shaft, pointing back
        // toward the start.
        for (double side : new double[]{Math.PI / 6, -Math.PI / 6}) {
            canvas.drawLine(stroke.endX, stroke.endY, (float) (stroke.endX - head * Math.cos(angle + side)),
                    (float) (stroke.endY - head * Math.sin(angle + side)), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        // Turns the touch into picture coordinates, so marks stay on the picture however it is
        // scaled or turned.
        inverse.mapPoints(point);
        if (!drawableOutside) {
            // Clamps the point to the picture edges, 0 to width and 0 to height.
            point[0] = Math.max(0, Math.min(picture.getWidth(), point[0]));
            point[1] = Math.max(0, Math.min(picture.getHeight(), point[1]));
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Text waits for the dialog, so no stroke starts and nothing redraws yet.
                if (shape == ShapeType.TEXT_WRITE) {
                    askText(point[0], point[1]);
                    return true;
                }
                current = new Stroke();
                current.shape = shape;
                current.size = paintSize;
                current.color = color;
                current.startX = current.endX = point[0];
                current.startY = current.endY = point[1];
                current.path.moveTo(point[0], point[1]);
                // Added at once, so the mark shows while it is dragged.
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // After an UP, current is null, so moves of a later text touch change nothing.
                if (current != null) {
                    current.endX = point[0];
                    current.endY = point[1];
                    current.path.lineTo(point[0], point[1]);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        current = null;
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Asks for the text to write at the touched point.
     */
    private void askText(final float x, final float y) {
        final EditText edit = new EditText(getContext());
        new AlertDialog.Builder(getContext())
                .setView(edit)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty text adds no mark. Pen size and colour are read when OK is
                        // pressed, not at the touch.
                        if (edit.getText().length() > 0) {
                            Stroke stroke = new Stroke();
                            stroke.shape = ShapeType.TEXT_WRITE;
                            stroke.size = paintSize;
                            stroke.color = color;
                            stroke.startX = x;
                            stroke.startY = y;
                            stroke.text = edit.getText().toString();
                            strokes.add(stroke);
                            invalidate();
                        }
                    }
                })
                .show();
    }
}
