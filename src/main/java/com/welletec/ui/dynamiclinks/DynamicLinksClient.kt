/*
 * Holds at most one pending dynamic link and turns it into a ConsumableAction on request.
 * registerUri overwrites any link not yet consumed. The link is cleared only when an action is
 * actually built, so a failed or unsupported request leaves it for a later call.
 */
package com.welletec.ui.dynamiclinks

import android.content.Context
import android.net.Uri

import com.welletec.repository.AnalyticsRepository
import com.welletec.repository.source.SharedPreferencesClient

class DynamicLinksClient(private val sharedPreferencesClient: SharedPreferencesClient, private val analyticsRepository: AnalyticsRepository) {

    private var dynamicLink: Uri? = null

    fun registerUri(uri: Uri) {
        this.dynamicLink = uri
    }

    fun consumeActionOf(context: Context, clazz: Class<out ConsumableAction>): ConsumableAction? {
        // Copied into a local so the null check smart-casts; the property is mutable.
        val dynamicLink = this.dynamicLink
        return if (dynamicLink != null) {
            try {
                val action: ConsumableAction? = when (clazz) {
                    TrackEventAction::class.java -> TrackEventAction(context, dynamicLink, analyticsRepository)
                    else -> null
                }
                if (action != null) {
                    this.dynamicLink = null
                }
                action
            } catch (e: Error) {
                null
            }
        } else {
            null
        }
    }
}
