// Stand-in for the vise BLE library's data from a device (not served): an action and its bytes.
package com.vise.baseble.callback;

public class BluetoothLeData {
    private final String action;
    private final byte[] data;

    public BluetoothLeData(String action, byte[] data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public byte[] getData() {
        return data;
    }
}
