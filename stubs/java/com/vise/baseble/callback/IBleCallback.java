// Stand-in for the vise BLE library's IBleCallback (not served): the answer to a GATT operation.
package com.vise.baseble.callback;

import com.vise.baseble.exception.BleException;

public interface IBleCallback {
    void onSuccess(Object result, int type);

    void onFailure(BleException exception);
}
