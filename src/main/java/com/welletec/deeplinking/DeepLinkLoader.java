/*
 * Links one deep-link URI to an intent creator. load registers the route in the given registry,
 * and a match then opens MainActivity on its notifications tab through NotificationsIntent.
 */
package com.welletec.deeplinking;

import android.content.Context;
import android.content.Intent;

import com.welletec.activity.MainActivity;

/**
 * DeepLinkLoader
 * <p/>
 * Registers the app's deep link routes.
 */
public final class DeepLinkLoader {

    static class NotificationsIntent implements IntentCreator {
        @Override
        public Intent createIntent(final Context context) {
            return MainActivity.buildIntent(context, MainActivity.Tab.NOTIFICATIONS);
        }
    }

    public static String URI_NOTIFICATIONS = "welletec://activity_feed";

    public void load(DeepLinkRegistry registry) {
        registry.registerRoute(new DeepLinkEntry(URI_NOTIFICATIONS, new NotificationsIntent()));
    }
}
