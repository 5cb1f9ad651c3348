/*
 * Drives AuthActivity's web login. The screen loads the backend's OAuth page in a WebView. The
 * test then plays the page's redirect to the callback by calling the WebView client directly, with
 * a code the test backend issued for real credentials. The tests cover the menu path ending on
 * MainActivity, the first-time signup flow returning a result, a code the backend refuses, and
 * page or redirect errors, each checked against the session state afterwards.
 */
package com.welletec.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welletec.R;
import com.welletec.repository.source.session.Session;
import com.welletec.testing.Backend;
import com.welletec.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
  @Rule public Backend backend = new Backend();

  @Test
  public void loggingInFromTheMenuThroughTheLoginPageEndsLoggedInOnMainActivity() {
    backend.blankSession();
    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context())).get();
    shadowOf(main).clickMenuItem(R.id.login_signup);
    Intent loginSignup = Backend.nextStarted();
    assertEquals(LoginSignupActivity.class.getName(), loginSignup.getComponent().getClassName());
    LoginSignupActivity chooser = Backend.start(LoginSignupActivity.class, loginSignup).get();
    chooser.findViewById(R.id.login_button).performClick();
    Intent auth = Backend.nextStarted();
    AuthActivity screen = Backend.start(AuthActivity.class, auth).get();
    WebView page = webView(screen);
    // The page URL is the backend's OAuth login endpoint, with the code response type, the client
    // ID and the callback as redirect URI.
    assertEquals(backend.server.baseUrl() + "oauth/login?response_type=code&client_id=YOUR_CLIENT_ID"
        + "&redirect_uri=http://0.0.0.0/callback", shadowOf(page).getLastLoadedUrl());

    // The page's form redirects to the callback with the code the backend issued.
    String code = backend.loginCode("fan@example.com", "secret");
    // True means the client handled the callback itself instead of letting the WebView load it.
    assertTrue(client(page).shouldOverrideUrlLoading(page, "http://0.0.0.0/callback?code=" + code));

    // The code exchange happens in the background, so the test waits until MainActivity has been
    // started.
    assertTrue(Backend.waitFor(() -> shadowOf(Backend.app()).peekNextStartedActivity() != null));
    assertEquals(MainActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
    assertEquals(Session.State.LOGGED_IN, session());
  }

  @Test
  public void signingUpInTheFirstTimeFlowHandsTheResultBackToTheFlow() {
    backend.blankSession();
    AuthActivity screen = Backend.start(AuthActivity.class,
        AuthActivity.buildIntent(Backend.context(), "signup", true)).get();
    WebView page = webView(screen);
    assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(backend.server.baseUrl() + "oauth/signup?"));

    String code = backend.signupCode("new@example.com", "pw");
    client(page).shouldOverrideUrlLoading(page, "http://0.0.0.0/callback?code=" + code);

    // In this flow the screen finishes with RESULT_OK and starts nothing, leaving the caller's
    // flow to continue.
    assertTrue(Backend.waitFor(screen::isFinishing));
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertEquals(Session.State.LOGGED_IN, session());
    assertNull(Backend.nextStarted());
  }

  @Test
  public void aCodeTheBackendRejectsShowsTheErrorDialogAndStaysAnonymous() {
    backend.blankSession();
    AuthActivity screen = Backend.start(AuthActivity.class,
        AuthActivity.buildIntent(Backend.context(), "login", false)).get();
    WebView page = webView(screen);
    // No backend ever issued this code, so the exchange is refused and the session stays blank.
    client(page).shouldOverrideUrlLoading(page, "http://0.0.0.0/callback?code=never-issued");

    assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(Backend.visibleText(dialog.getWindow().getDecorView())
        .contains(screen.getString(R.string.fragment_login_signup_default_error)));
    assertEquals(Session.State.LOGGED_IN_BLANK, session());
    assertNull(Backend.nextStarted());
  }

  @Test
  public void aPageThatFailsOrAnErrorRedirectIsToldAndLogsNothingIn() {
    backend.blankSession();
    AuthActivity screen = Backend.start(AuthActivity.class,
        AuthActivity.buildIntent(Backend.context(), "login", false)).get();
    WebView page = webView(screen);

    // A load error replaces the page with about:blank and shows the network error toast.
    client(page).onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "host lookup failed",
        shadowOf(page).getLastLoadedUrl());
    assertEquals("about:blank", shadowOf(page).getLastLoadedUrl());
    assertEquals(screen.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());

    // An error redirect returns false, and the toast shows the decoded error_description:
    // "Access%20denied" becomes "Access denied".
    assertFalse(client(page).shouldOverrideUrlLoading(page,
        "http://0.0.0.0/callback?error=access_denied&error_description=Access%20denied"));
    assertEquals("Access denied", ShadowToast.getTextOfLatestToast());
    assertEquals(Session.State.LOGGED_IN_BLANK, session());
  }

  private static Session.State session() {
    return Backend.component().sessionRepository().getSession().getState();
  }

  private static WebViewClient client(WebView page) {
    return shadowOf(page).getWebViewClient();
  }

  /**
   * Searches the fragment container's view tree, since the WebView sits somewhere inside the
   * fragment's layout.
   */
  static WebView webView(Activity screen) {
    return find(screen.findViewById(R.id.main_fragment));
  }

  /**
   * Depth-first search that returns the first WebView found, or null if there is none; the loop
   * condition stops at once for views that are not ViewGroups.
   */
  private static WebView find(View view) {
    if (view instanceof WebView) return (WebView) view;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      WebView found = find(((ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }
}
