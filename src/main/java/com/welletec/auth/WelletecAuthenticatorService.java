/*
 * Creates the authenticator once in onCreate and returns its binder from each onBind, so every
 * bind reaches that single instance.
 */
package com.welletec.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Exposes WelletecAuthenticator to the system account framework through onBind.
 */
public class WelletecAuthenticatorService extends Service {

    private WelletecAuthenticator authenticator;

    @Override
    public void onCreate() {
        authenticator = new WelletecAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

}
