/*
 * Receives notification data from the device and, only for the ACTION_DATA_NOTIFY_BLUETOOTH
 * action, passes the bytes to the service's new or old open routine, chosen by the operate-mode
 * setting in DoorConfig.
 */
package app.ble.service.client;

import js.ble.service.BleLog;
import js.ble.service.BleStringUtil;
import js.ble.service.DoorConfig;

class NotifyDataCallback implements com.vise.baseble.callback.IDataCallback {
    final BluetoothLeService service;

    NotifyDataCallback(BluetoothLeService bluetoothLeService) {
        this.service = bluetoothLeService;
    }

    // 读取Notify 返回字节
    @Override
    public void resultCallback(com.vise.baseble.callback.BluetoothLeData bluetoothLeData) {
        if (BleStringUtil.isSame(bluetoothLeData.getAction(), "ACTION_DATA_NOTIFY_BLUETOOTH")) {
            byte[] notifyArr = bluetoothLeData.getData();
            // A null payload is replaced by an empty array, so the length log and both open
            // routines always get a non-null array.
            if (notifyArr == null) {
                notifyArr = new byte[0];
            }

            BleLog.debug("Ble", "连接时间 --> 设备返回的随机数 最外层  notifyArr.length = " + notifyArr.length);
            service.showTips("连接时间 --> 设备返回的随机数 最外层  notifyArr.length = " + notifyArr.length);
            if(DoorConfig.isOperateMode(service.mContext)) {
                service.newOpenStyle(notifyArr);
            } else {
                service.oldOpenStyle(notifyArr);
            }
        }
    }
}
