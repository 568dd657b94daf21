/*
 * Clears the service's isBluetoothOpen flag, so whoever schedules this task decides when that
 * state resets.
 */
package app.ble.service.client;

class BluetoothOpenResetTask implements Runnable {

    final BluetoothLeService service;
    BluetoothOpenResetTask(BluetoothLeService bluetoothLeService) {
        this.service = bluetoothLeService;
    }

    @Override
    public void run() {
        // 重置蓝牙开门状态
        service.isBluetoothOpen = false;
    }
}
