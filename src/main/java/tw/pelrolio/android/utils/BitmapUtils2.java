package tw.pelrolio.android.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

/**
 * Thumbnails of local files.
 */
public class BitmapUtils2 {

    /**
     * A width x height thumbnail of the video at path; kind is a MediaStore thumbnail kind. Null
     * when no frame can be read.
     */
    public static Bitmap createThumbnail(String path, int width, int height, int kind) {
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, kind);
        return frame == null ? null : ThumbnailUtils.extractThumbnail(frame, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
