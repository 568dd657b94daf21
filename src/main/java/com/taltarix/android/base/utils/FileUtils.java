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

    /**
     * 拍照的临时目录, with a trailing separator; made when missing
     */
    public static String getTempDir() {
        return dir("temp");
    }

    /**
     * 图片保存目录, with a trailing separator; made when missing
     */
    public static String getImageDir() {
        return dir("image");
    }

    private static String dir(String name) {
        File dir = new File(getSaveDir(), name);
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
