package com.valtaza.mobile.library.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.StubAccountAuthenticator;

/**
 * Hosts the authenticator of the app's own account type (com.sofo.ttclean.account.type), which
 * SyncHelper adds so that the system runs the account's periodic sync.
 */
public class AuthenticatorService extends Service {
    public StubAccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new StubAccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
