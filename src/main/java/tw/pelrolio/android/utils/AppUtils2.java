package tw.pelrolio.android.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Opens downloaded files with an installed app.
 */
public class AppUtils2 {

    /**
     * True when some installed app views files.
     */
    public static boolean canOpenWithInstalledApp(PackageManager pm) {
        return !pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW).setType("*/*"), 0).isEmpty();
    }

    /**
     * True for a readable file whose type is known from its extension.
     */
    public static boolean isOpenableFile(File file) {
        return file.isFile() && file.canRead() && mimeType(file) != null;
    }

    /**
     * Lets the user pick an app for the file.
     */
    public static Intent buildOpenFileIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "*/*");
        return Intent.createChooser(intent, file.getName());
    }

    /**
     * Views the file in the app that handles its type.
     */
    public static Intent buildInstalledAppIntent(PackageManager pm, String packageName, String dir, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType(file));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static String mimeType(File file) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
    }
}
