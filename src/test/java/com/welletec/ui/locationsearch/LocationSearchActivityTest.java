/*
 * Tests LocationSearchActivity for a logged-in user. Submitting a city name, with the Enter key or
 * the keyboard's search action, lists matching places from the test server. Tapping one tracks its
 * metro area for the user and finishes the activity with RESULT_OK, carrying the metro area id in
 * "selected_metro_area_id".
 */
package com.welletec.ui.locationsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welletec.R;
import com.welletec.repository.UserRepository;
import com.welletec.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationSearchActivityTest {
  @Rule public Backend backend = new Backend();

  @Test
  public void searchesACityTracksItAndReturnsIt() {
    backend.loggedIn();
    LocationSearchActivity screen = Backend.start(LocationSearchActivity.class, LocationSearchActivity.buildIntent(Backend.context())).get();
    // The decor view is the root, so the text search covers the whole window.
    View root = screen.getWindow().getDecorView();
    TextView field = screen.findViewById(R.id.editText);
    field.setText("Potsdam");
    field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    assertTrue(Backend.waitFor(() -> Backend.visibleText(root).contains("Potsdam, Berlin, Germany")));

    // rowOf climbs from the matching text view to its list row, and the row is what gets clicked.
    Backend.click(Backend.rowOf(Backend.viewWithText(root, "Potsdam, Berlin, Germany")));
    // The activity finishes asynchronously after the click, so the test waits for it.
    assertTrue(Backend.waitFor(screen::isFinishing));
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertEquals("28714", shadowOf(screen).getResultIntent().getStringExtra("selected_metro_area_id"));
    // The tracked area's display name, read back from the server, shows that the tracking reached
    // it.
    assertEquals("Berlin", Backend.component().userRepository().getTrackedLocations(UserRepository.ME, 1).toBlocking().single()
        .resultsPage().results().metroAreas().get(0).displayName());
  }

  @Test
  public void theKeyboardsSearchButtonSearches() {
    backend.loggedIn();
    LocationSearchActivity screen = Backend.start(LocationSearchActivity.class, LocationSearchActivity.buildIntent(Backend.context())).get();
    TextView field = screen.findViewById(R.id.editText);
    field.setText("Potsdam");
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertTrue(Backend.waitFor(() -> Backend.visibleText(screen.getWindow().getDecorView()).contains("Potsdam, Berlin, Germany")));
  }
}
