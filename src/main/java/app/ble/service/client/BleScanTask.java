/*
 * Starts a door-device scan when Bluetooth is on, or asks the system to enable it otherwise. On
 * the scan path it also clears the service's open-result flag, records the scan start time and
 * arms the service's timeout message.
 */
package app.ble.service.client;

import js.ble.service.BleLog;

class BleScanTask implements Runnable {
    final BleOpenDoorAction action;

    BleScanTask(BleOpenDoorAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        if (com.vise.baseble.utils.BleUtil.isBleOpen(action.activity)) {
            BleLog.info("Ble", "开始扫描设备  scanBluetooth()");
            action.showTips("开始扫描设备  scanBluetooth()");
            action.showTips("扫描设备过滤条件：信号强度：-100 到 -10 ， 设备名：ACME-BLE-ACS , 地址不为空");
            action.startScanAction();
            // The service may not be bound yet; in that case the scan still starts, but no timeout
            // is armed and no start time is recorded.
            if (action.mBluetoothLeService != null) {
                action.mBluetoothLeService.setHaveOpenResult(false);
                long startScanTime = System.currentTimeMillis();
                action.mBluetoothLeService.setStartScanTime(startScanTime);
                action.mBluetoothLeService.sendDelayTimeOutMessage();
            }
        } else {
            com.vise.baseble.utils.BleUtil.enableBluetooth(action.activity, 1);
        }
    }
}
