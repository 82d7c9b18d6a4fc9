package com.valtaza.mobile.library.client.keeplive;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import unnamed.Logger;

/**
 * Starts a service that puts itself in the foreground: from API 26 through
 * startForegroundService, before that through startService.
 */
public abstract class ForgroundServiceHelper {

    /**
     * A refused start (e.g. a background start the system does not allow) is logged, not thrown.
     */
    public static void startForGroundSerivceSafe(Context context, Class<?> serviceClass) {
        try {
            Intent intent = new Intent(context, serviceClass);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            Logger.error(e, "start foreground service failed: " + serviceClass.getName());
        }
    }
}
