package com.taltarix.android.base.storage;

import com.taltarix.android.base.utils.FileUtils;

/**
 * Storage folders of the app.
 */
public class StorageUtils {

    /**
     * Downloaded files, without a trailing separator
     */
    public static String getDownloadDir() {
        return FileUtils.getSaveDir() + "/download";
    }
}
