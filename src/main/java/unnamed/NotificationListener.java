package unnamed;

import android.service.notification.StatusBarNotification;

import com.valtaza.mobile.notify_clean.NotificationBlockerService;

/**
 * A handler that NotificationBlockerService hands every posted notification to.
 */
public interface NotificationListener {
    void setService(NotificationBlockerService service);

    void onNotificationPosted(StatusBarNotification sbn);
}
