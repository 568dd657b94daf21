/*
 * Mirrors each IJsBleClient method as a static with the same name and parameters, without
 * implementing that interface, so callers need no instance. Nothing is checked or kept here;
 * arguments, nulls included, pass unchanged to whatever getInstance returns on each call.
 */
package app.ble.service.client;

import android.app.Activity;

/**
 * 蓝牙开门入口, 转给 BleOpenDoorAction 单例
 */
public class JsBleClient {

    public static void init(Activity activity) {
        BleOpenDoorAction.getInstance().init(activity);
    }

    public static void setScanOutTime(int time) {
        BleOpenDoorAction.getInstance().setScanOutTime(time);
    }

    public static void setResultCallback(JsBleResultCallBack callBak) {
        BleOpenDoorAction.getInstance().setResultCallback(callBak);
    }

    public static void setBleInitData(int type, String arg1, String arg2) {
        BleOpenDoorAction.getInstance().setBleInitData(type, arg1, arg2);
    }

    public static void startScan() {
        BleOpenDoorAction.getInstance().startScan();
    }

    public static void close() {
        BleOpenDoorAction.getInstance().close();
    }
}
