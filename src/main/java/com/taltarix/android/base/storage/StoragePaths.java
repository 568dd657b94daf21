package com.taltarix.android.base.storage;

import com.taltarix.android.base.utils.FileUtils;

import java.io.File;

/**
 * Folders for pictures under the app's save folder, made on first use.
 */
public class StoragePaths {

    /**
     * The folder the camera writes its temporary picture to.
     */
    public static String getImageDir() {
        return dir("image");
    }

    /**
     * The folder kept pictures are saved to, ending with a separator so a file name can follow.
     */
    public static String getSaveDir() {
        return dir("picture") + File.separator;
    }

    private static String dir(String name) {
        File dir = new File(FileUtils.getSaveDir(), name);
        dir.mkdirs();
        return dir.getPath();
    }
}
