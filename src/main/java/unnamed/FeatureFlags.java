package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationManagerCompat;

import com.valtaza.mobile.resident.ResidentService;

public abstract class FeatureFlags {

    /**
     * A start the system refuses (a background start from API 26) is logged, not thrown.
     */
    public static void startServiceSafely(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (Exception e) {
            Logger.error(e, "start service failed");
        }
    }

    /**
     * With checkCloseStatus true a notification the user closed stays closed.
     */
    public static void updateResidentNotification(Context context, boolean checkCloseStatus) {
        startServiceSafely(context, new Intent(context, ResidentService.class)
                .setAction(ResidentService.ACTION_UPDATE_NOTIFICATION)
                .putExtra(ResidentService.EXTRA_CHECK_CLOSE_STATUS, checkCloseStatus));
    }

    /**
     * The resident notification shows the flashlight's state on its entry.
     */
    public static void onFlashLightToggled(Context context) {
        updateResidentNotification(context, true);
    }

    /**
     * The user has given the app notification access (NotificationBlockerService is enabled).
     */
    public static boolean hasNotificationPermission(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * The notification-bar clean's switch ("notify_block_switch"), on until the user turns it off.
     */
    public static boolean isBlockEnabled() {
        return PrefsStore.get("byteww_llqql_function_st").getBoolean("notify_block_switch", true);
    }

    public static void setBlockEnabled(boolean enabled) {
        PrefsStore.get("byteww_llqql_function_st").putBoolean("notify_block_switch", enabled);
    }

    /**
     * The notification-bar clean is on; NotifyCache keeps per-sender counts only while it is off.
     */
    public static boolean isEnabled() {
        return isBlockEnabled();
    }

    public static boolean isForegroundService(StatusBarNotification sbn) {
        return (sbn.getNotification().flags & Notification.FLAG_FOREGROUND_SERVICE) != 0;
    }
}
