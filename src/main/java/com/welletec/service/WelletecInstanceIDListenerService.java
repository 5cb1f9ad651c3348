/*
 * When the instance ID token is refreshed, starts RegistrationIntentService, which fetches the new
 * token and registers it if it changed.
 */
package com.welletec.service;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.welletec.utils.L;

public class WelletecInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        L.trace("Starting push registration intent from token refresh");
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
