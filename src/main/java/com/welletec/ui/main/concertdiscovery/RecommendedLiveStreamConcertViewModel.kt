/*
 * Turns an Event into the flat fields that a recommended live-stream row shows. toViewModel keeps
 * the event and the recommendation type and copies the name and artist id. It converts the start
 * to the device time zone and formats it into separate date and time strings.
 */
package com.welletec.ui.main.concertdiscovery

import com.welletec.model.Event
import com.welletec.ui.shared.adapter.ViewModel

import org.threeten.bp.format.DateTimeFormatter

class RecommendedLiveStreamConcertViewModel : ViewModel() {

    override fun getType(): Int = 1

    lateinit var event: Event
    var recType: Int? = null
    var title: String? = null
    lateinit var date: String
    lateinit var time: String
    var artistId: String? = null

    companion object {

        fun toViewModel(event: Event, recommendationType: Int): RecommendedLiveStreamConcertViewModel {
            val model = RecommendedLiveStreamConcertViewModel()
            model.event = event
            model.recType = recommendationType
            model.date = DATE_FORMATTER.format(event.start().dateTimeInDeviceTimezone())
            model.time = TIME_FORMATTER.format(event.start().dateTimeInDeviceTimezone())
            model.title = event.name
            model.artistId = event.artistId
            return model
        }

        /**
         * eee gives the short day name, d the day with no padding, MMM the short month and uuuu
         * the four-digit year. In the time pattern, h:mm a gives 12-hour time with an AM/PM marker
         * and no leading zero on the hour.
         */
        private val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("eee d MMM uuuu")
        private val TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a")
    }

}
