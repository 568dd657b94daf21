// Stand-in for ViseBluetooth of the vise BLE library (com.vise.baseble, not served): scans, connects
// and talks GATT through Android's BluetoothAdapter and BluetoothGatt, one device at a time. Only
// the members the door engine calls.
package com.vise.baseble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.callback.BluetoothLeData;
import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.IDataCallback;
import com.vise.baseble.callback.scan.PeriodScanCallback;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.UUID;

public class ViseBluetooth {
    /** The action of the data that a notification brings. */
    public static final String ACTION_DATA_NOTIFY = "ACTION_DATA_NOTIFY_BLUETOOTH";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static ViseBluetooth instance;

    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int scanTimeout = 10000;
    private Runnable scanTimeoutTask;
    private BluetoothGatt bluetoothGatt;
    private boolean connected;
    private IConnectCallback connectCallback;
    private IBleCallback notifyCallback;
    private IBleCallback writeCallback;
    private IDataCallback dataCallback;
    private BluetoothGattCharacteristic writeCharacteristic;

    public static synchronized ViseBluetooth getInstance() {
        if (instance == null) {
            instance = new ViseBluetooth();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public ViseBluetooth setScanTimeout(int scanTimeout) {
        this.scanTimeout = scanTimeout;
        return this;
    }

    /** Scans until the timeout, then stops and tells the callback. */
    public void startScan(final PeriodScanCallback callback) {
        stopScan(callback);
        scanTimeoutTask = new Runnable() {
            @Override
            public void run() {
                stopScan(callback);
                callback.scanTimeout();
            }
        };
        handler.postDelayed(scanTimeoutTask, scanTimeout);
        BluetoothAdapter.getDefaultAdapter().startLeScan(callback);
    }

    public void stopScan(PeriodScanCallback callback) {
        if (scanTimeoutTask != null) {
            handler.removeCallbacks(scanTimeoutTask);
            scanTimeoutTask = null;
        }
        BluetoothAdapter.getDefaultAdapter().stopLeScan(callback);
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect(BluetoothLeDevice device, boolean autoConnect, IConnectCallback callback) {
        connectCallback = callback;
        bluetoothGatt = device.getDevice().connectGatt(context, autoConnect, gattCallback);
    }

    /** Turns notifications of the characteristic on, on the device as well. */
    public void enableCharacteristicNotification(BluetoothGattCharacteristic characteristic, IBleCallback callback, boolean isIndication) {
        notifyCallback = callback;
        if (bluetoothGatt == null || !bluetoothGatt.setCharacteristicNotification(characteristic, true)) {
            callback.onFailure(new BleException("notification not enabled"));
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(isIndication ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(descriptor);
        }
    }

    /** Picks the characteristic that later writes go to, by the UUIDs of its service and its own. */
    public ViseBluetooth withUUIDString(String serviceUUID, String writeUUID, String readUUID) {
        if (bluetoothGatt != null && bluetoothGatt.getService(UUID.fromString(serviceUUID)) != null && writeUUID != null) {
            writeCharacteristic = bluetoothGatt.getService(UUID.fromString(serviceUUID)).getCharacteristic(UUID.fromString(writeUUID));
        }
        return this;
    }

    public void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data, IBleCallback callback) {
        writeCallback = callback;
        if (characteristic == null) {
            characteristic = writeCharacteristic;
        }
        characteristic.setValue(data);
        if (bluetoothGatt == null || !bluetoothGatt.writeCharacteristic(characteristic)) {
            callback.onFailure(new BleException("write failed"));
        }
    }

    /** Where the data of each notification goes, as long as this instance lives. */
    public void setDataCallback(IDataCallback callback) {
        dataCallback = callback;
    }

    public void disconnect() {
        if (bluetoothGatt != null && connected) {
            connected = false;
            bluetoothGatt.disconnect();
        }
    }

    public void removeAllCallback() {
        connectCallback = null;
        notifyCallback = null;
        writeCallback = null;
    }

    public void close() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        connected = false;
        writeCharacteristic = null;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (gatt != bluetoothGatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && connectCallback != null) {
                if (connected || status == BluetoothGatt.GATT_SUCCESS) {
                    connected = false;
                    connectCallback.onDisconnect();
                } else {
                    connectCallback.onConnectFailure(new BleException("connect failed, status " + status));
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt != bluetoothGatt || connectCallback == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connected = true;
                connectCallback.onConnectSuccess(gatt, status);
            } else {
                connectCallback.onConnectFailure(new BleException("service discovery failed, status " + status));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (notifyCallback != null) {
                notifyCallback.onSuccess(characteristic, 0);
            }
            if (dataCallback != null) {
                dataCallback.resultCallback(new BluetoothLeData(ACTION_DATA_NOTIFY, characteristic.getValue()));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (writeCallback == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                writeCallback.onSuccess(characteristic, 0);
            } else {
                writeCallback.onFailure(new BleException("write failed, status " + status));
            }
        }
    };
}
