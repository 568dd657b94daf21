/*
 * Static wrappers over android.util.Log. print logs at verbose level under "Ble" unless a tag is
 * given, and info and debug need a tag.
 */
package js.ble.service;

import android.util.Log;

/**
 * 蓝牙开门日志
 */
public class BleLog {
    private static final String TAG = "Ble";

    public static void print(String msg) {
        Log.v(TAG, msg);
    }

    public static void print(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
