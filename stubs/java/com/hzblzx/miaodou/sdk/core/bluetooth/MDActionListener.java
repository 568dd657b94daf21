// Stand-in for the Miaodou door SDK's MDActionListener (not served): what a door attempt gives.
package com.hzblzx.miaodou.sdk.core.bluetooth;

import com.hzblzx.miaodou.sdk.core.model.BigSurprise;
import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;

import java.util.List;

public interface MDActionListener {
    void scaningDevices();

    void findAvaliableKey(MDVirtualKey key);

    void onComplete(int result, MDVirtualKey key);

    void onError(int msgCode, int errCode);

    void onError(int msgCode, int errCode, MDVirtualKey key);

    void onOpendoorGetSurpirsed(List<BigSurprise> list);

    void onDisconnect();
}
