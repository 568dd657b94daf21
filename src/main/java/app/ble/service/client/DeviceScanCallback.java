/*
 * Handles scan results for the door-opening flow. Each found device first resets isScanOneDevice,
 * and devices that are not doors are skipped. A door device goes straight to sendConnectMsg,
 * unless isByDevice is set; then its colon-stripped MAC must be absent from the blacklist and
 * present in the locally cached MAC string. The scan is stopped once a door device is seen. On
 * scan timeout, the flag decides between reporting code 1001 and showing the too-far dialog.
 */
package app.ble.service.client;

import android.util.Log;

import com.vise.baseble.model.BluetoothLeDevice;

import js.ble.service.BleLog;
import js.ble.service.BleStringUtil;
import js.ble.service.DoorConfig;

class DeviceScanCallback extends com.vise.baseble.callback.scan.PeriodScanCallback {
    final BleOpenDoorAction action;

    DeviceScanCallback(BleOpenDoorAction action) {
        this.action = action;
    }

    @Override
    public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
        String addressMac = bluetoothLeDevice.getAddress();
        Log.i("Ble", "onDeviceFound 发现------  " + addressMac);
        // Cleared on every callback, so the flag reflects only the most recent device seen, not
        // whether any door device was ever found.
        action.isScanOneDevice = false;
        // 筛选MAC地址为什么硬件的关键字
        if (!BluetoothUtils.isDoorDevice(bluetoothLeDevice)) {
            Log.i("Ble", "bluetoothLeDevice 发现蓝牙设备为空 ------  ");
            return;
        }
        try {
            action.isScanOneDevice = true;
            Log.d("Ble", "扫描到 ACME设备uuid: \n" + addressMac
                    + "  信标强度: " + bluetoothLeDevice.getRssi()
                    + "; 连接设备mac地址:" + bluetoothLeDevice.getAddress()
                    + "; 连接设备名:" + bluetoothLeDevice.getName());
            // 控制设备权限
            if (action.isByDevice) {
                String macCache = DoorConfig.getDoorDeviceBlueToothMac(action.activity);
                String msgString = bluetoothLeDevice.getAddress();
                // Example: AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF before the blacklist and cache
                // checks. The cache test is a substring match on the cached string.
                msgString = msgString.replaceAll(":", "");
                BleLog.debug("Ble", " ; macCache.contains(deviceAddress) = " + macCache.contains(msgString) + " ； 本地缓存地址： = " + macCache + "； 扫描到的地址： = " + msgString);
                if (BleStringUtil.isBlacklisted(msgString)) {
                    action.showBleNoPermissionDialog();
                } else if (macCache.contains(msgString)) {
                    //显示连接情况
                    action.sendConnectMsg(bluetoothLeDevice);
                } else {
                    action.showBleNoPermissionDialog();
                }
            } else {
                action.sendConnectMsg(bluetoothLeDevice);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 停止扫描
            action.stopScan();
        }
    }

    @Override
    public void scanTimeout() {
        BleLog.debug("Ble", "蓝牙开门结果----scanTimeout--> ");
        try {
            // 扫描到设备，无响应，超时。
            if (action.isScanOneDevice) {
                action.setCallBakCode(1001);
            } else {
                // 提示：离门禁太远，不可以开门
                action.showTooFarFromDoorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 什么也不做，防止崩溃
        } finally {
            action.stopScan();
            action.setResultFlagTrue(true);
        }
    }
}
