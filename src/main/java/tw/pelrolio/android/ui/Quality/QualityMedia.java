package tw.pelrolio.android.ui.Quality;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.taltarix.android.base.utils.FileUtils;
import com.taltarix.android.picturepreview.PictureEditerActivity;

import java.io.File;

import tw.pelrolio.android.utils.BitmapUtils;
import tw.pelrolio.android.utils.DateUtils;

/**
 * The camera, video and picture editor requests of the quality screens, as QualityCheckActivity
 * sends them (the editor answers request 4).
 */
final class QualityMedia {

    private QualityMedia() {
    }

    /** Asks the camera for a photo, written to image.jpg in the camera folder. */
    static void toCamera(Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtils.getImageDir(), "image.jpg")));
        activity.startActivityForResult(intent, requestCode);
    }

    /** Asks for a clip of at most 30 seconds; returns the file it is written to. */
    static String toRecord(Activity activity, int requestCode) {
        String path = FileUtils.getVideoDir() + System.currentTimeMillis() + ".mp4";
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        activity.startActivityForResult(intent, requestCode);
        return path;
    }

    static void toEditor(Activity activity, String path) {
        Intent intent = new Intent(activity, PictureEditerActivity.class);
        intent.putExtra(PictureEditerActivity.KEY_FILE_PATH, path);
        activity.startActivityForResult(intent, 4);
    }

    /** Saves the camera's photo as a new file in the picture folder; null when it can't be saved. */
    static String savePhoto() {
        String fileName = FileUtils.getPictureDir() + DateUtils.formatNow("yyyyMMddHHmmss") + DateUtils.generateRandomDigits(5) + ".jpg";
        return BitmapUtils.saveBitmap(fileName, BitmapFactory.decodeFile(FileUtils.getImageDir() + File.separator + "image.jpg")) ? fileName : null;
    }

    /** The edited picture from the editor's answer. */
    static String editedPath(Intent data) {
        return data == null ? null : data.getStringExtra(PictureEditerActivity.KEY_IMAGE_PATH);
    }
}
