package com.valtaza.mobile.notify_clean;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.valtaza.mobile.notify_clean.cache.NotifyEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.LuckyMoneyHandler;
import unnamed.NotificationBlocker;
import unnamed.NotificationListener;
import unnamed.NotifyCache;

/**
 * The notification listener the user grants access to (auth code 27). Every posted notification
 * goes first to the handlers (the red-packet alert), then to NotificationBlocker: one it does not
 * let through is kept in NotifyCache, for the notification-bar clean to list, and removed from the
 * bar.
 */
public class NotificationBlockerService extends NotificationListenerService {
    public NotificationBlocker blocker;
    public final List<NotificationListener> handlers = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        blocker = new NotificationBlocker(getApplicationContext());
        NotificationListener luckyMoney = new LuckyMoneyHandler();
        luckyMoney.setService(this);
        handlers.add(luckyMoney);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        for (NotificationListener handler : handlers) {
            handler.onNotificationPosted(sbn);
        }
        if (blocker.shouldSkipBlocking(sbn)) {
            return;
        }
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        NotifyEntity entity = new NotifyEntity();
        entity.setGroupName(sbn.getPackageName());
        entity.setPkgName(sbn.getPackageName());
        entity.setPostTime(sbn.getPostTime());
        entity.setTitle(text(extras.getCharSequence(Notification.EXTRA_TITLE)));
        entity.setText(text(extras.getCharSequence(Notification.EXTRA_TEXT)));
        entity.setTicker(text(notification.tickerText));
        entity.setKey(text(sbn.getKey()));
        entity.setTag(text(sbn.getTag()));
        entity.setId(sbn.getId());
        entity.setPendingIntent(notification.contentIntent);
        NotifyCache.getInstance(getApplicationContext()).put(entity);
        cancelNotification(sbn.getKey());
    }

    private static String text(CharSequence value) {
        return value == null ? "" : value.toString();
    }
}
