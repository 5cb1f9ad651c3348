/*
 * Base type for one-shot actions built from a dynamic link; subclasses do their work in run().
 */
package com.welletec.ui.dynamiclinks

import android.content.Context
import android.net.Uri

import com.welletec.repository.AnalyticsRepository

abstract class ConsumableAction(context: Context, uri: Uri, analyticsRepository: AnalyticsRepository) {
    abstract fun run()
}
