package com.taltarix.android.base.utils;

import android.os.Environment;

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
}
