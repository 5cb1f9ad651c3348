/*
 * Exercises EventRecommendationsActivity in four states: reached from the main menu with results,
 * logged out, logged in with no results, and with the server stopped. open starts the activity and
 * keeps the screen and its RecyclerView in fields, so it must run before shows or any list check.
 * The message cases compare the list's whole visible text, so the message must be the list's only
 * content.
 */
package com.welletec.ui.recommendations;

import static com.welletec.testing.Backend.component;
import static com.welletec.testing.Backend.context;
import static com.welletec.testing.Backend.nextStarted;
import static com.welletec.testing.Backend.visibleText;
import static com.welletec.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welletec.R;
import com.welletec.model.Event;
import com.welletec.testing.Backend;
import com.welletec.ui.event.EventActivity;
import com.welletec.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventRecommendationsActivityTest {
  @Rule public Backend backend = new Backend();

  /**
   * Both fields are set by open and stay null until it runs.
   */
  private EventRecommendationsActivity screen;
  private RecyclerView list;

  private void open(Intent intent) {
    screen = Backend.start(EventRecommendationsActivity.class, intent).get();
    list = screen.findViewById(R.id.recyclerview_events_recommendation);
  }

  /**
   * An exact match, trailing newline included, so any extra row or text fails it. Returns whatever
   * waitFor returns.
   */
  private boolean shows(String text) {
    return waitFor(() -> visibleText(list).equals(text));
  }

  @Test
  public void menuOpensRecommendedEventsAndACardOpensTheEvent() {
    backend.loggedIn();
    // Tracking artist "1" gives the screen recommendations to show.
    component().userRepository().trackArtist(":me", "1").toBlocking().single();
    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(context())).get();
    shadowOf(main).clickMenuItem(R.id.event_recommendations);
    // The menu click only records an intent, so the test takes it from the queue and starts it
    // through open.
    open(nextStarted());
    assertEquals(main.getString(R.string.menu_event_recommendations), screen.getSupportActionBar().getTitle());

    // Waits for three cards, one of them at Concorde 2.
    assertTrue(waitFor(() -> list.getChildCount() == 3 && visibleText(list).contains("Concorde 2")));
    // The first card's text ends with the reason line naming the liked artist.
    assertTrue(visibleText(list.getChildAt(0)).endsWith("Because you like Northern Lanterns\n"));
    list.getChildAt(0).findViewById(R.id.recommended_event_cardview).performClick();

    Intent event = nextStarted();
    assertEquals(EventActivity.class.getName(), event.getComponent().getClassName());
    // The event travels as a Parceler-wrapped extra; unwrapping it lets the test match its name
    // against the first line of the clicked card.
    Event shown = Parcels.unwrap(event.getParcelableExtra("event"));
    assertTrue(visibleText(list.getChildAt(0)).startsWith(shown.getName() + "\n"));
  }

  @Test
  public void loggedOutShowsTheLoginMessage() {
    // A blank session means no user is logged in, which selects the login message.
    backend.blankSession();
    open(new Intent(context(), EventRecommendationsActivity.class));

    assertTrue(shows("Log in to see recommended concerts.\n"));
  }

  @Test
  public void loggedInWithoutRecommendationsShowsTheEmptyMessage() {
    backend.loggedIn();
    open(new Intent(context(), EventRecommendationsActivity.class));

    assertTrue(shows("No recommendations yet. Track more artists.\n"));
  }

  @Test
  public void aFailedLoadShowsTheRetrySnackbar() {
    backend.loggedIn();
    backend.server.stop();
    open(new Intent(context(), EventRecommendationsActivity.class));

    View root = screen.getWindow().getDecorView();
    // The snackbar text comes from a string resource by id and is searched on the decor view,
    // since a snackbar is not inside the list.
    assertTrue(waitFor(() -> visibleText(root).contains(screen.getString(2131755066))));
  }
}
