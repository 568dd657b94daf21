// Stand-in for the vise BLE library's data callback (not served): receives what the device sends.
package com.vise.baseble.callback;

public interface IDataCallback {
    void resultCallback(BluetoothLeData data);
}
