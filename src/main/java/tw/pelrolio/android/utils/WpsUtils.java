package tw.pelrolio.android.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * Opening a document in the WPS Office app, which reports its save and close as broadcasts.
 */
public class WpsUtils {
    private static final String WPS_PACKAGE = "cn.wps.moffice_eng";
    private static final String WPS_ACTIVITY = "cn.wps.moffice.documentmanager.PreStartActivity2";
    private static final String[] WPS_TYPES = {"doc", "docx", "wps", "xls", "xlsx", "et", "ppt", "pptx", "dps", "txt", "pdf"};

    public static boolean isWpsInstalled(PackageManager pm) {
        try {
            pm.getPackageInfo(WPS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWpsFile(File file) {
        String name = file.getName().toLowerCase();
        for (String type : WPS_TYPES) {
            if (name.endsWith("." + type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The intent that opens the file in WPS; the app of thirdPackage hears of a save and of the
     * close (extra "CloseFile": the saved file) as the flags ask.
     */
    public static Intent getOpenIntent(PackageManager pm, String thirdPackage, String savePath, File file,
                                       String openMode, boolean sendSaveBroad, boolean sendCloseBroad) {
        Bundle bundle = new Bundle();
        bundle.putString("OpenMode", openMode);
        bundle.putString("ThirdPackage", thirdPackage);
        bundle.putString("SavePath", savePath);
        bundle.putBoolean("SendSaveBroad", sendSaveBroad);
        bundle.putBoolean("SendCloseBroad", sendCloseBroad);
        bundle.putBoolean("ClearTrace", true);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName(WPS_PACKAGE, WPS_ACTIVITY);
        intent.setData(Uri.fromFile(file));
        intent.putExtras(bundle);
        return intent;
    }
}
