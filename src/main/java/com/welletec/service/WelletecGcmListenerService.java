/*
 * Turns incoming Google Cloud Messaging messages into system notifications. onMessageReceived has
 * the injected repository parse the string under the "notification" key into a PushNotification.
 * toViewModel maps that notification's type to a view model holding id, tag, uri, title, text and
 * actions. buildNotification then assembles the notification, and wrap sends taps and action
 * buttons as broadcasts to ProxyGcmBroadcastReceiver. Messages without that key, or with a type
 * toViewModel doesn't map, post nothing.
 */
package com.welletec.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.welletec.R;
import com.welletec.WelletecApp;
import com.welletec.dagger.component.DaggerWelletecGcmListenerServiceComponent;
import com.welletec.model.PushNotification;
import com.welletec.push.PushNotificationViewModel;
import com.welletec.receiver.ProxyGcmBroadcastReceiver;
import com.welletec.repository.PushNotificationRepository;
import com.welletec.utils.L;

import javax.inject.Inject;

public class WelletecGcmListenerService extends GcmListenerService {

    @Inject
    PushNotificationRepository notificationRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injecting in onCreate sets the repository before any message is delivered.
        DaggerWelletecGcmListenerServiceComponent
                .builder()
                .applicationComponent(
                        ((WelletecApp) getApplication()).getComponent()
                )
                .build()
                .inject(this);
    }

    @Override
    public void onMessageReceived(String s, final Bundle bundle) {
        super.onMessageReceived(s, bundle);
        // Messages without a "notification" extra are ignored before any parsing.
        if (bundle == null || !bundle.containsKey("notification")) {
            return;
        }

        PushNotification notification = notificationRepository.getPushNotification(bundle.getString("notification"));
        PushNotificationViewModel viewModel = toViewModel(notification);
        // toViewModel returns null for unmapped cases, so only mapped ones are posted; the else
        // branch logs the raw type and payload instead.
        if (viewModel != null)  {
            L.trace("Notification received, id: " + viewModel.getId() + " - tag: " + viewModel.getTag());
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // notify replaces an existing notification with the same tag and id, so posts sharing
            // both update one entry while different tags stay separate.
            notificationManager.notify(viewModel.getTag(), viewModel.getId(), buildNotification(viewModel));
        } else {
            L.trace("Unhandled notification. type: " + notification.getType() + " payload: " + notification.getPayload());
        }


    }

    private Notification buildNotification(PushNotificationViewModel viewModel) {

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The tap intent carries the tag and id along with the uri and analytics values. Its
        // action joins id and tag, e.g. id 283 with tag "17" gives "28317".
        PendingIntent pendingIntent = wrap(ProxyGcmBroadcastReceiver.intent(this)
                .notificationTag(viewModel.getTag())
                .notificationId(viewModel.getId())
                .uri(viewModel.getUri())
                .action(viewModel.getId() + viewModel.getTag())
                .analyticsEvent(viewModel.getAnalyticsEvent())
                .analyticsLabel("push_notification")
                .build());

        // setAutoCancel removes the notification when the user taps it.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ui_ic_notification)
                        .setColor(ContextCompat.getColor(this, R.color.grey_eight))
                        .setContentTitle(getString(viewModel.getTitleResId()))
                        .setContentText(viewModel.getMessage())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        // Action buttons come from the view model; only type 2 supplies one here.
        for (NotificationCompat.Action action : viewModel.getActions()) {
             notificationBuilder.addAction(action);
        }

        return notificationBuilder.build();
    }

    /**
     * Every wrapped intent uses request code 0 with FLAG_UPDATE_CURRENT. Android returns the same
     * PendingIntent for intents that match on action, data, type, component and categories, and
     * replaces its extras with the newest ones. Intents meant to stay distinct therefore need a
     * differing field such as the action.
     */
    private PendingIntent wrap(Intent intent) {
        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Nullable
    private PushNotificationViewModel toViewModel(PushNotification pushNotification) {
        PushNotificationViewModel viewModel = null;

        // Only types 1 and 2 produce a view model; any other type leaves it null.
        switch (pushNotification.getType()) {
            case 1:
                // Type 1 uses the fixed id 282 with no explicit tag.
                viewModel = new PushNotificationViewModel.Builder()
                    .id(282)
                    .uri("welletec://activity_feed")
                    .titleResId(R.string.notification_friends_verb)
                    .message(pushNotification.getAlert())
                    .analyticsEvent(pushNotification.getTypeAsString())
                    .build();

                break;

            case 2:
                String eventId = pushNotification.getPayloadValue("eventId");
                // A type-2 message with no eventId payload value yields no view model and so no
                // notification.
                if (eventId == null) {
                    break;
                }

                // Puts the event id in place of the {entity_id} placeholder, e.g. id "17" gives a
                // uri ending in "/17".
                String uri = "welletec://events/{entity_id}".replace("{entity_id}", eventId);
                // A separate broadcast backs the buy-tickets button. It has its own action string,
                // e.g. event "17" gives "17283_buy_tickets", and passes autoCancel(true) to the
                // proxy.
                PendingIntent buyTicketsIntent = wrap(ProxyGcmBroadcastReceiver.intent(this)
                        .notificationTag(eventId)
                        .notificationId(283)
                        .uri(uri)
                        .action(eventId + "283_buy_tickets")
                        .autoCancel(true)
                        .analyticsEvent(pushNotification.getTypeAsString())
                        .analyticsLabel("buy_tickets")
                        .build());

                // Using the event id as tag lets reminders for different events coexist under the
                // shared id 283.
                viewModel = new PushNotificationViewModel.Builder()
                        .id(283)
                        .tag(eventId)
                        .uri(uri)
                        .titleResId(R.string.notification_reminder_title)
                        .message(pushNotification.getAlert())
                        .analyticsEvent(pushNotification.getTypeAsString())
                        .actions(new NotificationCompat.Action(R.drawable.tickets, getString(R.string.buy_tickets), buyTicketsIntent))
                        .build();
                break;
        }

        return viewModel;
    }
}
