package com.welletec.ui.fcm

import com.welletec.dagger.component.ApplicationComponent

import dagger.Component

/** Injection bag that holds (and initializes if required) references on demand.  */
@Component(dependencies = arrayOf(ApplicationComponent::class))
interface RegistrationIntentServiceComponent {
    /**
     * Called from onCreate so userRepository is set before any work runs.
     */
    fun inject(registrationIntentService: RegistrationIntentService)
}
