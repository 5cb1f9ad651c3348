/*
 * Activity-scoped Dagger component for the artist events calendar screen. It depends on the
 * application component and ActivityModule. It injects ArtistEventsCalendarActivity and exposes
 * the user and analytics repositories and the RefreshViewFlagHolder to code that holds the
 * component.
 */
package com.welletec.ui.main.eventscalendar

import com.welletec.dagger.component.ActivityComponent
import com.welletec.dagger.component.ApplicationComponent
import com.welletec.dagger.module.ActivityModule
import com.welletec.dagger.scope.ActivityScope
import com.welletec.repository.AnalyticsRepository
import com.welletec.repository.UserRepository
import com.welletec.utils.RefreshViewFlagHolder

import dagger.Component

@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(ActivityModule::class))
@ActivityScope
interface ArtistEventsCalendarActivityComponent : ActivityComponent {

    fun inject(artistEventsCalendarActivity: ArtistEventsCalendarActivity)
    fun userRepository(): UserRepository
    fun analyticsRepository(): AnalyticsRepository
    fun refreshViewFlagHolder(): RefreshViewFlagHolder
}
