/*
 * String helpers for the Bluetooth code: emptiness, null-safe equality, a MAC filter and hex
 * output.
 */
package js.ble.service;

import android.text.TextUtils;

public class BleStringUtil {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isSame(String a, String b) {
        return a != null && a.equals(b);
    }

    /**
     * MAC 地址(无冒号)全 0 或全 F 的不是真实设备
     */
    public static boolean isBlacklisted(String mac) {
        // matches requires the whole string to be zeros or Fs; a null mac throws.
        return mac.matches("0+|[Ff]+");
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes two upper-case digits; a negative byte such as -1 gives FF, with
            // no sign.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
