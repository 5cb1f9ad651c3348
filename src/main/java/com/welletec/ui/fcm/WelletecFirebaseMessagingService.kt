/*
 * Receives push messages and shows the supported ones as system notifications. onCreate injects
 * notificationRepository, and every later callback depends on it. The repository parses the
 * message's "notification" data entry. toViewModel then maps it to display data or drops it.
 * buildNotification turns the display data into a notification whose tap sends a broadcast through
 * ProxyFcmBroadcastReceiver, carrying the tag, id, uri and analytics data. Token refreshes are
 * handed to RegistrationIntentService.
 */
package com.welletec.ui.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.welletec.R
import com.welletec.WelletecApp
import com.welletec.model.PushNotification
import com.welletec.repository.PushNotificationRepository
import com.welletec.ui.deeplinking.DeepLinkEntryProviderImpl
import com.welletec.utils.L

import javax.inject.Inject

class WelletecFirebaseMessagingService : FirebaseMessagingService() {

    companion object

    @Inject
    lateinit var notificationRepository: PushNotificationRepository

    override fun onCreate() {
        super.onCreate()

        // This assumes application is a WelletecApp, and the cast fails otherwise. Injection here
        // must finish before any callback reads the lateinit repository.
        DaggerWelletecFirebaseMessagingServiceComponent
                .builder()
                .applicationComponent((application as WelletecApp).component)
                .build()
                .inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // While the repository reports notifications disabled, the message is dropped without a
        // log.
        if (!notificationRepository.areNotificationsEnabled()) return

        // A message with no "notification" data entry does nothing.
        remoteMessage.data["notification"]?.let {
            val notification = notificationRepository.getPushNotification(it)

            val viewModel = notification.toViewModel()

            if (viewModel != null) {
                L.trace("Notification received, id: ${viewModel.id} - tag: ${viewModel.tag}")

                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Channels exist only from API 26. This id is the one the builder uses, and
                // creating an existing channel again does not add a second one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channelId = getString(R.string.default_notification_channel_id)
                    notificationManager.createNotificationChannel(
                            NotificationChannel(channelId, "Default Channel", NotificationManager.IMPORTANCE_DEFAULT)
                    )
                }
                val builtNotification = viewModel.buildNotification()

                // The id is fixed per type (282 or 284) and no tag is passed. So a new message of
                // one type replaces the notification of that type already shown, rather than
                // stacking beside it.
                notificationManager.notify(viewModel.id, builtNotification)
            } else {
                L.trace("Unhandled notification. type: ${notification.type()} payload: ${notification.payload()}")
            }
        }
    }

    override fun onNewToken(token: String) {
        L.trace("Starting push registration intent from token refresh")
        RegistrationIntentService.enqueueWork(this, Intent(this, RegistrationIntentService::class.java))
    }

    private fun PushNotificationViewModel.buildNotification(): Notification {

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The action joins id and tag, for example 282 followed by the type string. PendingIntents
        // that differ only in extras count as the same, so a distinct action keeps each type's tap
        // target apart. FLAG_UPDATE_CURRENT in wrap then refreshes the extras when the same type
        // arrives again.
        val clickIntent = wrap(ProxyFcmBroadcastReceiver.intent(this@WelletecFirebaseMessagingService)
                .notificationTag(tag)
                .notificationId(id)
                .uri(uri)
                .action("$id$tag")
                .analyticsEvent(analyticsEvent)
                .analyticsAction("push_notification")
                .build())

        // Big text lets a long message expand past the single collapsed line set by
        // setContentText.
        val bigTextStyle = NotificationCompat.BigTextStyle().bigText(message)

        val builder = NotificationCompat.Builder(this@WelletecFirebaseMessagingService, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_stat_welletec_push_notification)
                .setColor(ContextCompat.getColor(this@WelletecFirebaseMessagingService, R.color.skPrimary))
                .setStyle(bigTextStyle)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(clickIntent)

        actions.forEach { builder.addAction(it) }

        return builder.build()
    }

    /**
     * Returns null for types that are not shown, and the caller logs those.
     */
    private fun PushNotification.toViewModel(): PushNotificationViewModel? {
        var title: String? = getPayloadValue("title")

        return when (type()) {
            PushNotification.NOTIFICATION_TYPE_NEW_CONCERTS -> {
                // A title in the payload wins, and the string resource is only a fallback.
                if (title == null) title = getString(R.string.push_notification_new_concerts)

                PushNotificationViewModel(id = 282,
                        title = title,
                        message = alert(),
                        analyticsEvent = typeAsString,
                        tag = typeAsString,
                        uri = DeepLinkEntryProviderImpl.URI_WELLETEC_NOTIFICATIONS)
            }
            PushNotification.NOTIFICATION_TYPE_DEEP_LINK -> {
                // A missing uri falls back to the notifications link, but a missing title drops
                // the message.
                val link = getPayloadValue("uri") ?: DeepLinkEntryProviderImpl.URI_WELLETEC_NOTIFICATIONS

                if (title != null) {
                    PushNotificationViewModel(id = 284,
                            title = title,
                            message = alert(),
                            analyticsEvent = typeAsString,
                            tag = typeAsString,
                            uri = link)
                } else null
            }
            else -> null
        }
    }

    private fun wrap(proxyBroadcastIntent: Intent): PendingIntent =
            PendingIntent.getBroadcast(this, 0, proxyBroadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT)
}
