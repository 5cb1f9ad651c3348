/*
 * Walks through the main menu's Spotify import. The menu click starts a Spotify login intent, and
 * the test answers it with an authorisation code on the redirect URI. The app should then track
 * the artists Backend returns for that account.
 */
package com.welletec.ui.scandialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.welletec.R;
import com.welletec.model.Artist;
import com.welletec.testing.Backend;
import com.welletec.ui.main.MainActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SpotifyDialogFragmentTest {
  @Rule public Backend backend = new Backend();

  @Test
  public void theMenusSpotifyImportTracksTheSpotifyArtists() {
    backend.loggedIn();
    Backend.component().firstTimeFlowRepository().setFirstTimeFlowComplete();
    ActivityController<MainActivity> main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.app()));

    assertTrue(shadowOf(main.get()).clickMenuItem(R.id.scan_spotify));
    // A one-element array lets the lambda keep the intent it found, because a lambda cannot assign
    // a local variable.
    Intent[] login = new Intent[1];
    // Intents started before the login are drained until one carries the Spotify login action.
    assertTrue(Backend.waitFor(() -> (login[0] = Backend.nextStarted()) != null
        && "com.spotify.sdk.android.authentication.LOGIN".equals(login[0].getAction())));
    // The activity is paused before the result arrives and resumed after, as happens while another
    // screen is in front.
    main.pause();
    // The redirect URI is read from the login intent itself, with a code query parameter appended.
    shadowOf(main.get()).receiveResult(login[0], Activity.RESULT_OK,
        new Intent().setData(Uri.parse(login[0].getStringExtra("redirect_uri") + "?code=c2")));
    main.resume();

    assertTrue(Backend.waitFor(() -> "Iron Sparrows, Ruby Meridian, Velvet Harbour".equals(
        Backend.trackedArtistNames())));
    main.pause().stop().destroy();
  }
}
