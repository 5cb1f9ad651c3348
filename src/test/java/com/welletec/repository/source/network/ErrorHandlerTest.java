/*
 * Two Robolectric tests of how the app reacts when the server refuses it, run against the Backend
 * rule's local server. The first test stores a session whose token the server rejects, then starts
 * the activity feed. It polls the main looper until the logged-out dialog appears, and checks that
 * the log-out dialog was attached on the way, that the session fell back to a blank logged-in one,
 * and that the dialog's positive button opens login and signup. The second test logs in, stops the
 * server and shows the log-out dialog, which has to close on its own.
 */
package com.welletec.repository.source.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.welletec.WelletecApp;
import com.welletec.repository.source.session.Session;
import com.welletec.repository.source.session.SessionManager;
import com.welletec.testing.Backend;
import com.welletec.ui.activityfeed.ActivityFeedActivity;
import com.welletec.ui.auth.LogOutDialogFragment;
import com.welletec.ui.auth.LoggedOutDialogFragment;
import com.welletec.ui.auth.LoginSignupActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {
  /**
   * Before each test the rule starts the server and points the app's host settings at it. After
   * the test it stops the server.
   */
  @Rule public Backend backend = new Backend();

  @Test
  public void rejectedTokenShowsTheLogOutDialogWhichGetsANewAnonymousSession() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // A token the backend never issued: it answers 401 with WWW-Authenticate.
    new SessionManager(context).setSessionLoggedIn("stale-token").toBlocking().single();

    // The activity is only built here, not set up, so the lifecycle callback below is registered
    // before any fragment attaches.
    ActivityController<ActivityFeedActivity> screen = Robolectric.buildActivity(ActivityFeedActivity.class);
    FragmentManager fragments = screen.get().getSupportFragmentManager();
    List<Fragment> attached = new ArrayList<>();
    // The log-out dialog can attach and be removed before the polling loop looks, so every
    // attached fragment is recorded. The false argument limits the callback to fragments of this
    // manager, not their child fragments.
    fragments.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
      @Override public void onFragmentAttached(FragmentManager fm, Fragment f, Context c) {
        attached.add(f);
      }
    }, false);
    screen.setup();
    // This allows at most 100 rounds of 50 ms, about 5 s. The sleep gives the network call time on
    // its own thread, and idle() runs the main-thread work it posts. The loop stops as soon as the
    // logged-out dialog is found.
    for (int i = 0; i < 100 && fragments.findFragmentByTag(LoggedOutDialogFragment.class.getName()) == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }

    // By now the log-out dialog may already be gone, so the list kept by the callback is what
    // shows it was attached.
    assertTrue(attached.stream().anyMatch(f -> f instanceof LogOutDialogFragment));
    assertNotNull(fragments.findFragmentByTag(LoggedOutDialogFragment.class.getName()));
    Session session = ((WelletecApp) context).getComponent().sessionRepository().getSession();
    assertEquals(Session.State.LOGGED_IN_BLANK, session.getState());

    // The logged-out dialog offers logging in again.
    LoggedOutDialogFragment loggedOut =
        (LoggedOutDialogFragment) fragments.findFragmentByTag(LoggedOutDialogFragment.class.getName());
    ((AlertDialog) loggedOut.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling runs the click's posted work, so the started activity has been recorded before it is
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(LoginSignupActivity.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aLogOutThatCannotReachTheServerClosesItsDialog() {
    backend.loggedIn();
    FragmentManager fragments = Backend.start(ActivityFeedActivity.class,
        new Intent(Backend.app(), ActivityFeedActivity.class)).get().getSupportFragmentManager();
    // The server is stopped only after the activity is up, so the dialog's log-out request is the
    // call that cannot connect.
    backend.server.stop();
    String tag = LogOutDialogFragment.class.getName();
    new LogOutDialogFragment().show(fragments, tag);
    // show() commits its transaction later, so pending transactions run here to make the dialog
    // findable by its tag right away.
    fragments.executePendingTransactions();
    assertNotNull(fragments.findFragmentByTag(tag));

    // waitFor keeps running main-thread work for up to 10 s until the dialog has removed itself.
    assertTrue(Backend.waitFor(() -> fragments.findFragmentByTag(tag) == null));
  }
}
