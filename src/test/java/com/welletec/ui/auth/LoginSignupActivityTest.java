/*
 * Drives LoginSignupActivity's Facebook and Spotify sign-ins without either app. Each test clicks
 * a sign-in button and takes the started intent. It then feeds the activity the result the
 * provider would return, and checks that the token or code is exchanged with the test backend and
 * MainActivity opens. If the email permission is declined, the error dialog shows and the session
 * stays anonymous. The Facebook result is built through the SDK's own result factory so it matches
 * the request the SDK is waiting for.
 */
package com.welletec.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.welletec.R;
import com.welletec.repository.source.session.Session;
import com.welletec.testing.Backend;
import com.welletec.ui.main.MainActivity;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginSignupActivityTest {
  @Rule public Backend backend = new Backend();

  @Test
  public void facebookSignInExchangesItsTokenAndOpensMainActivity() throws Exception {
    backend.blankSession();
    ActivityController<LoginSignupActivity> screen = Backend.start(LoginSignupActivity.class,
        LoginSignupActivity.buildIntent(Backend.context()));
    screen.get().findViewById(R.id.signup_with_facebook_button).performClick();
    Intent facebook = Backend.nextStarted();
    assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());

    // Facebook's sign-in answers the SDK's activity with a token holding the asked permissions.
    screen.pause().stop();
    // The result arrives while the activity is stopped and is handled as it restarts, as happens
    // when Facebook's screen has covered it.
    shadowOf(screen.get()).receiveResult(facebook, Activity.RESULT_OK, facebookAnswer(facebook));
    screen.restart().start().resume();

    assertTrue(Backend.waitFor(() -> shadowOf(Backend.app()).peekNextStartedActivity() != null));
    assertEquals(MainActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
    assertEquals(Session.State.LOGGED_IN, Backend.component().sessionRepository().getSession().getState());
  }

  @Test
  public void spotifySignInSwapsItsCodeExchangesTheTokensAndOpensMainActivity() {
    backend.blankSession();
    ActivityController<LoginSignupActivity> screen = Backend.start(LoginSignupActivity.class,
        LoginSignupActivity.buildIntent(Backend.context()));
    screen.get().findViewById(R.id.signup_with_spotify_button).performClick();
    Intent spotify = Backend.nextStarted();
    // The Spotify login must be told to redirect back to the app's own callback URI, the one the
    // result carries below.
    assertEquals("welletec://spotify-callback", spotify.getStringExtra("redirect_uri"));

    screen.pause().stop();
    shadowOf(screen.get()).receiveResult(spotify, Activity.RESULT_OK,
        new Intent().setData(Uri.parse("welletec://spotify-callback?code=spotify-code")));
    screen.restart().start().resume();

    assertTrue(Backend.waitFor(() -> shadowOf(Backend.app()).peekNextStartedActivity() != null));
    assertEquals(MainActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
    assertEquals(Session.State.LOGGED_IN, Backend.component().sessionRepository().getSession().getState());
  }

  @Test
  public void aFacebookSignInWithoutTheEmailPermissionShowsItsErrorAndStaysAnonymous() throws Exception {
    backend.blankSession();
    ActivityController<LoginSignupActivity> screen = Backend.start(LoginSignupActivity.class,
        LoginSignupActivity.buildIntent(Backend.context()));
    screen.get().findViewById(R.id.signup_with_facebook_button).performClick();
    Intent facebook = Backend.nextStarted();
    // Declining "email" makes the token lack that permission; pausing and resuming then runs the
    // path that reacts to the result.
    shadowOf(screen.get()).receiveResult(facebook, Activity.RESULT_OK, facebookAnswer(facebook, "email"));
    screen.pause().resume();

    assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(Backend.visibleText(dialog.getWindow().getDecorView())
        .contains(screen.get().getString(R.string.fragment_login_signup_facebook_no_email_error)));
    // Nothing is started and the session stays blank, so the sign-in was stopped before any
    // exchange.
    assertNull(Backend.nextStarted());
    assertEquals(Session.State.LOGGED_IN_BLANK, Backend.component().sessionRepository().getSession().getState());
  }

  /** The result FacebookActivity hands back for the login request it was started with. */
  private static Intent facebookAnswer(Intent started, String... declined) throws Exception {
    // The request comes from the intent the SDK started, so the result answers the exact login
    // request it is waiting for.
    Parcelable request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
    // The token grants user_friends, email and user_likes unless any are passed as declined; the
    // null arguments leave its expiry and refresh fields unset.
    AccessToken token = new AccessToken("facebook-token", FacebookSdk.getApplicationId(), "facebook-user",
        Arrays.asList("user_friends", "email", "user_likes"), Arrays.asList(declined),
        AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
    // The factory is looked up by reflection, and setAccessible lets the call go through even if
    // the method is not public.
    Method success = Class.forName("com.facebook.login.LoginClient$Result")
        .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
    success.setAccessible(true);
    // The result is placed under the extra key the SDK reads when FacebookActivity returns.
    return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) success.invoke(null, request, token));
  }
}
