/*
 * Connects the action to the Bluetooth LE service: on connect it stores the service in the action
 * and routes each result string to onEventMainThread; on disconnect it clears that field.
 */
package app.ble.service.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 绑定 BluetoothLeService, 开门结果转给 BleOpenDoorAction
 */
class BleServiceConnection implements ServiceConnection {
    final BleOpenDoorAction action;

    BleServiceConnection(BleOpenDoorAction action) {
        this.action = action;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast expects BluetoothLeService.MyBinder; any other binder throws
        // ClassCastException.
        action.mBluetoothLeService = ((BluetoothLeService.MyBinder) service).getServer();
        action.mBluetoothLeService.setServiceCallBack(new BleServiceCallBack() {
            @Override
            public void bleCallBack(String result) {
                action.onEventMainThread(result);
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        action.mBluetoothLeService = null;
    }
}
