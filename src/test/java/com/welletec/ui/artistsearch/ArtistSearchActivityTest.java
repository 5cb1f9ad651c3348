/*
 * Types queries into the artist search screen and checks the list against the test backend. It
 * covers matching rows and opening one, paging as the list is scrolled to its end, the
 * empty-result row, clearing the list when an empty query is submitted, and retrying after the
 * server was down. Paging is observed through the request log the test server keeps, matched by
 * path and query prefix.
 */
package com.welletec.ui.artistsearch;

import static com.welletec.testing.Backend.context;
import static com.welletec.testing.Backend.nextStarted;
import static com.welletec.testing.Backend.visibleText;
import static com.welletec.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.welletec.R;
import com.welletec.model.Artist;
import com.welletec.stubs.server.ConcertsServer;
import com.welletec.testing.Backend;
import com.welletec.ui.artist.ArtistActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** A short screen: of the three artists named with "the", only the first row shows until the user scrolls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h130dp")
public class ArtistSearchActivityTest {
  @Rule public Backend backend = new Backend();

  private ArtistSearchActivity screen;
  private RecyclerView list;
  private EditText query;

  /**
   * Each test starts from a fresh search screen with a blank session; the fields are looked up
   * from the started activity.
   */
  @Before public void openSearch() {
    backend.blankSession();
    screen = Backend.start(ArtistSearchActivity.class, ArtistSearchActivity.buildIntentWithTransition(context())).get();
    list = screen.findViewById(R.id.recyclerview_search);
    query = screen.findViewById(R.id.editText);
  }

  private boolean shows(String text) {
    // Compares the whole visible text, so an extra or missing row fails the check.
    return waitFor(() -> visibleText(list).equals(text));
  }

  /**
   * The trailing "&" keeps a check for "page=2" from also matching "page=20", because "page=2&" is
   * not a prefix of "page=20&".
   */
  private boolean asked(String pageQuery) {
    return backend.server.requests.stream().anyMatch(r -> r.startsWith("GET /search/artists.json?" + pageQuery + "&"));
  }

  /** Scrolls to the top and down to the end again. */
  private void scrollDown() {
    // Going to the top first makes the second call a real downward scroll, even when the list
    // already sits at the bottom.
    list.scrollBy(0, -10000);
    list.scrollBy(0, 10000);
  }

  @Test
  public void typingSearchesArtistsAndARowOpensTheArtist() {
    query.setText("lant");

    assertTrue(shows("Northern Lanterns\n"));
    list.getChildAt(0).performClick();
    Intent started = nextStarted();
    assertEquals(ArtistActivity.class.getName(), started.getComponent().getClassName());
    assertEquals("1", ((Artist) Parcels.unwrap(started.getParcelableExtra("artist"))).id());
  }

  @Test
  public void scrollingToTheEndAsksForTheNextPageUntilOneComesBackEmpty() {
    query.setText("the");
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
    assertFalse(asked("query=the&page=2"));

    // The scroll is repeated inside the wait because the page-2 request can only come from a
    // scroll made after the first page has been laid out.
    assertTrue(waitFor(() -> {
      scrollDown();
      return asked("query=the&page=2");
    }));
    // This log line shows that page 2 came back empty and was added to the three rows already
    // shown.
    assertTrue(waitFor(() -> ShadowLog.getLogsForTag("Welletec").stream().anyMatch(l -> l.msg.equals("adding 0 items to 3 items"))));
    scrollDown();
    // The wait's result is ignored: the condition turns true only on its eleventh poll, so the
    // call just lets time pass.
    int[] idles = {0};
    waitFor(() -> ++idles[0] > 10); // half a second for a request that should not come

    // Once a page comes back empty the list stops asking, so page 3 is never requested and the
    // count stays at three.
    assertFalse(asked("query=the&page=3"));
    assertEquals(3, list.getAdapter().getItemCount());
  }

  @Test
  public void noResultsShowTheEmptyRowAndAnEmptyQuerySentClearsTheList() {
    query.setText("zzz");
    assertTrue(shows("No artists found\n"));
    query.setText("the");
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));

    query.setText("");
    // Enter submits the query that is now empty; the list must then empty and the progress bar
    // stay hidden.
    query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 0));
    assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
  }

  @Test
  public void aFailedFirstPageOffersRetry() throws Exception {
    // The port is kept so the restarted server answers at the address the app already uses.
    int port = Uri.parse(backend.server.baseUrl()).getPort();
    backend.server.stop();
    query.setText("lant");
    View root = screen.getWindow().getDecorView();
    assertTrue(waitFor(() -> visibleText(root).contains("Could not search artists.")));

    backend.server = ConcertsServer.start(port);
    // The snackbar's action repeats the failed first-page search, this time against the restarted
    // server.
    root.findViewById(android.support.design.R.id.snackbar_action).performClick();

    assertTrue(shows("Northern Lanterns\n"));
  }
}
