package com.valtaza.mobile.outside;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.ConfigCache;
import unnamed.Logger;
import unnamed.OutPageManager;
import unnamed.StartInfo;

/**
 * The triggers of the out pages: screen off (lock screen, 6003, while its setting is on), unlock
 * (6004), charger connected (6009, while its setting is on), app installed (6006), updated (6007)
 * and uninstalled (6008). OutPageManager decides, by the out-page config and the caps, whether
 * and which page shows. Registered by KpCpService, since most of these broadcasts reach only
 * receivers registered at run time.
 */
public class OutActionReceiver extends BroadcastReceiver {

    public static OutActionReceiver register(Context context) {
        OutActionReceiver receiver = new OutActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        context.registerReceiver(receiver, filter);
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        context.registerReceiver(receiver, packageFilter);
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            if (BWSLMergeActivity.Companion.isEnabled()) {
                showPage(context, 6003);
            }
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            showPage(context, 6004);
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            if (BatteryChargeActivity.Companion.isEnabled()) {
                showPage(context, 6009);
            }
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            showPage(context, replacing ? 6007 : 6006);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !replacing) {
            showPage(context, 6008);
        }
    }

    /**
     * Without an out-page config (none from the server, the built-in one not readable) no page
     * shows.
     */
    public static boolean showPage(Context context, int type) {
        if (ConfigCache.getOutPageConfig() == null) {
            Logger.debug("no out page config ----> " + type, new Object[0]);
            return false;
        }
        return OutPageManager.INSTANCE.showPageIfAllowed(context, type, new StartInfo());
    }
}
