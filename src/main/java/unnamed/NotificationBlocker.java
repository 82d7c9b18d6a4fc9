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

    public final void recordBlockedPackage(String str) {
        NotifyCache.getInstance(this.context).recordCount(str);
    }

    /**
     * Returns true to leave the notification alone. Checks run in order and the first match wins,
     * so permission and the user switch are tested before anything about the package.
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
                // A whitelisted system app outside the default and user lists is still recorded,
                // yet not blocked.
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
     * True only when title and text both equal "GroupSummary" exactly; missing extras count as "".
     */
    public final boolean isGroupSummary(StatusBarNotification notification) {
        boolean equals;
        Bundle bundle = notification.getNotification().extras;
        Object obj = bundle.get("android.title");
        String obj2 = obj != null ? obj.toString() : "";
        Object obj3 = bundle.get("android.text");
        String obj4 = obj3 != null ? obj3.toString() : "";
        if (!"GroupSummary".equals(obj2) || !"GroupSummary".equals(obj4)) {
            equals = false;
        } else {
            equals = true;
        }
        return equals;
    }

    /**
     * A missing title, text or ticker counts as "". Title and text are trimmed, so whitespace
     * alone counts as empty. A ticker of "null" after trimming counts as empty, but a
     * whitespace-only ticker does not.
     */
    public final boolean isEmptyNotification(StatusBarNotification sbn) {
        String str;
        String str2;
        String str3;
        Notification notification = sbn.getNotification();
        Bundle bundle = notification.extras;
        Object obj = bundle.get("android.title");
        if (obj != null) {
            str = obj.toString();
        } else {
            str = "";
        }
        Object obj2 = bundle.get("android.text");
        if (obj2 != null) {
            str2 = obj2.toString();
        } else {
            str2 = "";
        }
        CharSequence charSequence = notification.tickerText;
        if (charSequence != null) {
            str3 = charSequence.toString();
        } else {
            str3 = "";
        }
        if (str != null) {
            str = str.trim();
        }
        if (str2 != null) {
            str2 = str2.trim();
        }
        String str4 = (str3 != null && (str3 == null || !str3.trim().equals("null"))) ? str3 : "";
        Logger.debug("ticker = " + str4 + ",text = " + str2 + ",title = " + str, new Object[0]);
        // Empty only when all three values are empty.
        if (TextUtils.isEmpty(str4) && TextUtils.isEmpty(str2) && TextUtils.isEmpty(str)) {
            return true;
        }
        return false;
    }
}
