package com.welletec.ui.analyticsinstalltracker;

import dagger.Component;

@Component
interface AnalyticsInstallTrackerServiceComponent {
  /**
   * Sets analyticsRepository on the service; called from its onCreate.
   */
  void inject(AnalyticsInstallTrackerService service);
}
