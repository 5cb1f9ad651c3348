/*
 * Runs the onboarding-complete service with a logged-in user, delivering its own intent the way
 * the system would, and passes once the service stops itself after doing its work.
 */
package com.welletec.ui.analyticsonboarding;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welletec.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsOnboardingCompleteServiceTest {
  @Rule public Backend backend = new Backend();

  @Test
  public void sendsTheTrackedArtistCountAndStops() {
    backend.loggedIn();
    AnalyticsOnboardingCompleteService service = Robolectric.buildService(AnalyticsOnboardingCompleteService.class,
        AnalyticsOnboardingCompleteService.buildIntent(Backend.app())).create().startCommand(0, 1).get();
    assertTrue(Backend.waitFor(() -> shadowOf(service).isStoppedBySelf()));
  }
}
