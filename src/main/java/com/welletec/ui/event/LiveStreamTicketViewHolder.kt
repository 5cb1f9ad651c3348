/*
 * Shows one live-stream ticket row. bind fills the platform title and a start label from a
 * LiveStreamTicketViewModel, and hides the title, spacer, reminder and divider depending on the
 * data and the current time. The start label and the reminder visibility both use
 * hasStreamStarted, so both treat the stream as live from the same point. Clicks go to a listener
 * stored by bindClickListener. The listener is looked up only when a click happens, so it can be
 * set before or after bind.
 */
package com.welletec.ui.event

import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.welletec.R
import com.welletec.ui.shared.adapter.ViewHolder
import com.welletec.ui.shared.adapter.ViewModel

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

class LiveStreamTicketViewHolder(parentView: ViewGroup) : ViewHolder(parentView, R.layout.live_stream_ticket_row) {

    @BindView(R.id.ticket_container) lateinit var ticketContainer: ConstraintLayout
    @BindView(R.id.divider) lateinit var divider: View
    @BindView(R.id.set_reminder) lateinit var setReminder: TextView
    @BindView(R.id.streaming_platform) lateinit var streamingPlatform: TextView
    @BindView(R.id.stream_date) lateinit var streamDate: TextView
    @BindView(R.id.details_spacer) lateinit var detailsSpacer: Space
    /**
     * Null until bindClickListener runs; clicks before that do nothing.
     */
    private var liveStreamConcertTicketClickListener: LiveStreamConcertsAdapter.LiveStreamConcertTicketClickListener? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(viewModel: ViewModel) {
        // Any other ViewModel type throws ClassCastException here.
        val liveStreamTicketViewModel = viewModel as LiveStreamTicketViewModel
        streamingPlatform.text = liveStreamTicketViewModel.title
        streamDate.text = formatStreamStart(liveStreamTicketViewModel.startDateTime)

        if (liveStreamTicketViewModel.title.isNullOrBlank()) {
            streamingPlatform.visibility = View.GONE
            detailsSpacer.visibility = View.GONE
        } else {
            streamingPlatform.visibility = View.VISIBLE
            detailsSpacer.visibility = View.VISIBLE
        }

        // Both listeners are set again on every bind, so a recycled row reports the ticket it now
        // shows.
        setReminder.setOnClickListener {
            liveStreamConcertTicketClickListener?.onConcertReminderClicked(liveStreamTicketViewModel)
        }

        ticketContainer.setOnClickListener {
            liveStreamConcertTicketClickListener?.onLiveStreamConcertTicketClicked(liveStreamTicketViewModel)
        }

        // A reminder makes no sense once the stream is live
        if (hasStreamStarted(liveStreamTicketViewModel.startDateTime)) {
            setReminder.visibility = View.GONE
            divider.visibility = View.GONE
        } else {
            setReminder.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE
        }
    }

    fun bindClickListener(liveStreamConcertTicketClickListener: LiveStreamConcertsAdapter.LiveStreamConcertTicketClickListener) {
        this.liveStreamConcertTicketClickListener = liveStreamConcertTicketClickListener
    }

    private fun formatStreamStart(dateTime: LocalDateTime): String {
        val timeUntilEvent = Duration.between(LocalDateTime.now(), dateTime)

        return if (hasStreamStarted(dateTime)) {
            itemView.resources.getString(R.string.live_stream_recommendations_badge)
        } else {
            itemView.resources.getString(R.string.last_updated_time_ago, getFormattedTime(timeUntilEvent, dateTime))
        }
    }

    /**
     * Picks the largest whole unit and truncates: 30 hours gives 1 day, 90 minutes gives 1 hour,
     * and 45 minutes stays 45 minutes. The count goes to getQuantityString both as the plural
     * selector and as the format argument.
     */
    private fun getFormattedTime(timeUntilEvent: Duration, dateTime: LocalDateTime): String {
        return when {
            timeUntilEvent.toHours() >= 24 -> itemView.resources.getQuantityString(R.plurals.days_ahead, timeUntilEvent.toDays().toInt(), timeUntilEvent.toDays())
            timeUntilEvent.toMinutes() >= 60 -> itemView.resources.getQuantityString(R.plurals.hours_ahead, timeUntilEvent.toHours().toInt(), timeUntilEvent.toHours())
            else -> itemView.resources.getQuantityString(R.plurals.minutes_ahead, timeUntilEvent.toMinutes().toInt(), timeUntilEvent.toMinutes())
        }
    }

    private fun hasStreamStarted(dateTime: LocalDateTime): Boolean {
        // toMinutes truncates toward zero, so a start less than a minute away (say 30 seconds)
        // already gives 0 and counts as started.
        return Duration.between(LocalDateTime.now(), dateTime).toMinutes() <= 0
    }
}
