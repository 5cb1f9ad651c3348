/*
 * Groups the item view models of one recommendations carousel with the carousel's experience type.
 * The factories turn RecommendedEvent lists into item view models in input order. toViewModel adds
 * an attendance flag to each event, while toLiveStreamViewModel builds live stream items without
 * one.
 */
package com.welletec.ui.main.concertdiscovery

import com.welletec.model.Event
import com.welletec.model.RecommendedEvent
import com.welletec.ui.shared.adapter.ViewModel

internal class EventRecommendationsViewModel(
  val recommendedEventItems: List<ViewModel>,
  @param:ConcertDiscoveryViewModel.ExperienceType @get:ConcertDiscoveryViewModel.ExperienceType
  val recommendationType: Int)
  : ViewModel() {

  /**
   * The adapter takes the view type for the whole carousel from the recommendation type it was
   * built with.
   */
  @ConcertDiscoveryViewModel.ExperienceType
  override fun getType(): Int = recommendationType

  companion object {

    fun toViewModel(recommendedEvents: List<RecommendedEvent>, attendanceEvents: List<Event>,
                    @ConcertDiscoveryViewModel.ExperienceType recommendationType: Int):
        EventRecommendationsViewModel {
      val items = ArrayList<ViewModel>()
      recommendedEvents.forEach({ event ->
        var isAttending = false
        // An event counts as attended when any attendance event has the same id. For example, 10
        // recommendations against 50 attendance events take 500 comparisons, and an empty
        // attendance list leaves every item unattended.
        attendanceEvents.forEach { attendanceEvent ->
          if (attendanceEvent.id() == event.event().id()) {
            isAttending = true
          }
        }
        items.add(RecommendedEventViewModel.toViewModel(event.event(), recommendationType,
            isAttending))
      })
      return EventRecommendationsViewModel(items, recommendationType)
    }

    fun toLiveStreamViewModel(recommendedLiveStreams: List<RecommendedEvent>,
                               @ConcertDiscoveryViewModel.ExperienceType recommendationType: Int):
        EventRecommendationsViewModel {
      val items = ArrayList<ViewModel>()
      recommendedLiveStreams.forEach { event ->
        items.add(RecommendedLiveStreamConcertViewModel.toViewModel(event.event(), recommendationType))
      }
      return EventRecommendationsViewModel(items, recommendationType)
    }
  }

}
