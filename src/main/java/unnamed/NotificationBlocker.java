/*
 * Decides whether an incoming status-bar notification is exempt from blocking. shouldSkipBlocking
 * runs an ordered chain of checks: permission, user setting, own package, empty content, group
 * summary, foreground service, excluded packages and the whitelist. It returns true at the first
 * check that matches and false only if none does. The content checks read title and text from the
 * notification extras and treat missing values as empty strings.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.dratetor.cleandroid.sdk.utils.SystemUtils;

public class NotificationBlocker {

    public final Context context;

    public NotificationBlocker(Context context) {
        this.context = context;
    }

    /**
     * Records a count for the package through the shared NotifyCache instance for this context.
     */
    public final void recordBlockedPackage(String packageName) {
        NotifyCache.getInstance(this.context).recordCount(packageName);
    }

    /**
     * True means the notification must not be blocked. The permission and user-setting checks come
     * first, so no per-notification work runs when either one fails.
     */
    public boolean shouldSkipBlocking(StatusBarNotification sbn) {
        if (!FeatureFlags.hasNotificationPermission(context)) {
            Logger.debug("has no permission or api level less than 19.", new Object[0]);
            return true;
        } else if (!FeatureFlags.isBlockEnabled()) {
            Logger.debug("closed by user,don't block.", new Object[0]);
            return true;
        } else {
            String packageName = sbn.getPackageName();
            Logger.debug("pkgname = " + packageName, new Object[0]);
            // A notification posted by this app itself is always exempt.
            if (packageName.equals(context.getPackageName())) {
                Logger.debug("dont't block self.", new Object[0]);
                return true;
            } else if (isEmptyNotification(sbn)) {
                Logger.debug("dont't block empty notification.", new Object[0]);
                return true;
            } else if (isGroupSummary(sbn)) {
                Logger.debug("is Group Summary", new Object[0]);
                return true;
            } else if (FeatureFlags.isForegroundService(sbn)) {
                Logger.debug("dont't block forground service.", new Object[0]);
                return true;
            } else if (NotifyCache.getInstance(this.context).isExcludedPackage(packageName)) {
                Logger.info("dont't block system app without launch icon.");
                return true;
            } else if (PackageWhiteList.getInstance(this.context).isWhiteListed(packageName)) {
                // A count is recorded only for system apps that are whitelisted but absent from
                // the default or user lists; every whitelisted package still returns true.
                if (SystemUtils.isSystemApp(packageName, context.getPackageManager()) && !PackageWhiteList.getInstance(this.context).isInDefaultOrUserList(packageName)) {
                    Logger.info("the white list has contain this pkg,record system app.");
                    recordBlockedPackage(packageName);
                }
                Logger.debug("the white list has contain this pkg,dont't block", new Object[0]);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * True only when both title and text are exactly "GroupSummary". A match on one field alone
     * gives false, and a missing value compares as an empty string.
     */
    public final boolean isGroupSummary(StatusBarNotification notification) {
        boolean equals;
        Bundle bundle = notification.getNotification().extras;
        Object titleValue = bundle.get("android.title");
        String title = titleValue != null ? titleValue.toString() : "";
        Object textValue = bundle.get("android.text");
        String text = textValue != null ? textValue.toString() : "";
        if (!"GroupSummary".equals(title) || !"GroupSummary".equals(text)) {
            equals = false;
        } else {
            equals = true;
        }
        return equals;
    }

    /**
     * Empty means trimmed title, trimmed text and ticker are all empty. A ticker whose trimmed
     * text is "null" counts as empty, so title " ", text "" and ticker "null" gives true. The
     * ticker itself is not trimmed, though, so a ticker of only spaces makes the notification
     * non-empty.
     */
    public final boolean isEmptyNotification(StatusBarNotification sbn) {
        String title;
        String text;
        String ticker;
        Notification notification = sbn.getNotification();
        Bundle bundle = notification.extras;
        Object titleValue = bundle.get("android.title");
        if (titleValue != null) {
            title = titleValue.toString();
        } else {
            title = "";
        }
        Object textValue = bundle.get("android.text");
        if (textValue != null) {
            text = textValue.toString();
        } else {
            text = "";
        }
        CharSequence charSequence = notification.tickerText;
        if (charSequence != null) {
            ticker = charSequence.toString();
        } else {
            ticker = "";
        }
        if (title != null) {
            title = title.trim();
        }
        if (text != null) {
            text = text.trim();
        }
        String shownTicker = (ticker != null && (ticker == null || !ticker.trim().equals("null"))) ? ticker : "";
        Logger.debug("ticker = " + shownTicker + ",text = " + text + ",title = " + title, new Object[0]);
        if (TextUtils.isEmpty(shownTicker) && TextUtils.isEmpty(text) && TextUtils.isEmpty(title)) {
            return true;
        }
        return false;
    }
}
