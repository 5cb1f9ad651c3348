/*
 * Tests the curated-artists list, which serves both as the TRACK20 step and as a screen of its
 * own. A logged-in user tracks an artist from its row. A user with only a blank session who taps
 * track is sent to LoginSignupActivity, and nothing is tracked. Rows are found by their visible
 * text through Wizard.row, which lays the list out so that its rows are bound.
 */
package com.welletec.ui.firsttimeflow;

import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.TRACK20;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welletec.R;
import com.welletec.model.Artist;
import com.welletec.testing.Backend;
import com.welletec.ui.Track20ArtistsActivity;
import com.welletec.ui.auth.LoginSignupActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Track20ArtistsFragmentTest {
  @Rule public Backend backend = new Backend();

  @Test
  public void theDeepLinksScreenListsTheCuratedArtistsAndTrackingOneTracksIt() {
    backend.loggedIn();
    // The flow is marked complete before the screen opens, as for a user who has finished it.
    Backend.component().firstTimeFlowRepository().setFirstTimeFlowComplete();
    // What the deep link entry of welletec://artist_recommendations opens.
    Track20ArtistsActivity screen = Backend.start(Track20ArtistsActivity.class,
        Track20ArtistsActivity.buildIntent(Backend.app())).get();

    RecyclerView rows = screen.findViewById(R.id.recyclerview_track_20_artists);
    // The list fills from the server asynchronously, so the test waits for the artist's name.
    assertTrue(Backend.waitFor(() -> Backend.visibleText(rows).contains("Northern Lanterns")));
    trackButton(rows, "Northern Lanterns").performClick();

    assertTrue(Backend.waitFor(() -> "Northern Lanterns".equals(Backend.trackedArtistNames())));
  }

  @Test
  public void withoutAnAccountTrackingAsksToLogInFirst() {
    backend.blankSession();
    Wizard wizard = new Wizard().resumeAt(TRACK20);
    RecyclerView rows = wizard.step().getView().findViewById(R.id.recyclerview_track_20_artists);
    assertTrue(Backend.waitFor(() -> Backend.visibleText(rows).contains("Northern Lanterns")));

    trackButton(rows, "Northern Lanterns").performClick();

    assertEquals(LoginSignupActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
    // An empty string means the account tracks no artist.
    assertEquals("", Backend.trackedArtistNames());
  }

  /**
   * Returns the unchecked track button inside the first row showing the artist's name.
   */
  private static View trackButton(RecyclerView rows, String artist) {
    return Wizard.row(rows, artist).findViewById(R.id.track_button_unchecked);
  }

}
