/*
 * Static setters that write the user and analytics repositories straight into the fragment's
 * package-visible fields, with no null checks and no required order.
 */
package com.welletec.ui.scandialog;

import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;

public final class ScanLibraryDialogFragment_MembersInjector {
  public static void injectUserRepository(ScanLibraryDialogFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAnalyticsRepository(ScanLibraryDialogFragment instance, AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
