/*
 * Declares what the recommendations activity component injects into the activity. It also exposes
 * the repositories and RefreshViewFlagHolder that the fragment component draws from.
 */
package com.welletec.ui.recommendations

import com.welletec.dagger.component.ActivityComponent
import com.welletec.repository.AnalyticsRepository
import com.welletec.repository.SessionRepository
import com.welletec.repository.UserRepository
import com.welletec.utils.RefreshViewFlagHolder

interface EventRecommendationsActivityComponent : ActivityComponent {
    fun inject(eventRecommendationsActivity: EventRecommendationsActivity)
    fun sessionRepository(): SessionRepository
    fun userRepository(): UserRepository
    fun refreshViewFlagHolder(): RefreshViewFlagHolder
    fun analyticsRepository(): AnalyticsRepository
}
