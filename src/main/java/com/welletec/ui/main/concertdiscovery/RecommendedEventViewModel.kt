/*
 * Mutable display model for one recommended event, filled in by toViewModel. Reading date,
 * subtitle or event before they are set throws, because they are lateinit.
 */
package com.welletec.ui.main.concertdiscovery

import com.welletec.model.Event
import com.welletec.ui.shared.adapter.ViewModel

import org.threeten.bp.format.DateTimeFormatter

class RecommendedEventViewModel : ViewModel() {

  var recType: Int? = null

  lateinit var event: Event

  lateinit var date: String

  var title: String? = null

  lateinit var subtitle: String
  var artistId: String? = null
  var isAttending: Boolean = false

  @ConcertDiscoveryViewModel.ExperienceType
  override fun getType(): Int = 0

  /**
   * Flips the attendance flag, and the holder shows the new value on its next bind.
   */
  fun toggleTracking() {
    isAttending = !isAttending
  }

  companion object {
    /**
     * One shared, immutable formatter that gives the short weekday, an unpadded day, the short
     * month name and the year.
     */
    private val DATE_FORMATTER = DateTimeFormatter.ofPattern("eee d MMM uuuu")

    fun toViewModel(event: Event, @ConcertDiscoveryViewModel.ExperienceType recommendationType:
        Int, isAttending: Boolean): RecommendedEventViewModel {
      val viewModel = RecommendedEventViewModel()
      viewModel.event = event
      viewModel.recType = recommendationType
      viewModel.date = DATE_FORMATTER.format(event.start().date())
      viewModel.title = event.name
      viewModel.subtitle = event.recommendationDisplayLocation
      viewModel.artistId = event.artistId
      viewModel.isAttending = isAttending

      return viewModel
    }
  }
}
