/*
 * Dagger component that draws on ApplicationComponent to fill the repository field of
 * WelletecFirebaseMessagingService.
 */
package com.welletec.ui.fcm

import com.welletec.dagger.component.ApplicationComponent
import dagger.Component

@Component(dependencies = [ApplicationComponent::class])
interface WelletecFirebaseMessagingServiceComponent {
    fun inject(firebaseMessagingService: WelletecFirebaseMessagingService)
}
