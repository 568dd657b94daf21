/*
 * Reacts to connection outcomes from the BLE library on behalf of BluetoothLeService. A failure
 * below three retries stops the wait thread and schedules a reconnect 100 ms later through the
 * service handler; at three or more retries it posts open_door_fail instead. A success stops the
 * wait thread, marks the connection as made, and wires up the write and notify characteristics of
 * service ffe0. A disconnect releases the service's data.
 */
package app.ble.service.client;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;

import java.util.UUID;

import js.ble.service.BleLog;

class ConnectCallback implements com.vise.baseble.callback.IConnectCallback {
    final BluetoothLeService service;

    ConnectCallback(BluetoothLeService bluetoothLeService) {
        this.service = bluetoothLeService;
    }

    @Override
    public void onConnectFailure(com.vise.baseble.exception.BleException exception) {
        // 连接失败，重新连接小于3次，且未连接成功
        if (service.mConnectAgainCount < 3 && !service.isConnectedSuccess) {
            BleLog.debug("Ble", "没有连接上，重新连接");
            service.showTips("没有连接上，重新连接");
            // 先把线程停止
            service.destroyConnectThread();
            service.mHandler.postDelayed(new ReconnectTask(this), 100);
        } else if (service.mConnectAgainCount >= 3 && !service.isConnectedSuccess) {
            // 已经三次了，提示蓝牙连不上
            BleLog.debug("Ble", "与设备连接失败，重新连接超过3次，开门失败");
            service.showTips("与设备连接失败，重新连接超过3次，开门失败");
            service.sendEventBusMsg("open_door_fail");
            service.destroyConnectThread();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onConnectSuccess(BluetoothGatt bluetoothGatt, int i) {
        // 停止连接线程
        service.destroyConnectThread();
        service.resetData();
        BleLog.debug("Ble", "连接硬件设备成功  Connect Success!");
        service.showTips("连接硬件设备成功  Connect Success!");
        service.isConnectedSuccess = true;

        try {
            // getService returns null when the device lacks this service; the exception that
            // follows is caught below and only printed.
            BluetoothGattService mGattService = bluetoothGatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
            service.mWriteCharacteristic = mGattService.getCharacteristic(UUID.fromString("0000ffe7-0000-1000-8000-00805f9b34fb"));//写
            BluetoothGattCharacteristic notifyCharacteristic = mGattService.getCharacteristic(UUID.fromString("0000ffe8-0000-1000-8000-00805f9b34fb"));//读
            com.vise.baseble.ViseBluetooth.getInstance().enableCharacteristicNotification(notifyCharacteristic, service.bleCallback, false);
            com.vise.baseble.ViseBluetooth.getInstance().withUUIDString("0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe7-0000-1000-8000-00805f9b34fb", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnect() {
        service.releaseServiceData();
    }

}
