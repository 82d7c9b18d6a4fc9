package com.valtaza.mobile.library.clntv.keeplive.ext;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.sofo.ttclean.R;
import com.valtaza.mobile.outside.OutActionReceiver;

import unnamed.BackgroundMusicPlayer;
import unnamed.ConfigCache;
import unnamed.JobScheduleHelper;
import unnamed.Logger;

/**
 * Keep-alive service of the main process, in the foreground from its first start. QLApplication
 * starts it in the main process; the ":fore" process starts and binds it to watch it. It hosts
 * the out pages' trigger receiver, the keep-alive jobs, and, when the config asks for it, the
 * silent music played while the screen is off.
 */
public class KpCpService extends Service {
    public static final int NOTIFICATION_ID = 10086;
    public static final String CHANNEL_ID = "kpcp_channel";

    public final IBinder binder = new Binder();
    public OutActionReceiver outActionReceiver;
    public BackgroundMusicPlayer musicPlayer;
    public BroadcastReceiver screenReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("KpCpService onCreate");
        startForeground(NOTIFICATION_ID, buildNotification(this));
        outActionReceiver = OutActionReceiver.register(this);
        if (ConfigCache.getConfigData().getBaseConfig().getMusicKeepLive() == 1) {
            musicPlayer = new BackgroundMusicPlayer(this, true);
            screenReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    musicPlayer.updateKeepAlive(Intent.ACTION_SCREEN_OFF.equals(intent.getAction()));
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            registerReceiver(screenReceiver, filter);
        }
        JobScheduleHelper.scheduleBackgroundJobs();
        JobScheduleHelper.schedulePullLiveJob();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(outActionReceiver);
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startForegroundService needs startForeground for every start, not only the first.
        startForeground(NOTIFICATION_ID, buildNotification(this));
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static android.app.Notification buildNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN);
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setOngoing(true)
                .build();
    }
}
