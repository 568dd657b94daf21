/*
 * Runs periodic patch checks on the looper of the thread that created it. startPeriodicFetch
 * triggers an immediate check, and each handled message checks again and schedules the next one.
 */
package tw.pelrolio.android.app;

import android.os.Handler;
import android.os.Message;

import com.tinkerpatch.sdk.TinkerPatch;

public class PatchFetchHandler extends Handler {

    private long intervalMillis;

    /**
     * 启动定时请求补丁
     *
     * @param hours
     *            小时
     */
    public void startPeriodicFetch(int hours) {
        TinkerPatch.with().setFetchPatchIntervalByHours(hours);//设置拉取patch的间隔时间
        // Long arithmetic avoids int overflow; 3 hours gives 10,800,000 ms.
        intervalMillis = hours * 3600L * 1000L;
        sendEmptyMessage(0);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        TinkerPatch.with().fetchPatchUpdate(false);
        // Each repeat waits the interval plus 10 minutes; for 3 hours that is 11,400,000 ms (3 h
        // 10 min).
        sendEmptyMessageDelayed(0, intervalMillis + 10L * 60L * 1000L);
    }

}
