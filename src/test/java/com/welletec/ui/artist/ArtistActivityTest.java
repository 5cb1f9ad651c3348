/*
 * Opens the artist screen for artists loaded from the test backend and checks what it shows and
 * what the track button does. With a logged-in user, a click adds or removes the server's tracking
 * record; with a blank session, the button opens the login screen instead. The tall screen
 * qualifier keeps the upcoming events and the similar-artist rows laid out, so their text can be
 * read without scrolling.
 */
package com.welletec.ui.artist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import com.welletec.R;
import com.welletec.model.Artist;
import com.welletec.testing.Backend;
import com.welletec.ui.auth.LoginSignupActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ArtistActivityTest {
  @Rule public Backend backend = new Backend();

  /**
   * Fetches the artist through the repository first because the intent carries a whole Artist,
   * then waits for the given text so later checks run on a loaded screen.
   */
  private static View open(String artistId, String shownText) {
    Artist artist = Backend.component().artistRepository().getArtist(artistId).toBlocking().single()
        .resultsPage().results().artist();
    View root = Backend.start(ArtistActivity.class, ArtistActivity.buildIntent(Backend.context(), artist)).get()
        .findViewById(android.R.id.content);
    assertTrue(Backend.waitFor(() -> Backend.visibleText(root).contains(shownText)));
    return root;
  }

  /**
   * A non-null tracking result means the server holds a tracking record for this artist; a null
   * result means it does not.
   */
  private static boolean tracked(String artistId) {
    return Backend.component().userRepository().getIsTrackingArtist(":me", artistId).toBlocking().single()
        .resultsPage().results().tracking() != null;
  }

  @Test
  public void onTourArtistShowsUpcomingEventsAndTrackingReachesTheBackend() {
    backend.loggedIn();
    View root = open("1", "Brixton Academy");
    assertTrue(Backend.visibleText(root).contains("Albert Hall"));
    root.findViewById(R.id.track_button).performClick();
    assertTrue(Backend.waitFor(() -> tracked("1")));
  }

  @Test
  public void trackedArtistShowsCheckedAndUntracks() {
    backend.loggedIn();
    // Blocking here makes the track finish on the server before the screen loads, so the button
    // starts out checked.
    Backend.component().userRepository().trackArtist(":me", "1").toBlocking().single();
    View root = open("1", "Brixton Academy");
    CheckedTextView track = root.findViewById(R.id.track_button);
    // The checked state is polled because it is set only after the screen's own tracking lookup
    // returns.
    assertTrue(Backend.waitFor(track::isChecked));
    track.performClick();
    assertTrue(Backend.waitFor(() -> !tracked("1")));
  }

  @Test
  public void offTourArtistShowsSimilarArtistsAndLoggedOutTrackingOpensLogin() {
    backend.blankSession();
    View root = open("7", "Glass Pilots");
    assertTrue(Backend.visibleText(root).contains("Iron Sparrows"));
    // Clicking the similar artist starts another ArtistActivity; its parcelled "artist" extra
    // carries that artist's ID, 5.
    Backend.click(root, "Glass Pilots");
    Intent similar = Backend.nextStarted();
    assertEquals("5", ((Artist) Parcels.unwrap(similar.getParcelableExtra("artist"))).id());

    // With a blank session the click goes to login rather than to the server.
    Backend.click(root, "Track");
    assertEquals(LoginSignupActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
  }
}
