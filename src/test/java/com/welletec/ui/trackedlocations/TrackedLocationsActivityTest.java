/*
 * Drives TrackedLocationsActivity with two tracked metro areas. The test untracks one from its row
 * and then adds one through the search screen. It checks the repository count and the result
 * intent the screen hands back to its caller.
 */
package com.welletec.ui.trackedlocations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welletec.R;
import com.welletec.repository.UserRepository;
import com.welletec.testing.Backend;
import com.welletec.ui.locationsearch.LocationSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TrackedLocationsActivityTest {
  @Rule public Backend backend = new Backend();

  @Test
  public void listsUntracksAndAddsTrackedLocations() {
    backend.loggedIn();
    UserRepository users = Backend.component().userRepository();
    // Two areas are tracked so that untracking one leaves a count of exactly 1.
    users.trackLocation(UserRepository.ME, "24426", true).toBlocking().single();
    users.trackLocation(UserRepository.ME, "28714", true).toBlocking().single();
    TrackedLocationsActivity screen = Backend.start(TrackedLocationsActivity.class, TrackedLocationsActivity.buildIntent(Backend.context())).get();
    View root = screen.getWindow().getDecorView();
    assertTrue(Backend.waitFor(() -> Backend.visibleText(root).contains("Berlin, Germany")));

    // rowOf climbs from the "London, UK" text to its row, whose untrack button is then clicked.
    View londonRow = Backend.rowOf(Backend.viewWithText(root, "London, UK"));
    Backend.click(londonRow.findViewById(R.id.untrack_location));
    assertTrue(Backend.waitFor(() -> users.getTrackedLocations(UserRepository.ME, 1).toBlocking().single()
        .resultsPage().results().metroAreas().size() == 1));
    // After untracking, the screen's result intent must flag tracked_locations_changed for the
    // caller.
    assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("tracked_locations_changed", false));

    // Clicking the search field opens LocationSearchActivity for a result instead of searching in
    // place.
    Backend.click(screen.findViewById(R.id.editText));
    ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
    assertEquals(LocationSearchActivity.class.getName(), search.intent.getComponent().getClassName());
    // Returning a picked id "7644" makes the screen finish and pass the same id on in its own
    // result.
    shadowOf(screen).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("selected_metro_area_id", "7644"));
    assertTrue(screen.isFinishing());
    assertEquals("7644", shadowOf(screen).getResultIntent().getStringExtra("selected_metro_area_id"));
  }
}
