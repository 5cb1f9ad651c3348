/*
 * Handles the broadcast sent when a push notification is tapped. It reads back the extras written
 * by IntentBuilder under the same keys and may cancel the notification and collapse system
 * dialogs. It then opens the deep-link activity and reports an analytics event. IntentBuilder's
 * build() refuses intents without a uri or an action, so each tap intent carries both.
 */
package com.welletec.ui.fcm

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.welletec.WelletecApp
import com.welletec.repository.AnalyticsRepository
import com.welletec.ui.deeplinking.DeepLinkActivity
import com.welletec.utils.L
import com.welletec.utils.Preconditions

import java.util.Locale

import javax.inject.Inject

class ProxyFcmBroadcastReceiver : BroadcastReceiver() {
    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    override fun onReceive(context: Context, intent: Intent) {
        // The receiver instance comes from the system, so the repository is injected on each
        // broadcast. Injection must happen before analyticsRepository is touched below.
        val component = DaggerProxyFcmBroadcastReceiverComponent.builder()
                .applicationComponent((context.applicationContext as WelletecApp).component)
                .build()
        component.inject(this)

        val notificationsTag = intent.getStringExtra("notification_tag")
        // A missing id reads as -1.
        val notificationId = intent.getIntExtra("notification_id", -1)
        val uri = intent.getStringExtra("uri")
        val cancel = intent.getBooleanExtra("auto_cancel", false)
        val analyticsEvent = intent.getStringExtra("analytics_event")
        val analyticsAction = intent.getStringExtra("analytics_action")

        Preconditions.checkNotNull(uri)
        L.trace("ProxyFcmBroadcastReceiver.onReceive - uri: $uri - notificationTag: $notificationsTag - notificationId: $notificationId")
        if (cancel) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Cancelling needs the same tag and id pair that the notification was posted with. The
            // close broadcast then collapses the notification shade so the opened activity is
            // visible.
            notificationManager.cancel(notificationsTag, notificationId)
            context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        }

        context.startActivity(DeepLinkActivity.buildPushNotificationIntent(uri, analyticsEvent))
        // Analytics are sent only when an event extra exists. Event "x" with action "y" sends
        // "tap_push_notification - x" plus a bundle holding action=y. Without an action, the event
        // is sent with no bundle. Locale.ROOT keeps the message independent of the device locale.
        analyticsEvent?.let {
            val analyticsMessage = String.format(Locale.ROOT, "tap_push_notification - %s", analyticsEvent)
            L.trace("$analyticsMessage $analyticsAction")
            if (analyticsAction == null) {
                analyticsRepository.sendUkEvent(analyticsMessage)
            } else {
                val bundle = Bundle()
                bundle.putString("action", analyticsAction)
                analyticsRepository.sendUkEvent(analyticsMessage, bundle)
            }
        }
    }

    /**
     * Each setter writes the extra key that onReceive reads, and the setters can be chained in any
     * order before build().
     */
    class IntentBuilder internal constructor(context: Context) {
        private val intent: Intent = Intent(context, ProxyFcmBroadcastReceiver::class.java)

        internal fun notificationTag(notificationTag: String?): IntentBuilder {
            intent.putExtra("notification_tag", notificationTag)
            return this
        }

        internal fun notificationId(notificationId: Int): IntentBuilder {
            intent.putExtra("notification_id", notificationId)
            return this
        }

        internal fun uri(uri: String?): IntentBuilder {
            intent.putExtra("uri", uri)
            return this
        }

        internal fun analyticsEvent(analyticsEvent: String): IntentBuilder {
            intent.putExtra("analytics_event", analyticsEvent)
            return this
        }

        internal fun analyticsAction(analyticsAction: String): IntentBuilder {
            intent.putExtra("analytics_action", analyticsAction)
            return this
        }

        /**
         * Intents that differ only in extras count as equal when matched for PendingIntents. A
         * distinct action keeps one notification's intent from replacing another's.
         */
        internal fun action(action: String): IntentBuilder {
            intent.action = action
            return this
        }

        /**
         * Throws IllegalStateException when uri or action is missing. Otherwise it returns the
         * builder's own Intent instance, so setters called afterwards still change it.
         */
        internal fun build(): Intent {
            if (intent.getStringExtra("uri") == null) {
                throw IllegalStateException("Uri can't be null")
            }
            if (intent.action == null) {
                throw IllegalStateException("Please pass a unique action for this intent or your intent will be overridden by conflicting concurrent notifications")
            }
            return intent
        }
    }

    companion object {
        fun intent(context: Context): IntentBuilder {
            return IntentBuilder(context)
        }
    }
}
