/*
 * Builds a recommendation row's display values from a RecommendedEvent. Text falls back to empty
 * strings when there is no event, and the row reports its type to the adapter.
 */
package com.welletec.ui.recommendations

import com.welletec.model.Event
import com.welletec.model.RecommendedEvent
import com.welletec.ui.shared.adapter.ViewModel

class MainRecommendedEventViewModel(recommendedEvent: RecommendedEvent?) : ViewModel() {

	/**
	 * The no-arg form leaves every value empty or null. The parcel reader calls it and then sets
	 * the fields by reflection.
	 */
	constructor() : this(null)

	val event: Event?
	val title: String
	val subtitle: String
	val artistId: String
	val reason: String?

	init {
		val sourceEvent = recommendedEvent?.event()

		event = sourceEvent
		title = sourceEvent?.getName() ?: ""
		subtitle = sourceEvent?.getRecommendationDisplayLocation() ?: ""
		artistId = sourceEvent?.getArtistId() ?: ""
		// The reason shown is the display name of the first recommending artist, if any
		reason = recommendedEvent?.reasons()
			?.firstOrNull()?.artist()?.displayName()
	}

	override fun getType(): Int = MainEventRecommendationsAdapter.ViewModelType.EVENT.ordinal

}
