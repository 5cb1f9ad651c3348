/*
 * Starts MigrationService when the system reports that this app's own package was replaced by an
 * update; broadcasts with any other action are only logged.
 */
package com.welletec.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welletec.service.MigrationService;
import com.welletec.utils.L;
import com.welletec.utils.Objects;

public class UpdateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, android.content.Intent intent) {
        L.d("Welletec update");

        if (Objects.equal(android.content.Intent.ACTION_MY_PACKAGE_REPLACED, intent.getAction())) {
            context.startService(new android.content.Intent(context, MigrationService.class));
        }
    }
}
