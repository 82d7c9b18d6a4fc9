package com.valtaza.mobile.resident;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.sofo.ttclean.R;

import unnamed.LedLightUtils;
import unnamed.PrefsStore;

/**
 * Keeps the resident notification in the foreground. Its text shows whether junk clean, speed-up
 * and virus scan were used in the last ten minutes (the times the features store when they
 * finish, before they send UPDATE_NOTIFICATION); its entries open those features through the
 * launcher's extra_index route, switch the flashlight and close the notification.
 */
public class ResidentService extends Service {
    public static final String ACTION_UPDATE_NOTIFICATION = "com.sofo.ttclean.action.UPDATE_NOTIFICATION";
    public static final String ACTION_MAIN_RESUME = "main_resume";
    public static final String ACTION_FLASH_LIGHT = "com.sofo.ttclean.action.FLASH_LIGHT";
    public static final String ACTION_CLOSE_NOTIFICATION = "com.sofo.ttclean.action.CLOSE_NOTIFICATION";
    public static final String EXTRA_CHECK_CLOSE_STATUS = "checkCloseStatus";
    public static final String CHANNEL_ID = "resident_channel";
    public static final int NOTIFICATION_ID = 10010;
    // Same rule as ActivityLauncher's delay check: a use within ten minutes counts as done.
    public static final long DONE_MILLIS = 600000L;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_FLASH_LIGHT.equals(action)) {
            // toggle() asks for the notification update itself, through FeatureFlags.
            LedLightUtils.getInstance(getApplicationContext()).toggle(0);
        } else if (ACTION_CLOSE_NOTIFICATION.equals(action)) {
            PrefsStore.get("byteww_llqql_push_st").putBoolean("close_resident_notification", true);
            stopForeground(true);
        } else {
            boolean checkCloseStatus = intent == null || intent.getBooleanExtra(EXTRA_CHECK_CLOSE_STATUS, true);
            if (checkCloseStatus && PrefsStore.get("byteww_llqql_push_st").getBoolean("close_resident_notification", false)) {
                stopForeground(true);
            } else {
                startForeground(NOTIFICATION_ID, buildNotification(this));
            }
        }
        return START_STICKY;
    }

    public static boolean isDone(String key) {
        return System.currentTimeMillis() - PrefsStore.get("byteww_llqql_delay_time").getLong(key, -1L) < DONE_MILLIS;
    }

    public static String getStatusText() {
        return (isDone("action_delay_time_clean") ? "垃圾已清理" : "垃圾待清理")
                + " · " + (isDone("action_delay_time_SPEED") ? "手机已加速" : "手机待加速")
                + " · " + (isDone("action_delay_time_VIRUS") ? "病毒已查杀" : "病毒待查杀");
    }

    public static PendingIntent featureIntent(Context context, int extraIndex) {
        // The launcher's intent (LauncherActivity), which routes by extra_index.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .putExtra("extra_index", extraIndex);
        return PendingIntent.getActivity(context, extraIndex, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static PendingIntent serviceIntent(Context context, String action) {
        Intent intent = new Intent(context, ResidentService.class).setAction(action);
        return PendingIntent.getService(context, action.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static android.app.Notification buildNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
        }
        boolean allDone = isDone("action_delay_time_clean") && isDone("action_delay_time_SPEED") && isDone("action_delay_time_VIRUS");
        boolean lightOn = LedLightUtils.getInstance(context.getApplicationContext()).isOn();
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(allDone ? "手机状态良好" : "手机待优化")
                .setContentText(getStatusText())
                .setContentIntent(featureIntent(context, 0))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .addAction(0, "清理", featureIntent(context, 1))
                .addAction(0, "加速", featureIntent(context, 2))
                .addAction(0, "杀毒", featureIntent(context, 4))
                .addAction(0, lightOn ? "关手电" : "手电筒", serviceIntent(context, ACTION_FLASH_LIGHT))
                .addAction(0, "关闭", serviceIntent(context, ACTION_CLOSE_NOTIFICATION))
                .build();
    }
}
