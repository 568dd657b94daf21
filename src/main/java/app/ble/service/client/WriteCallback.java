/*
 * Result callback for writes to the device. A failure logs, shows a tip and posts open_door_fail,
 * the same event sent when reconnecting gives up; a success only logs and shows a tip.
 */
package app.ble.service.client;

import js.ble.service.BleLog;

class WriteCallback  implements com.vise.baseble.callback.IBleCallback {
    final BluetoothLeService service;

    WriteCallback(BluetoothLeService bluetoothLeService) {
        this.service = bluetoothLeService;
    }

    @Override
    public void onFailure(com.vise.baseble.exception.BleException exception) {
        BleLog.info("Ble", "Send onFail!  发送数据失败");
        service.showTips("Send onFail!  发送数据失败");
        // 发送失败
        service.sendEventBusMsg("open_door_fail");
    }

    @Override
    public void onSuccess(Object o, int i) {
        BleLog.info("Ble", "Send onSuccess!");
        service.showTips("Send onSuccess!");
    }
}
