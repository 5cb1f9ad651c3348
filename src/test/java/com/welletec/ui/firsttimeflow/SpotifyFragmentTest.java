/*
 * Tests the Spotify step of the first-time flow. Each test starts a Wizard at the SPOTIFY state,
 * clicks connect, answers the Spotify login intent with a redirect carrying a code, and then
 * expects the wizard to reach TRACK20. That holds whether the import succeeds, is rejected with a
 * server message the user must acknowledge, or fails with an HTML gateway page in place of JSON.
 */
package com.welletec.ui.firsttimeflow;

import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.SPOTIFY;
import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.TRACK20;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.welletec.R;
import com.welletec.model.Artist;
import com.welletec.repository.source.session.SessionManager;
import com.welletec.testing.Backend;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SpotifyFragmentTest {
  @Rule public Backend backend = new Backend();

  @Test
  public void connectingSpotifyImportsItsArtists() {
    backend.blankSession();
    Wizard wizard = new Wizard().resumeAt(SPOTIFY);

    signInToSpotify(wizard);

    assertTrue(wizard.reaches(TRACK20));
    // The imported artists are expected as these names, in this order.
    assertEquals("Iron Sparrows, Ruby Meridian, Velvet Harbour",
        Backend.trackedArtistNames());
  }

  @Test
  public void aRejectedImportShowsTheServersMessageAndMovesOnOnceAcknowledged() {
    // A session token the backend never issued makes the import fail; the server's message must
    // appear in a dialog, and the flow moves on only after its positive button is pressed.
    new SessionManager(Backend.app()).setSessionBlank("a-token-the-backend-never-issued").toBlocking().single();
    Wizard wizard = new Wizard().resumeAt(SPOTIFY);

    signInToSpotify(wizard);

    assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("invalid oauth_token", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertTrue(wizard.reaches(TRACK20));
  }

  @Test
  public void anImportFailingWithAGatewayPageSkipsTheStep() throws IOException {
    // The API host answers as a failing gateway does, with a page that is not JSON; sign-in stays with the backend.
    HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    gateway.createContext("/", exchange -> {
      byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().add("Content-Type", "text/html");
      // The page length is sent as a fixed content length before the body is written and the
      // exchange closed.
      exchange.sendResponseHeaders(502, page.length);
      exchange.getResponseBody().write(page);
      exchange.close();
    });
    gateway.start();
    try {
      // The api_hostname preference points API calls at the local server; commit writes it
      // synchronously, so it is in place before the session is set up and the wizard starts.
      PreferenceManager.getDefaultSharedPreferences(Backend.app()).edit()
          .putString("api_hostname", "http://127.0.0.1:" + gateway.getAddress().getPort() + "/").commit();
      backend.blankSession();
      Wizard wizard = new Wizard().resumeAt(SPOTIFY);

      signInToSpotify(wizard);

      assertTrue(wizard.reaches(TRACK20));
    } finally {
      // Stopped in finally with no delay, so the server shuts down even when an assertion fails.
      gateway.stop(0);
    }
  }

  /** The Spotify sign-in answers with the code in its redirect. */
  private static void signInToSpotify(Wizard wizard) {
    // The code comes back by appending ?code=c1 to the redirect_uri the login intent carries,
    // answered with RESULT_OK.
    wizard.click(R.id.connect_with_spotify);
    Intent login = Backend.nextStarted();
    assertEquals("com.spotify.sdk.android.authentication.LOGIN", login.getAction());
    wizard.answer(login, Activity.RESULT_OK, new Intent().setData(Uri.parse(login.getStringExtra("redirect_uri") + "?code=c1")));
  }
}
