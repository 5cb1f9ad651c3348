/*
 * Immutable holder for one push notification's id, title, message and analytics event, with an
 * optional tag and uri and with action buttons defaulting to empty.
 */
package com.welletec.ui.fcm

import android.support.v4.app.NotificationCompat

internal data class PushNotificationViewModel(val id: Int, val title: String, val message: String, val analyticsEvent: String, val tag: String? = null, val uri: String? = null,
                                              val actions: List<NotificationCompat.Action> = emptyList())
