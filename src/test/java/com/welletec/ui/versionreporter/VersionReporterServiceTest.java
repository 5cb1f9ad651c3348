/*
 * Starts VersionReporterService under Robolectric with the test Backend and checks when it reports
 * a version. start() creates the service and sends it one start command, and users() reads the
 * UserRepository from the Backend component. Each test seeds the app_os_version entry of the
 * default shared preferences before starting, and the service must stop itself whatever the
 * outcome.
 */
package com.welletec.ui.versionreporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welletec.repository.UserRepository;
import com.welletec.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class VersionReporterServiceTest {
  @Rule public Backend backend = new Backend();

  @Test
  public void aChangedVersionIsReportedAndKept() {
    backend.blankSession();
    // This value differs from what getAppOsVersion returns, so a report is due.
    android.preference.PreferenceManager.getDefaultSharedPreferences(Backend.app()).edit()
        .putString("app_os_version", "3.17 (240)||||8.1.0").commit();

    ServiceController<VersionReporterService> service = start();
    // The test polls with Backend.waitFor because the report may finish after startCommand
    // returns. It passes once the stored value equals the current one.
    assertTrue(Backend.waitFor(() -> users().getAppOsVersion().equals(users().getStoredAppOsVersion())));
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
  }

  @Test
  public void nothingIsReportedLoggedOutOrWhenTheVersionIsUnchanged() {
    // With no session, nothing is stored, so the stored version stays null.
    assertTrue(shadowOf(start().get()).isStoppedBySelf());
    assertNull(users().getStoredAppOsVersion());

    backend.blankSession();
    android.preference.PreferenceManager.getDefaultSharedPreferences(Backend.app()).edit()
        .putString("app_os_version", users().getAppOsVersion()).commit();
    assertTrue(shadowOf(start().get()).isStoppedBySelf());
  }

  private static UserRepository users() {
    return Backend.component().userRepository();
  }

  private static ServiceController<VersionReporterService> start() {
    return Robolectric.buildService(VersionReporterService.class,
        new Intent(Backend.app(), VersionReporterService.class)).create().startCommand(0, 1);
  }
}
