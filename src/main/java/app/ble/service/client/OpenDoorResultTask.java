/*
 * Maps a string event from the service onto the action's result. Success sets code 1000. Timeout
 * sets 1001 only if no result has arrived yet. The failure events set 1001. Each of these marks
 * the result flag, while the scan-restart event starts a new scan instead.
 */
package app.ble.service.client;

import js.ble.service.BleLog;

/**
 * 蓝牙结果，处理
 */
class OpenDoorResultTask implements Runnable {
    final BleOpenDoorAction action;
    final String result;
    OpenDoorResultTask(BleOpenDoorAction action,String s) {
        this.action = action;
        result = s;
    }

    @Override
    public void run() {
        // 蓝牙开门结果
        BleLog.debug("Ble", " 回调service的 蓝牙开门结果----onEventMainThread--> " + result);
        // Matching is case-insensitive, and unknown strings fall through and do nothing. A null
        // result would throw here.
        if (result.equalsIgnoreCase("open_door_successfully")) {
            action.setCallBakCode(1000);
            action.setResultFlagTrue(true);
        } else if (result.equalsIgnoreCase("open_door_over_time")) {
            if (!action.isHaveResult) {
                action.setCallBakCode(1001);
            }
            action.setResultFlagTrue(true);
        } else if (result.equalsIgnoreCase("open_door_fail")
                || result.equalsIgnoreCase("EVENT_DEVICE_NO_MAC_ADDRESS")
                || result.equalsIgnoreCase("Event_BluetoothLeService_Shake_and_card_Exception")) {
            // 蓝牙开门失败，设备无Mac地址或异常
            action.setCallBakCode(1001);
            action.setResultFlagTrue(true);
        } else if (result.equalsIgnoreCase("Event_post_from_BluetoothDataCenter_Start_Blue_Scan")) {// 重新开始扫描
            action.startScan();
        }
    }
}
