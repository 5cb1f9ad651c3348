package com.welletec.ui.analyticsonboarding;

interface AnalyticsOnboardingCompleteServiceComponent {

    void inject(AnalyticsOnboardingCompleteService target);
}
