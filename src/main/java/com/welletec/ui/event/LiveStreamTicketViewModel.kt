/*
 * Builds the view model behind a live-stream ticket row from an event and an optional ticket,
 * which LiveStreamTicketViewHolder then reads.
 */
package com.welletec.ui.event

import com.welletec.model.Event
import com.welletec.model.Ticket
import com.welletec.ui.shared.adapter.ViewModel

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class LiveStreamTicketViewModel : ViewModel() {
    companion object {
        /**
         * With a null ticket, title and url stay null, and the holder then hides the platform
         * title; startDateTime always comes from the event.
         */
        fun toViewModel(event: Event, ticket: Ticket?): LiveStreamTicketViewModel {
            return LiveStreamTicketViewModel().apply {
                this.event = event
                this.ticket = ticket
                title = ticket?.title
                url = ticket?.buyLink
                startDateTime = event.start().dateTimeInDeviceTimezone()
            }
        }

        private val TIME_FORMATTER = DateTimeFormatter.ofPattern("h:mm a")
    }

    override fun getType() = 1
    lateinit var event: Event
    var ticket: Ticket? = null
    lateinit var startDateTime: LocalDateTime
    var title: String? = null
    var url: String? = null
}
