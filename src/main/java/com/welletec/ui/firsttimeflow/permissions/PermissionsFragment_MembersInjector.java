/*
 * Writes the analytics repository into a PermissionsFragment's package-visible field, which is the
 * step DaggerPermissionsFragmentComponent performs on inject.
 */
package com.welletec.ui.firsttimeflow.permissions;

import com.welletec.repository.AnalyticsRepository;

public final class PermissionsFragment_MembersInjector {
  public static void injectAnalyticsRepository(
      PermissionsFragment instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
