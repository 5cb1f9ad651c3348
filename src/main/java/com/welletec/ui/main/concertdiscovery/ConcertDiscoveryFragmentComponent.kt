/*
 * Fragment-scoped Dagger component that injects ConcertDiscoveryFragment from ApplicationComponent
 * and ConcertDiscoveryFragmentModule.
 */
package com.welletec.ui.main.concertdiscovery

import com.welletec.dagger.component.ApplicationComponent
import dagger.Component

@Component(dependencies = [(ApplicationComponent::class)], modules = [(ConcertDiscoveryFragmentModule::class)])
@FragmentScoped
interface ConcertDiscoveryFragmentComponent {
    fun inject(eventFragment: ConcertDiscoveryFragment)
}
