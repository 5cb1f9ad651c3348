/*
 * Drives the concert discovery tab inside MainActivity against the Backend test rule, which
 * supplies a logged-in session, the repositories through Backend.component() and a server that can
 * be stopped. Each test first seeds state through UserRepository with blocking calls, so the tab
 * sees that state on its first load. Because loading is asynchronous, it then polls the tab's
 * visible text with waitFor. Clicks are checked either by the intent Backend.nextStarted returns
 * or by reading the result back from the repository.
 */
package com.welletec.ui.main.concertdiscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welletec.R;
import com.welletec.repository.UserRepository;
import com.welletec.testing.Backend;
import com.welletec.ui.main.MainActivity;
import com.welletec.ui.main.eventscalendar.ArtistEventsCalendarActivity;
import com.welletec.ui.trackedlocations.TrackedLocationsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A 3000dp-tall screen lets the list lay out many rows at once, so text far down the tab can be
 * found by visibleText and viewWithText.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ConcertDiscoveryFragmentTest {
  @Rule public Backend backend = new Backend();

  /**
   * Picks the tab by fragment type among the activity's fragments and returns its root view; get()
   * throws NoSuchElementException if no ConcertDiscoveryFragment is attached. It is called again
   * on every poll rather than cached.
   */
  private static View tab(MainActivity main) {
    return main.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ConcertDiscoveryFragment).findFirst().get().getView();
  }

  @Test
  public void carouselsShowTheFeedAndACardMarksAttendanceInline() {
    backend.loggedIn();
    UserRepository users = Backend.component().userRepository();
    // Tracking artist "1" and location "24426" before the start is what gives the artist-based and
    // location-based carousels content.
    users.trackArtist(UserRepository.ME, "1").toBlocking().single();
    users.trackLocation(UserRepository.ME, "24426", true).toBlocking().single();
    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context())).get();
    // The last expected carousel title serves as the readiness signal; the single snapshot below
    // is checked only after it shows.
    assertTrue(Backend.waitFor(() -> Backend.visibleText(tab(main)).contains("Trending in London")));
    String shown = Backend.visibleText(tab(main));
    for (String carousel : new String[] {"Live streams", "Top picks for you", "Your artists", "Recently added",
        "Because you like Northern Lanterns", "Trending in London"}) {
      assertTrue(carousel, shown.contains(carousel));
    }

    // Two getParent steps go from the artist name text up to the card holding the attendance
    // checkbox, so this depends on the card layout's nesting depth.
    View card = (View) Backend.viewWithText(tab(main), "Cassia Bloom").getParent().getParent();
    Backend.click(card.findViewById(R.id.mark_attendance_checkbox));
    // Attendance is confirmed by reading page 1 of the user's attendance calendar back from the
    // repository, which shows the click reached the backend and not just the checkbox.
    assertTrue(Backend.waitFor(() -> users.getAttendanceCalendar(UserRepository.ME, 1).toBlocking().single()
        .resultsPage().results().calendarEntries().stream()
        .anyMatch(e -> e.event().displayName().contains("Cassia Bloom"))));

    Backend.click(Backend.viewWithText(tab(main), "View all"));
    assertEquals(ArtistEventsCalendarActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
  }

  @Test
  public void theEducationCardStaysDismissed() {
    backend.loggedIn();
    Backend.component().userRepository().trackArtist(UserRepository.ME, "1").toBlocking().single();
    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context())).get();
    assertTrue(Backend.waitFor(() -> Backend.visibleText(tab(main)).contains("Your artists")));
    Backend.click(Backend.viewWithText(tab(main), "Dismiss"));
    assertTrue(Backend.waitFor(() -> Backend.component().userRepository().hasDismissedDiscoveryEducationCard()));

    // A second MainActivity over the same Backend shows that the dismissal outlives the activity
    // instance that recorded it.
    MainActivity again = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context())).get();
    assertTrue(Backend.waitFor(() -> Backend.visibleText(tab(again)).contains("Your artists")));
    // The absence check runs only after "Your artists" is shown, so it cannot pass just because
    // the tab has not loaded yet.
    assertFalse(Backend.visibleText(tab(again)).contains("Dismiss"));
  }

  @Test
  public void aFailedCallShowsTheEmptyStateWhoseButtonsLeadOn() {
    backend.loggedIn();
    // With the server stopped every call fails, and the tab must fall back to its empty state.
    backend.server.stop();
    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context())).get();
    assertTrue(Backend.waitFor(() -> Backend.visibleText(tab(main)).contains("No concerts from your artists yet")));
    // The empty state's right_button is expected to open the tracked-locations screen.
    Backend.click(tab(main).findViewById(R.id.right_button));
    assertEquals(TrackedLocationsActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
  }
}
