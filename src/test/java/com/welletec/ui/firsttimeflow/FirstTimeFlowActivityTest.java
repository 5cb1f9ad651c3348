/*
 * Drives the first-time flow activity under Robolectric against the test server owned by the
 * Backend rule. The tests check that the launcher routes into the flow and that the steps advance
 * in order to the main screen. They also check that a failing step shows a dialog whose positive
 * button reruns it, and that a logged-in user bypasses the flow. Wizard starts or resumes the
 * activity and polls its FirstTimeFlowManager state. Backend.nextStarted hands back the activities
 * the app started one at a time, so each test must read them in the order the code starts them.
 */
package com.welletec.ui.firsttimeflow;

import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.DONE;
import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.LOGIN_SIGNUP_NO_TRACKINGS;
import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.OAUTH;
import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.PERMISSIONS;
import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.SCAN;
import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.SPOTIFY;
import static com.welletec.ui.firsttimeflow.FirstTimeFlowManager.State.TRACK20;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.welletec.R;
import com.welletec.activity.LauncherActivity;
import com.welletec.stubs.server.ConcertsServer;
import com.welletec.testing.Backend;
import com.welletec.ui.analyticsonboarding.AnalyticsOnboardingCompleteService;
import com.welletec.ui.auth.AuthActivity;
import com.welletec.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstTimeFlowActivityTest {
  /**
   * The rule gives each test its own server and app component; a test that restarts the server
   * assigns the new one back to backend.server.
   */
  @Rule public Backend backend = new Backend();

  @Test
  public void walksEveryStepFromTheLauncherToMainAndSavesThatItIsDone() {
    // The location and both permissions are set before the activity exists, so the location and
    // scan steps find what they need without a system dialog.
    Wizard wizard = new Wizard().deviceAt(52.52, 13.405)
        .granted(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
    // With no saved DONE state, the launcher forwards to the flow instead of the main screen.
    Backend.start(LauncherActivity.class, null);
    Intent first = Backend.nextStarted();
    assertEquals(FirstTimeFlowActivity.class.getName(), first.getComponent().getClassName());
    wizard.start(first);
    assertEquals(PERMISSIONS, wizard.state());

    wizard.click(R.id.get_started);
    // LOCATION, OAUTH, SCAN (an empty library), PUSH and REFERRER run on their own.
    assertTrue(wizard.reaches(LOGIN_SIGNUP_NO_TRACKINGS));
    wizard.click(R.id.login_button);
    Intent auth = Backend.nextStarted();
    assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
    // The session becomes a full login before the result is delivered, because the step reads the
    // session when AuthActivity's answer arrives.
    backend.loggedIn();
    wizard.answer(auth, Activity.RESULT_OK, new Intent());
    assertTrue(wizard.reaches(SPOTIFY));
    wizard.click(R.id.no_spotify);
    assertTrue(wizard.reaches(TRACK20));
    // Tapping done raises a dialog, which is left through its negative button so the flow can move
    // on.
    wizard.click(R.id.done);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

    // LOCATION_SEARCH is skipped: the location step found the metro area.
    assertTrue(wizard.reaches(DONE));
    // Reaching DONE starts the main activity and queues the completion service checked next.
    assertEquals(MainActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
    // startedServices drains the queue of started services, so it is read only once.
    assertTrue(startedServices().contains(AnalyticsOnboardingCompleteService.class.getName()));
    // A second launch proves DONE was persisted, since the launcher now goes straight to the main
    // screen.
    Backend.start(LauncherActivity.class, null);
    assertEquals(MainActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
  }

  @Test
  public void aFailingStepOffersRetryWhichRunsItAgain() throws Exception {
    // The port is read before stopping so the restarted server listens at the address the app's
    // client already uses.
    int port = Uri.parse(backend.server.baseUrl()).getPort();
    backend.server.stop();
    // With the server down, the anonymous session request of the OAUTH step fails and raises the
    // error dialog.
    Wizard wizard = new Wizard().resumeAt(OAUTH);

    assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // No session, no way on: the OAUTH step can't be skipped.
    assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
    assertEquals(OAUTH, wizard.state());

    // Restarting on the same port makes the retry, pressed next, succeed.
    backend.server = ConcertsServer.start(port);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertTrue(wizard.reaches(SCAN));
    // A non-null token shows the rerun step stored a session.
    assertNotNull(Backend.component().sessionRepository().getSession().getAuthToken());
  }

  @Test
  public void aLoggedInUserSkipsTheWholeFlow() {
    backend.loggedIn();
    Backend.start(LauncherActivity.class, null);

    assertEquals(MainActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
    // Besides skipping to the main screen, the launcher stores DONE, so later launches skip the
    // flow too.
    assertEquals(DONE, Backend.component().firstTimeFlowRepository().getState());
  }

  @Test
  public void theRetryDialogComesBackAfterTheScreenIsRecreated() {
    backend.server.stop();
    Wizard wizard = new Wizard().resumeAt(OAUTH);
    assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null));

    // Clearing the recorded dialog means the next wait passes only on a dialog shown after
    // recreation.
    ShadowDialog.reset();
    wizard.controller.recreate();

    assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    assertEquals(OAUTH, wizard.state());
  }

  /**
   * Drains Robolectric's queue of started service intents and joins their class names one per
   * line, skipping intents without an explicit component. Each call consumes what it reads, so a
   * second call sees only services started after the first.
   */
  private static String startedServices() {
    StringBuilder names = new StringBuilder();
    for (Intent i; (i = shadowOf(Backend.app()).getNextStartedService()) != null; ) {
      if (i.getComponent() != null) names.append(i.getComponent().getClassName()).append('\n');
    }
    return names.toString();
  }
}
