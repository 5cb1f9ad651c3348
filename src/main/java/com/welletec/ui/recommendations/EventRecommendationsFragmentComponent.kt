/*
 * Injects the recommendations fragment from the activity component.
 */
package com.welletec.ui.recommendations

interface EventRecommendationsFragmentComponent {
    fun inject(eventRecommendationFragment: EventRecommendationsFragment)
}
