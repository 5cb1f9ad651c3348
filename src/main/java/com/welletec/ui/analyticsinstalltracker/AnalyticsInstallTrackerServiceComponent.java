/*
 * Dagger component that uses ApplicationComponent's bindings to fill the service's injected fields
 * through inject.
 */
package com.welletec.ui.analyticsinstalltracker;

import com.welletec.dagger.component.ApplicationComponent;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class)
interface AnalyticsInstallTrackerServiceComponent {
  void inject(AnalyticsInstallTrackerService service);
}
