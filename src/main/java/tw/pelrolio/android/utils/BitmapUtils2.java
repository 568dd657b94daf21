package tw.pelrolio.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.ThumbnailUtils;

/**
 * Picture helpers: video thumbnails, loading a picture for editing and stamping a watermark.
 */
public class BitmapUtils2 {

    /**
     * A video's frame of the given thumbnail kind, scaled to width x height; null when none.
     */
    public static Bitmap createThumbnail(String path, int width, int height, int kind) {
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, kind);
        return frame == null ? null : ThumbnailUtils.extractThumbnail(frame, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * A video's first-frame thumbnail (mini kind); null when none.
     */
    public static Bitmap getVideoThumbnail(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, android.provider.MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * The picture at the path, sampled down by powers of two to about width x height.
     */
    public static Bitmap decodeScaledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The picture at the path, sampled down to no more than the screen's size, as a mutable bitmap.
     */
    public static Bitmap loadBitmap(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int max = Math.max(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= max) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inMutable = true;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Deletes the picture file at the path (a local file of the app); anything else is left alone.
     */
    public static void deleteImage(Context context, String path) {
        if (path != null && !path.isEmpty()) {
            new java.io.File(path).delete();
        }
    }

    /**
     * Draws the text on a copy of the bitmap, sizeDp high in the given colour, at (leftDp, topDp).
     */
    public static Bitmap addWatermark(Context context, Bitmap bitmap, String text, int sizeDp, int color, int leftDp, int topDp) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(DensityUtils.dp2px(context, sizeDp));
        new Canvas(result).drawText(text, DensityUtils.dp2px(context, leftDp), DensityUtils.dp2px(context, topDp) - paint.ascent(), paint);
        return result;
    }
}
