/*
 * Checks the artist suggestion screen against the test backend. It can be opened from
 * MainActivity's artists button or directly. It lists the scan buttons, a header and suggestion
 * rows built from the artists the user tracks. The tests cover tracking a suggestion, opening one,
 * the logged-out and failed-network tracking paths, the scan imports, and handing off to search.
 * Rows are found by the artist's name because the suggestions come in no fixed order.
 */
package com.welletec.ui.artistsearchrecommendation;

import static com.welletec.testing.Backend.component;
import static com.welletec.testing.Backend.context;
import static com.welletec.testing.Backend.nextStarted;
import static com.welletec.testing.Backend.visibleText;
import static com.welletec.testing.Backend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welletec.R;
import com.welletec.model.Artist;
import com.welletec.testing.Backend;
import com.welletec.ui.artist.ArtistActivity;
import com.welletec.ui.artistsearch.ArtistSearchActivity;
import com.welletec.ui.auth.LoginSignupActivity;
import com.welletec.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArtistSearchRecommendationActivityTest {
  @Rule public Backend backend = new Backend();

  private ArtistSearchRecommendationActivity screen;
  private RecyclerView list;

  private void open(Intent intent) {
    screen = Backend.start(ArtistSearchRecommendationActivity.class, intent).get();
    list = screen.findViewById(R.id.recyclerview_search_recommendation);
  }

  /** The shown row whose text starts with the artist's name (the list is shuffled). */
  private View row(String name) {
    for (int i = 0; i < list.getChildCount(); i++) {
      // Matching on the name plus a newline keeps one name from matching a longer name that starts
      // with it; the method returns null while no such row is shown, which is what the waits poll
      // for.
      if (visibleText(list.getChildAt(i)).startsWith(name + "\n")) return list.getChildAt(i);
    }
    return null;
  }

  /**
   * Asks the server for the tracked artists and checks whether the ID is among the results, so the
   * check does not rely on what the row shows.
   */
  private boolean tracks(String artistId) {
    return component().userRepository().getTrackedArtists(":me", 1).toBlocking().single()
        .resultsPage().results().artists().stream().anyMatch(a -> a.id().equals(artistId));
  }

  @Test
  public void artistsButtonShowsSuggestionsAndTrackingOneSavesIt() {
    backend.loggedIn();
    // Tracking artist 1 first gives the suggestions a seed, which is why the rows read "Similar to
    // Northern Lanterns".
    component().userRepository().trackArtist(":me", "1").toBlocking().single();
    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(context())).get();
    // The artists button starts this screen; its intent is taken from the started-activity queue
    // and opened directly.
    main.findViewById(R.id.artists_fab).performClick();
    open(nextStarted());

    assertTrue(waitFor(() -> row("Velvet Harbour") != null && row("Static Orchard") != null));
    // The scan buttons and the header always come before the suggestion rows.
    assertTrue(visibleText(list).startsWith("Scan Spotify\nScan music library\nRecommended artists\n"));
    assertEquals("Velvet Harbour\nSimilar to Northern Lanterns\nTrack\n", visibleText(row("Velvet Harbour")));
    // Once the server confirms, the row's button text changes from "Track" to "Tracked".
    row("Velvet Harbour").findViewById(R.id.track_button_unchecked).performClick();

    assertTrue(waitFor(() -> tracks("2")));
    assertEquals("Velvet Harbour\nSimilar to Northern Lanterns\nTracked\n", visibleText(row("Velvet Harbour")));
    row("Static Orchard").performClick();
    Intent artist = nextStarted();
    assertEquals(ArtistActivity.class.getName(), artist.getComponent().getClassName());
    assertEquals("3", ((Artist) Parcels.unwrap(artist.getParcelableExtra("artist"))).id());
  }

  @Test
  public void withoutSuggestionsOnlyTheScanButtonsShowAndTheyOpenTheImports() {
    backend.blankSession();
    open(ArtistSearchRecommendationActivity.buildIntentWithoutTransition(context()));
    // With no tracked artists there are no suggestions, so the list holds only the scan row; the
    // wait also requires it to be bound with text.
    assertTrue(waitFor(() -> list.getChildCount() == 1 && !visibleText(list).isEmpty()));
    assertEquals("Scan Spotify\nScan music library\n", visibleText(list));

    list.findViewById(R.id.scan_library).performClick();
    list.findViewById(R.id.scan_spotify).performClick();
    // Idling the main looper runs work posted by the clicks before the permission request and the
    // started intent are read.
    shadowOf(Looper.getMainLooper()).idle();

    // The library import first asks for storage; the Spotify import opens the Spotify login.
    assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
        shadowOf(screen).getLastRequestedPermission().requestedPermissions);
    assertEquals("com.spotify.sdk.android.authentication.LOGIN", nextStarted().getAction());
  }

  @Test
  public void loggedOutTrackingOpensLoginAndTracksNothing() {
    backend.blankSession();
    component().userRepository().trackArtist(":me", "1").toBlocking().single();
    open(ArtistSearchRecommendationActivity.buildIntentWithoutTransition(context()));
    assertTrue(waitFor(() -> row("Velvet Harbour") != null));

    // With a blank session the click must open login; the row stays unchecked and the server
    // records nothing.
    row("Velvet Harbour").findViewById(R.id.track_button_unchecked).performClick();

    assertEquals(LoginSignupActivity.class.getName(), nextStarted().getComponent().getClassName());
    assertEquals("Velvet Harbour\nSimilar to Northern Lanterns\nTrack\n", visibleText(row("Velvet Harbour")));
    assertFalse(tracks("2"));
  }

  @Test
  public void aFailedTrackShowsTheNetworkErrorAndUnchecksTheRow() {
    backend.loggedIn();
    component().userRepository().trackArtist(":me", "1").toBlocking().single();
    open(ArtistSearchRecommendationActivity.buildIntentWithoutTransition(context()));
    assertTrue(waitFor(() -> row("Velvet Harbour") != null));
    // Stopping the server only after the rows have loaded makes the track request the only call
    // that fails.
    backend.server.stop();

    row("Velvet Harbour").findViewById(R.id.track_button_unchecked).performClick();

    View root = screen.getWindow().getDecorView();
    // The whole window is searched because the error message shows outside the list.
    assertTrue(waitFor(() -> visibleText(root).contains(screen.getString(2131755386))));
    // After the failure the row returns to its unchecked "Track" state.
    assertEquals("Velvet Harbour\nSimilar to Northern Lanterns\nTrack\n", visibleText(row("Velvet Harbour")));
  }

  @Test
  public void tappingTheSearchBarOpensSearchWithTheSameTransitionAndClosesThisScreen() {
    backend.blankSession();
    open(ArtistSearchRecommendationActivity.buildIntentWithTransition(context()));

    screen.findViewById(R.id.editText).performClick();

    Intent search = nextStarted();
    assertEquals(ArtistSearchActivity.class.getName(), search.getComponent().getClassName());
    // The extra keeps the ripple transition on for search, and finishing this screen keeps it from
    // sitting under search in the back stack.
    assertTrue(search.getBooleanExtra("ArtistSearchActivity.ripple_transition_enabled", false));
    assertTrue(screen.isFinishing());
  }
}
