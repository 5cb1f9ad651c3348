package com.welletec.ui.firsttimeflow.loginsignup

import dagger.Component

/**
 * Shares FirstTimeFlowLoginSignupFragmentModule with the no-trackings component, so both fragments
 * get identical bindings.
 */
@Component(dependencies = [(ApplicationComponent::class)], modules = [(FirstTimeFlowLoginSignupFragmentModule::class)])
@JustUtilityScoped
interface FirstTimeFlowLoginSignupFragmentComponent {
    fun inject(fragment: FirstTimeFlowLoginSignupFragment)
}
