package tw.pelrolio.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Picture loading and watermarking.
 */
public class BitmapUtils2 {

    /**
     * Loads the picture at path, scaled down by powers of two to at most twice the screen's
     * longer side; null when it can't be read.
     */
    public static Bitmap loadBitmap(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int limit = 2 * Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > limit) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * A copy of the bitmap with the text written at (left, top) dp, in the colour, size in sp.
     */
    public static Bitmap addWatermark(Context context, Bitmap bitmap, String text, int textSize, int color, int left, int top) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        float density = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize * context.getResources().getDisplayMetrics().scaledDensity);
        new Canvas(result).drawText(text, left * density, top * density - paint.ascent(), paint);
        return result;
    }
}
