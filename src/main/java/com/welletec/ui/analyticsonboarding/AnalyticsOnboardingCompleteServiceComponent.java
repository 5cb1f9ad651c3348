/*
 * Dagger component that draws its bindings from ApplicationComponent and fills the injected fields
 * of AnalyticsOnboardingCompleteService.
 */
package com.welletec.ui.analyticsonboarding;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class)
interface AnalyticsOnboardingCompleteServiceComponent {

    void inject(AnalyticsOnboardingCompleteService target);
}
