/*
 * Android service that creates one WelletecAuthenticator in onCreate and returns that
 * authenticator's binder to every client that binds, so all clients share one instance.
 */
package com.welletec.ui.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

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
