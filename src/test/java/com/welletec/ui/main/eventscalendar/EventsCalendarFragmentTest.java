/*
 * Opens MainActivity on a chosen tab and checks that the plans and metro-area tabs list the
 * concerts seeded through UserRepository. The plans test also reads the event back from the event
 * repository's cache. The tab(main, Class) helper takes the fragment class, so one helper serves
 * both tabs.
 */
package com.welletec.ui.main.eventscalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welletec.repository.UserRepository;
import com.welletec.testing.Backend;
import com.welletec.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EventsCalendarFragmentTest {
  @Rule public Backend backend = new Backend();

  /**
   * isInstance also matches subclasses, and the first matching attached fragment wins.
   */
  static View tab(MainActivity main, Class<?> fragment) {
    return main.getSupportFragmentManager().getFragments().stream()
        .filter(fragment::isInstance).findFirst().get().getView();
  }

  @Test
  public void plansTabListsTheAttendedConcertsAndKeepsThemInTheLocalDatabase() {
    backend.loggedIn();
    // Marking event "1001" as "im_going" puts it on the plans list before the activity starts.
    Backend.component().userRepository().updateAttendance(UserRepository.ME, "1001", "im_going").toBlocking().single();
    // The second buildIntent argument picks the starting tab. Position 1 here and 3 below are the
    // tabs these assertions read.
    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context(), 1)).get();

    assertTrue(Backend.waitFor(() -> Backend.visibleText(tab(main, EventsCalendarFragment.class)).contains("Brixton Academy")));
    // A cache hit for "1001" shows that loading the plans list also stored the event in the local
    // database.
    assertEquals("1001", Backend.component().eventRepository().getEventFromCache("1001").toBlocking().single().id());
  }

  @Test
  public void metroAreaTabShowsTheConcertsOfTheTrackedArea() {
    backend.loggedIn();
    Backend.component().userRepository().trackLocation(UserRepository.ME, "24426", true).toBlocking().single();
    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context(), 3)).get();

    // The newline requires the artist name and the venue line to be adjacent text entries, in that
    // order.
    assertTrue(Backend.waitFor(() -> Backend.visibleText(tab(main, MetroAreaFragment.class)).contains("Ruby Meridian\nConcorde 2, Brighton, UK")));
  }
}
