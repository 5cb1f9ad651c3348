/*
 * Follows the discovery tab's "View all" link into ArtistEventsCalendarActivity and checks that
 * the calendar lists the tracked artist's events. Under Robolectric a started activity is only
 * recorded as an intent, so the test takes that intent from Backend.nextStarted and starts the
 * calendar itself.
 */
package com.welletec.ui.main.eventscalendar;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.welletec.testing.Backend;
import com.welletec.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ArtistEventsCalendarActivityTest {
  @Rule public Backend backend = new Backend();

  @Test
  public void seeAllOnTheDiscoveryTabShowsTheTrackedArtistsEvents() {
    backend.loggedIn();
    // The venue asserted at the end depends on artist "3" being tracked before the main screen
    // loads.
    Backend.component().userRepository().trackArtist(":me", "3").toBlocking().single();
    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context())).get();
    View tab = main.findViewById(android.R.id.content);
    assertTrue(Backend.waitFor(() -> Backend.viewWithText(tab, "View all") != null));
    Backend.click(tab, "View all");
    Intent calendar = Backend.nextStarted();
    // Other activities may be started before the calendar, so queued intents are drained until one
    // names ArtistEventsCalendarActivity. The loop also stops when the queue returns null.
    while (calendar != null && !calendar.getComponent().getClassName().equals(ArtistEventsCalendarActivity.class.getName())) {
      calendar = Backend.nextStarted();
    }
    // The captured intent is started unchanged, so whatever extras the tab put on it reach the
    // calendar screen.
    View root = Backend.start(ArtistEventsCalendarActivity.class, calendar).get().findViewById(android.R.id.content);
    assertTrue(Backend.waitFor(() -> Backend.visibleText(root).contains("Concorde 2")));
  }
}
