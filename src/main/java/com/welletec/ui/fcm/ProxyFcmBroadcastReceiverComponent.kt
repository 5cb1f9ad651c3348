package com.welletec.ui.fcm

import com.welletec.dagger.component.ApplicationComponent

import dagger.Component

/** Injection bag that holds (and initializes if required) references on demand.  */
@Component(dependencies = arrayOf(ApplicationComponent::class))
interface ProxyFcmBroadcastReceiverComponent {
    /**
     * Called from onReceive on every broadcast to fill analyticsRepository.
     */
    fun inject(proxyFcmBroadcastReceiver: ProxyFcmBroadcastReceiver)
}
