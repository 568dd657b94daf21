/*
 * Keeps an ongoing "push service" notification posted and restarts the push client on a repeating
 * system job. Each job run reschedules the same job id and then posts the notification. On Android
 * N and later the job runs once, so it repeats every 10 to 15 seconds only by this rescheduling;
 * older releases use one periodic job. scheduleJob and showNotification cache system services and
 * builders in static fields shared by all callers, so options set on the first call stay for the
 * life of the process. showNotification can also play a sound at full music volume under transient
 * audio focus.
 */
package tw.pelrolio.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.concurrent.TimeUnit;

import tw.pelrolio.android.R;

public class JPushJobSchedulerService extends JobService {
    /**
     * Static caches filled on first use; null means the object has not been obtained yet, and
     * later calls reuse it.
     */
    private static JobScheduler jobScheduler;
    private static JobInfo.Builder jobInfoBuilder;
    private static NotificationManager notificationManager;
    private static AudioManager audioManager;
    private static NotificationCompat.Builder notificationBuilder;
    private static MediaPlayer mediaPlayer;

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.e("推送服务", "JPushJob运行中");
        // Rescheduling here keeps the chain going on N and later, where each scheduled job runs
        // only once.
        scheduleJob(this);
        doJob();
        // Returning true tells the system that work for this job is still in progress.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to retry this run when it is stopped early; the next
        // run was already scheduled in onStartJob.
        return false;
    }

    // 执行定时任务的 Job 的方法
    public static void scheduleJob(Context context) {
        // The scheduler and job component are built from the application context; the method
        // returns quietly when no context or scheduler is available.
        if (null == context) {
            return;
        }
        try {
            context = context.getApplicationContext();
            if (null == context) {
                return;
            }
            if (null == jobScheduler) {
                jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
                if (null == jobScheduler) {
                    return;
                }
            }
            // Cancelling the fixed id before scheduling replaces any pending run, so repeated
            // calls leave at most one job under 123456789.
            jobScheduler.cancel(123456789);
            // The builder is configured once; later calls build the same JobInfo again.
            if (null == jobInfoBuilder) {
                ComponentName serviceComponent = new ComponentName(context, JPushJobSchedulerService.class);
                jobInfoBuilder = new JobInfo.Builder(123456789, serviceComponent);
                // On N and later the job runs once, between 10 s and 15 s after scheduling, with a
                // linear 10 s backoff; earlier releases get a periodic job instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    jobInfoBuilder.setOverrideDeadline(TimeUnit.SECONDS.toMillis(15));
                    jobInfoBuilder.setMinimumLatency(TimeUnit.SECONDS.toMillis(10));
                    jobInfoBuilder.setBackoffCriteria(TimeUnit.SECONDS.toMillis(10), JobInfo.BACKOFF_POLICY_LINEAR);
                } else {
                    jobInfoBuilder.setPeriodic(1000L);
                }
                jobInfoBuilder.setPersisted(true);//设置设备重启时，执行该任务
            }
            JobInfo jobInfo = jobInfoBuilder.build();
            jobScheduler.schedule(jobInfo);//开始定时执行该系统任务
        } catch (Exception e) {
            Log.e("doJobService", e.getMessage());
        }
    }


    private void doJob() {
        try {
            Log.e("推送服务", "Service运行中");
            showDefaultNotification(JPushJobSchedulerService.this);
        } catch (Exception e) {
            Log.e("doJob", e.getMessage());
        }
    }

    public static void showDefaultNotification(Context context) {
        showNotification(context, null, false);
    }

    /**
     * Posts or replaces notification 10001. Null or empty content shows a running or reconnecting
     * message chosen from the push connection state. With sound set, it also plays the alert tone.
     */
    public static void showNotification(Context context, String content, boolean sound) {
        if (context == null) {
            return;
        }
        // the audio manager is taken from the caller's own context
        Context callerContext = context;
        context = context.getApplicationContext();
        if (context == null) {
            return;
        }
        // Every call resumes a stopped push client, and this is how each job run restarts it.
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            if (null == notificationManager) {
                return;
            }
        }
        // This runs on every call on O and later; creating an existing channel id again does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("TwPush", "TwPush", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
        }
        // Built once; later calls change only the timestamp and the text.
        if (null == notificationBuilder) {
            notificationBuilder = new NotificationCompat.Builder(context, "TwPush");
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.ic_launcher));
            notificationBuilder.setTicker(context.getString(R.string.app_name));
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setNumber(0);
            notificationBuilder.setContentTitle("消息推送");
            notificationBuilder.setDeleteIntent(PendingIntent.getBroadcast(context, 0,
                    new Intent("tw.pelrolio.android.service.action_jpush_delete", null, context, JPushDeleteReceiver.class), 0));
            notificationBuilder.setContentIntent(null);
        }
        notificationBuilder.setWhen(System.currentTimeMillis());
        if (content != null && !"".equals(content)) {
            notificationBuilder.setContentText(content);
        } else {
            if (JPushInterface.getConnectionState(context.getApplicationContext())) {
                notificationBuilder.setContentText("服务正在运行中");
            } else {
                notificationBuilder.setContentText("服务连接失败,正在重新连接...");
            }
        }
        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // The fixed id 10001 makes each call replace the previous notification instead of adding
        // another.
        notificationManager.notify(10001, notification);

        if (sound) {
            // The player is created once from the raw resource and reused; its completion listener
            // releases the audio focus requested below.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(context, R.raw.sound_notify_hongkun);
                mediaPlayer.setVolume(1f, 1f);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (null != audioManager) {
                            audioManager.abandonAudioFocus(null);
                        }
                    }
                });
            }
            if (null == audioManager) {
                audioManager = (AudioManager) callerContext.getSystemService(Context.AUDIO_SERVICE);
            }
            if (null != audioManager) {
                // The music stream is set to its maximum before playback, and transient focus is
                // requested for the length of the tone.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }

            // If the tone is already playing, it is rewound to 1 ms rather than started a second
            // time.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(1);
            } else {
                mediaPlayer.start();
            }
        }
    }
}
