/*
 * Checks that MainActivity starts the recommended-artist service for a logged-in user, and that
 * the service fetches the recommendations and then stops itself. The server is queried only once
 * the service actually runs. A second test runs the service with the server down and still expects
 * it to stop itself.
 */
package com.welletec.ui.artistsearchrecommendation;

import static com.welletec.testing.Backend.app;
import static com.welletec.testing.Backend.context;
import static com.welletec.testing.Backend.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welletec.testing.Backend;
import com.welletec.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArtistSearchRecommendationServiceTest {
  @Rule public Backend backend = new Backend();

  /** Runs the service as the system would for the intent, and says whether it stopped itself. */
  private static boolean runStopsItself(Intent intent) {
    ArtistSearchRecommendationService service =
        Robolectric.buildService(ArtistSearchRecommendationService.class, intent).create().startCommand(0, 1).get();
    return waitFor(() -> shadowOf(service).isStoppedBySelf());
  }

  private boolean askedForRecommendedArtists() {
    return backend.server.requests.stream().anyMatch(r -> r.startsWith("GET /users/:me/recommendations/artists.json?"));
  }

  @Test
  public void mainScreenStartPrefetchesTheRecommendedArtists() {
    backend.loggedIn();
    Backend.start(MainActivity.class, MainActivity.buildIntent(context()));
    Intent started = null;
    // Drains every service MainActivity started and keeps the last one aimed at the recommendation
    // service, since other services may be started too.
    for (Intent next; (next = shadowOf(app()).getNextStartedService()) != null; ) {
      if (next.getComponent() != null && next.getComponent().getClassName().equals(ArtistSearchRecommendationService.class.getName())) started = next;
    }
    assertNotNull(started);
    // Starting the service only queues its intent, so nothing has been requested yet.
    assertFalse(askedForRecommendedArtists());

    assertTrue(runStopsItself(started));
    assertTrue(askedForRecommendedArtists());
  }

  @Test
  public void aFailedFetchStillStopsTheService() {
    backend.loggedIn();
    // With the server stopped before the service runs, the fetch fails; the service must still
    // stop itself rather than stay running.
    backend.server.stop();

    assertTrue(runStopsItself(new Intent(context(), ArtistSearchRecommendationService.class)));
  }
}
