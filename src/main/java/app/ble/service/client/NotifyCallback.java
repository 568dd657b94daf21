/*
 * Logs the outcome of a BLE library operation and shows it as a tip. Failures report the exception
 * description when there is one. Successes dump the value as hex when the result is a
 * characteristic with a non-null value. No service state is changed.
 */
package app.ble.service.client;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;

import js.ble.service.BleLog;
import js.ble.service.BleStringUtil;

class NotifyCallback implements com.vise.baseble.callback.IBleCallback {
    final BluetoothLeService service;

    NotifyCallback(BluetoothLeService bluetoothLeService) {
        this.service = bluetoothLeService;
    }

    @Override
    public void onFailure(com.vise.baseble.exception.BleException exception) {
        BleLog.info("Ble", "notify fail:    exception == null ");
        service.showTips("notify fail:    exception == null ");
        // The first message is logged on every failure; only a non-null exception adds its
        // description.
        if (exception != null) {
            BleLog.info("Ble", "notify fail:" + exception.getDescription());
            service.showTips("notify fail:" + exception.getDescription());
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onSuccess(Object o, int i) {
        BleLog.info("Ble", "注册之后才能接受到硬件回传过来的数据 notify onSuccess:    o = " + o);
        service.showTips("注册之后才能接受到硬件回传过来的数据 notify onSuccess:    o = " + o);
        // instanceof already rejects null; any other result type is only logged through its
        // toString.
        if (o != null && o instanceof BluetoothGattCharacteristic && ((BluetoothGattCharacteristic) o).getValue() != null) {
            BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) o;
            byte[] arr = characteristic.getValue();
            BleLog.info("Ble", "接收数据回调  onSuccess:" + BleStringUtil.toHexString(arr));
            service.showTips("接收数据回调  onSuccess:" + BleStringUtil.toHexString(arr));
        }
    }
}
