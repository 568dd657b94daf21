/*
 * Handler bound to a BluetoothLeService. It turns message 3, which ConnectWaitThread sends when
 * connecting takes too long, into an open_door_over_time event plus a log entry and a tip; other
 * message codes are ignored.
 */
package app.ble.service.client;

import android.os.Handler;
import android.os.Message;

import js.ble.service.BleLog;

class TimeoutHandler extends Handler {

    final BluetoothLeService service;

    TimeoutHandler(BluetoothLeService bluetoothLeService) {
        service = bluetoothLeService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3:
                // 连接时间过长
                service.sendEventBusMsg("open_door_over_time");
                BleLog.debug("Ble", "连接时间 --> sendEventBusMsg 超时断开 ");
                service.showTips("连接时间 --> sendEventBusMsg 超时断开 ");
                break;
            default:
                break;
        }
    }
}
