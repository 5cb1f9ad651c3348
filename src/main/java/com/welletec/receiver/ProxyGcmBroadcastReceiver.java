/*
 * Receives the broadcast fired when a notification is tapped, then opens the notification's URI as
 * an ACTION_VIEW activity and optionally reports the tap to analytics. IntentBuilder writes the
 * extras that onReceive later reads back under the same string keys, so a key renamed in one place
 * must be renamed in the other. onReceive first injects the analytics repository, then reads the
 * extras, optionally cancels the notification and collapses system dialogs, starts the activity,
 * and only then sends the analytics event.
 */
package com.welletec.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welletec.WelletecApp;
import com.welletec.dagger.component.DaggerProxyGcmBroadcastReceiverComponent;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.utils.L;
import com.welletec.utils.Preconditions;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Proxy BroadcastReceiver between a push notification and activities opened via the notification,
 * sending a tracking event when the notification is opened.
 *
 * Intent fields are preset with various builder methods. Due to use of Intent extras an intent
 * may be considered equal even if some fields differ. Set a unique action to ensure one-off
 * scheduling.
 *
 * ProxyGcmBroadcastReceiver will cancel the notification and close system dialogs before opening
 * the target URI if the autoCancel flag is set to true.
 */
public class ProxyGcmBroadcastReceiver extends BroadcastReceiver {

    /**
     * Null until the inject call at the start of onReceive; the receiver must not use it before
     * that.
     */
    @Inject AnalyticsRepository analyticsRepository;

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onReceive(Context context, android.content.Intent intent) {
        // A new component is built on every broadcast; the cast requires the application object to
        // be a WelletecApp and otherwise throws ClassCastException.
        DaggerProxyGcmBroadcastReceiverComponent.builder().applicationComponent(((WelletecApp) context.getApplicationContext()).getComponent()).build().inject(this);

        String notificationTag = intent.getStringExtra("notification_tag");
        // A missing id becomes -1, which is then passed to cancel unchanged when autoCancel is
        // set.
        int notificationId = intent.getIntExtra("notification_id", -1);
        String uri = intent.getStringExtra("uri");
        boolean autoCancel = intent.getBooleanExtra("auto_cancel", false);
        String analyticsEvent = intent.getStringExtra("analytics_event");
        String analyticsLabel = intent.getStringExtra("analytics_label");

        // Fails fast when no uri extra is present; IntentBuilder.build enforces the same rule when
        // the intent is created.
        Preconditions.checkNotNull(uri);

        L.trace("ProxyGcmBroadcastReceiver.onReceive - uri: " + uri + " - notificationTag: " + notificationTag + " - notificationId: " + notificationId);

        if (autoCancel) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancellation matches on both tag and id, so they must equal the values used when the
            // notification was posted.
            manager.cancel(notificationTag, notificationId);

            android.content.Intent statusBarIntent = new android.content.Intent(android.content.Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // Closing system dialogs collapses the notification shade so the opened activity is
            // visible.
            context.sendBroadcast(statusBarIntent);
        }


        android.content.Intent activityIntent = new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        // NEW_TASK is required because startActivity is called from a receiver context rather than
        // an Activity.
        activityIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activityIntent);

        // Tracking happens only when an event name was supplied; the label may still be null.
        if (analyticsEvent != null) {
            // Locale.ROOT keeps the name independent of device locale, e.g. event "promo" becomes
            // "tap_push_notification - promo".
            String eventName = String.format(Locale.ROOT, "tap_push_notification - %s", analyticsEvent);
            L.trace(eventName + " " + analyticsLabel);

            analyticsRepository.gaSendEvent(eventName, analyticsLabel);
        }
    }

    /**
     * Wraps one explicit Intent addressed to this receiver; every setter writes into that same
     * Intent and returns the builder.
     */
    public static class IntentBuilder {

        private final android.content.Intent intent;

        public IntentBuilder(Context context) {
            this.intent = new android.content.Intent(context, ProxyGcmBroadcastReceiver.class);
        }

        public IntentBuilder notificationTag(String notificationTag) {
            intent.putExtra("notification_tag", notificationTag);
            return this;
        }

        public IntentBuilder notificationId(int notificationId) {
            intent.putExtra("notification_id", notificationId);
            return this;
        }

        public IntentBuilder uri(String uri) {
            intent.putExtra("uri", uri);
            return this;
        }

        public IntentBuilder autoCancel(boolean autoCancel) {
            intent.putExtra("auto_cancel", autoCancel);
            return this;
        }

        public IntentBuilder analyticsEvent(String analyticsEvent) {
            intent.putExtra("analytics_event", analyticsEvent);
            return this;
        }

        public IntentBuilder analyticsLabel(String analyticsLabel) {
            intent.putExtra("analytics_label", analyticsLabel);
            return this;
        }

        /**
         * Intent equality used for PendingIntent matching ignores extras, so a distinct action
         * keeps two notifications from sharing or replacing one PendingIntent.
         */
        public IntentBuilder action(String action) {
            intent.setAction(action);
            return this;
        }

        /**
         * Enforces the two required fields, uri and action, and returns the same Intent instance,
         * so further builder calls would still change it.
         */
        public android.content.Intent build() {
            if (intent.getStringExtra("uri") == null) {
                throw new IllegalStateException("Uri can't be null");
            }
            if (intent.getAction() == null) {
                throw new IllegalStateException("Please pass a unique action for this intent " +
                        "or your intent will be overridden by conflicting concurrent notifications");
            }
            return intent;
        }
    }
}
