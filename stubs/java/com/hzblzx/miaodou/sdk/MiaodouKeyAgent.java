// Stand-in for the Miaodou door SDK's MiaodouKeyAgent (not served). Its doors are devices this
// machine has not got: a key opens its door when it names a user, a project, a key set and a lock,
// and fails (-2002) when one of them is missing. Results come on the main thread, as the SDK's do.
package com.hzblzx.miaodou.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hzblzx.miaodou.sdk.core.bluetooth.MDActionListener;
import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;

import java.util.ArrayList;
import java.util.List;

public class MiaodouKeyAgent {
    /** The keys that scanDevices looks for. */
    public static List<MDVirtualKey> keyList = new ArrayList<>();
    private static MDActionListener listener;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
    }

    public static void registerBluetooth(Context context) {
    }

    public static void setNeedSensor(boolean needSensor) {
    }

    public static void setMDActionListener(MDActionListener actionListener) {
        listener = actionListener;
    }

    public static MDVirtualKey makeVirtualKey(Context context, String userId, String pid, String ksId, String lockId) {
        return new MDVirtualKey(userId, pid, ksId, lockId);
    }

    public static void openDoor(final MDVirtualKey key) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(key.userId) || TextUtils.isEmpty(key.pid) || TextUtils.isEmpty(key.ksId) || TextUtils.isEmpty(key.lockId)) {
                    listener.onError(0, -2002, key);
                } else {
                    listener.onComplete(0, key);
                }
            }
        });
    }

    /** Reports the first key of keyList as the one in reach. */
    public static void scanDevices() {
        if (listener == null) {
            return;
        }
        listener.scaningDevices();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !keyList.isEmpty()) {
                    listener.findAvaliableKey(keyList.get(0));
                }
            }
        });
    }

    public static void unregisterMiaodouAgent() {
        listener = null;
        keyList = new ArrayList<>();
    }
}
