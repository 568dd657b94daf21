package tw.pelrolio.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The ongoing push notification was swiped away: show it again.
 */
public class JPushDeleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JPushJobSchedulerService.showDefaultNotification(context);
    }
}
