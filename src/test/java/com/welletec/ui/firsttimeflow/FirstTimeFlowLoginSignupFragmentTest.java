/*
 * Tests the login-or-signup step in both its variants. LOGIN_SIGNUP follows a scan that tracked
 * artists and shows their count; LOGIN_SIGNUP_NO_TRACKINGS follows one that tracked none. The step
 * starts AuthActivity with a "type" extra and the first_time_flow flag, and the flow moves on
 * according to the result it gets back.
 */
package com.welletec.ui.firsttimeflow;

import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.LOCATION_SEARCH;
import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.LOGIN_SIGNUP;
import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.LOGIN_SIGNUP_NO_TRACKINGS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welletec.R;
import com.welletec.testing.Backend;
import com.welletec.ui.auth.AuthActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Both variants of the login or sign up step: with artists tracked, and without. */
@RunWith(RobolectricTestRunner.class)
public class FirstTimeFlowLoginSignupFragmentTest {
  @Rule public Backend backend = new Backend();

  @Test
  public void signUpWithTrackedArtistsThroughSpotifySkipsTheSpotifyAndTrack20Steps() {
    backend.blankSession();
    // Storing a count of 2 gives the step a number to show; toBlocking().single() waits for the
    // write before the activity starts.
    Backend.component().firstTimeFlowRepository().setNumberArtistsTracked(2).toBlocking().single();
    Wizard wizard = new Wizard().resumeAt(LOGIN_SIGNUP);
    assertTrue(Backend.visibleText(wizard.step().getView()).contains("2"));

    wizard.click(R.id.signup_with_email_button);
    Intent auth = Backend.nextStarted();
    assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
    assertEquals("signup", auth.getStringExtra("type"));
    assertTrue(auth.getBooleanExtra("first_time_flow", false));
    backend.loggedIn();
    // A LOGIN_TYPE of "spotify" in the result makes the flow jump past SPOTIFY and TRACK20
    // straight to LOCATION_SEARCH.
    wizard.answer(auth, Activity.RESULT_OK, new Intent().putExtra("LOGIN_TYPE", "spotify"));

    assertTrue(wizard.reaches(LOCATION_SEARCH));
  }

  @Test
  public void aCancelledLoginStaysOnTheStep() {
    backend.blankSession();
    Wizard wizard = new Wizard().resumeAt(LOGIN_SIGNUP_NO_TRACKINGS);

    wizard.click(R.id.login_button);
    Intent auth = Backend.nextStarted();
    assertEquals("login", auth.getStringExtra("type"));
    // A cancelled result carries no data, so null is passed as the answer.
    wizard.answer(auth, Activity.RESULT_CANCELED, null);

    // Idling lets any handling the result posted run before the test asserts that the state did
    // not change.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(LOGIN_SIGNUP_NO_TRACKINGS, wizard.state());
  }
}
