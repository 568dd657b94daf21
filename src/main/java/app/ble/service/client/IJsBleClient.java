/*
 * Declares client calls: bind an Activity, set the scan limit, callback and init data, scan,
 * close.
 */
package app.ble.service.client;

import android.app.Activity;

/**
 * 蓝牙开门客户端
 */
public interface IJsBleClient {
    void init(Activity activity);

    void setScanOutTime(int time);

    void setResultCallback(JsBleResultCallBack callBak);

    void setBleInitData(int type, String arg1, String arg2);

    void startScan();

    void close();
}
