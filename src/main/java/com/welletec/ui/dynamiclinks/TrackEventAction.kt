/*
 * Validates an event dynamic link's query parameters on construction, then on run() logs an
 * analytics event and opens DeepLinkActivity with the same URI. For example,
 * subject_type=event&subject_id=42&attendance_type=x gives eventId "42".
 */
package com.welletec.ui.dynamiclinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.welletec.repository.AnalyticsRepository
import com.welletec.ui.deeplinking.DeepLinkActivity

class TrackEventAction constructor(private val context: Context, private val uri: Uri, private val analyticsRepository: AnalyticsRepository) : ConsumableAction(context, uri, analyticsRepository)  {

  private val eventId: String
  private val attendanceType: String

  init {
    // A missing subject_type becomes "" and so fails the check below.
    val subject_type = this.uri.getQueryParameter("subject_type") ?: ""
    if (subject_type != "event") {
      throw Error("unexpected subject")
    }
    // Any Error thrown here aborts construction, which DynamicLinksClient turns into a null
    // action.
    this.eventId = this.uri.getQueryParameter("subject_id") ?: throw Error("no event id")
    this.attendanceType = this.uri.getQueryParameter("attendance_type") ?: throw Error("no attendance type")
  }

  override fun run() {
    val bundle = Bundle()
    bundle.putString("event_id", eventId)
    bundle.putString("attendance_type", attendanceType)
    analyticsRepository.sendEvent("track_event - dynamic_link", bundle)
    // The explicit component targets DeepLinkActivity while passing the original URI as the
    // intent's data.
    val browserIntent = Intent(Intent.ACTION_VIEW, uri, context, DeepLinkActivity::class.java)
    context.startActivity(browserIntent)
  }

}
