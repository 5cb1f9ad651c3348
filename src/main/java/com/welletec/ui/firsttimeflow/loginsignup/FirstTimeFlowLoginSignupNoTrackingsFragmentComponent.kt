/*
 * JustUtilityScoped Dagger component that injects FirstTimeFlowLoginSignupNoTrackingsFragment from
 * ApplicationComponent and the shared FirstTimeFlowLoginSignupFragmentModule.
 */
package com.welletec.ui.firsttimeflow.loginsignup

import com.welletec.dagger.component.ApplicationComponent
import dagger.Component

@Component(dependencies = [(ApplicationComponent::class)], modules = [(FirstTimeFlowLoginSignupFragmentModule::class)])
@JustUtilityScoped
interface FirstTimeFlowLoginSignupNoTrackingsFragmentComponent {
    fun inject(fragment: FirstTimeFlowLoginSignupNoTrackingsFragment)
}
