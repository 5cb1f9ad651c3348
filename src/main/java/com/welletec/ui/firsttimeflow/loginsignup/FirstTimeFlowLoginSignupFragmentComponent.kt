/*
 * JustUtilityScoped Dagger component that injects FirstTimeFlowLoginSignupFragment from
 * ApplicationComponent and FirstTimeFlowLoginSignupFragmentModule.
 */
package com.welletec.ui.firsttimeflow.loginsignup

import com.welletec.dagger.component.ApplicationComponent
import dagger.Component

@Component(dependencies = [(ApplicationComponent::class)], modules = [(FirstTimeFlowLoginSignupFragmentModule::class)])
@JustUtilityScoped
interface FirstTimeFlowLoginSignupFragmentComponent {
    fun inject(fragment: FirstTimeFlowLoginSignupFragment)
}
