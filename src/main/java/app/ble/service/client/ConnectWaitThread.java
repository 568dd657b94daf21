/*
 * Watchdog thread that wakes every 800 ms and, after more than 12 ticks (13 × 800 ms = 10.4 s)
 * without a successful connection, sends message 3 to the service handler. setRunning(false) stops
 * it at its next tick.
 */
package app.ble.service.client;

import android.os.SystemClock;

class ConnectWaitThread extends Thread {
    final BluetoothLeService service;

    ConnectWaitThread(BluetoothLeService bluetoothLeService) {
        this.service = bluetoothLeService;
    }

    private boolean running = true;
    private int count = 0;

    @Override
    public void run() {
        super.run();
        while (running) {
            SystemClock.sleep(800L);
            count++;
            // 约10秒仍未连接成功则超时
            if (count > 12 && !service.isConnectedSuccess) {
                service.mHandler.sendEmptyMessage(3);
                // 结束线程
                running = false;
                break;
            }
        }
    }

    protected void setRunning(boolean running) {
        this.running = running;
    }

    protected boolean isRunning() {
        return this.running;
    }
}
