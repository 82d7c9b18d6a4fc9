package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sofo.ttclean.R;
import com.valtaza.mobile.outside.LuckyMoneyNotifyActivity;

/**
 * Red-packet alert. Opens LuckyMoneyNotifyActivity at once and posts an ongoing high-importance
 * notification carrying the same intent.
 */
public abstract class LuckyMoneyReporter {

    @Nullable
    public static PendingIntent pendingIntent;

    public static void showNotification(@NonNull Context context, @NonNull String from, @NonNull String name, @NonNull PendingIntent notificationIntent) {
        // Keeps the caller's intent in a static field. Each call overwrites the previous one.
        pendingIntent = notificationIntent;
        Intent intent = new Intent(context, LuckyMoneyNotifyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra("f_pm", name);
        intent.putExtra("f_u", from);
        // A fixed request code with FLAG_UPDATE_CURRENT means each call replaces the extras of the
        // earlier pending intent.
        PendingIntent pending = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pending.send();
        } catch (PendingIntent.CanceledException e) {
            Logger.tag("测试解锁:").debug("pendingIntent.send() excetpion = " + e.toString(), new Object[0]);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels any earlier alert under id 61171, so only the newest one stays.
        notificationManager.cancel(61171);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("l_m_channel_id", context.getString(R.string.outside_page_notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
            // The channel is silent: no sound, and a vibration pattern of a single zero.
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(new long[]{0L});
            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(true);
            notificationChannel.setShowBadge(true);
            // 设置该频道可绕过系统的免打扰（DND）状态。
            notificationChannel.setBypassDnd(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(context, "l_m_channel_id");
            builder.setChannelId("l_m_channel_id");
        } else {
            builder = new Notification.Builder(context);
            builder.setVibrate(new long[]{0L});
            builder.setSound(null);
        }
        builder.setOngoing(true);
        String desc = name + "上收到一个红包";
        builder.setContentText(desc);
        builder.setContentTitle("红包来了！");
        builder.setFullScreenIntent(pending, true);
        builder.setSmallIcon(R.drawable.ic_main_lucky_money);
        builder.setAutoCancel(true);
        notificationManager.notify(61171, builder.build());
    }
}
