package com.taltarix.android.base.utils;

import android.os.Environment;

import java.io.File;

import org.xutils.x;

/**
 * The app's folders on external storage.
 */
public class FileUtils {

    /**
     * 下载保存目录, without a trailing separator
     */
    public static String getSaveDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/" + x.app().getPackageName();
    }

    public static String getCacheDir() {
        return x.app().getCacheDir().getPath();
    }

    /**
     * Where the camera writes its shot, without a trailing separator
     */
    public static String getImageDir() {
        return dir("/image");
    }

    /**
     * Saved photos, with a trailing separator
     */
    public static String getPictureDir() {
        return dir("/picture") + "/";
    }

    /**
     * Recorded videos, with a trailing separator
     */
    public static String getVideoDir() {
        return dir("/video") + "/";
    }

    private static String dir(String name) {
        File dir = new File(getSaveDir() + name);
        dir.mkdirs();
        return dir.getPath();
    }
}
