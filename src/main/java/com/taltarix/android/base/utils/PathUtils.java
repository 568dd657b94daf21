package com.taltarix.android.base.utils;

import java.io.File;

/**
 * The app's working folders under its save folder (FileUtils.getSaveDir), made when first asked for.
 */
public class PathUtils {

    private static String dir(String name) {
        File dir = new File(FileUtils.getSaveDir(), name);
        dir.mkdirs();
        return dir.getPath();
    }

    /** Scratch folder, without a trailing separator. */
    public static String getCachePath() {
        return dir("cache");
    }

    /** Picture folder, with a trailing separator. */
    public static String getImagePath() {
        return dir("image") + File.separator;
    }

    /** Video folder, with a trailing separator. */
    public static String getVideoPath() {
        return dir("video") + File.separator;
    }
}
