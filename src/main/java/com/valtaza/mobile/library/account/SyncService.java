package com.valtaza.mobile.library.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.DummySyncAdapter;

/**
 * The sync adapter service of authority com.sofo.ttclean.library.account.syncprovider. It runs in
 * the ":fore" process: each periodic sync the system runs wakes that process, whose
 * QLApplication starts and binds KpCpService again.
 */
public class SyncService extends Service {
    public DummySyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        syncAdapter = new DummySyncAdapter(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.asBinder();
    }
}
