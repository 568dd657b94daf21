/*
 * Static getter and setter pairs that keep door-open settings as strings under fixed keys through
 * PrefsHelper. Getters return "" for a key never written. OPERATE_MODE selects which pair the
 * caller fills: secret key and door MAC, or dynamic key and physical number.
 */
package js.ble.service;

import android.content.Context;

public class DoorConfig {

	public static String getPhysicalNo(Context context) {
		// Getter and setter must use the identical key string, because a value is found only by an
		// exact key match.
		return PrefsHelper.getString(context, "PHYSICAL_NO");
	}

	public static void setPhysicalNo(Context context, String str) {
		PrefsHelper.putString(context, "PHYSICAL_NO", str);
	}

	public static String getSecretKey(Context context) {
		return PrefsHelper.getString(context, "SECRTE_KEY");
	}

	public static void setSecretKey(Context context, String str) {
		PrefsHelper.putString(context, "SECRTE_KEY", str);
	}

	public static String getDoorDeviceBlueToothMac(Context context) {
		return PrefsHelper.getString(context, "DoorDeviceBlueToothMAC");
	}

	public static void setDoorDeviceBlueToothMac(Context context, String str) {
		PrefsHelper.putString(context, "DoorDeviceBlueToothMAC", str);
	}

	public static String getDynamicKey(Context context) {
		return PrefsHelper.getString(context, "DYNAMIC_KEY");
	}

	public static void setDynamicKey(Context context, String str) {
		PrefsHelper.putString(context, "DYNAMIC_KEY", str);
	}

	/**
	 * 操作模式，"1" 表示配有设备
	 */

	public static void setOperateMode(Context context, String str) {
		PrefsHelper.putString(context, "OPERATE_MODE", str);
	}

	public static boolean isOperateMode(Context context) {
		// An unset mode reads as "", so the result is false; only "1" gives true, since the
		// comparison ignores case.
		return PrefsHelper.getString(context , "OPERATE_MODE").equalsIgnoreCase("1");
	}
}
