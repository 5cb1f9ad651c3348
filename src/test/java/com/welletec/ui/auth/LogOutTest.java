/*
 * Logs out through MainActivity's login_signup menu item and checks that the app falls back to a
 * new anonymous session. The user ID stored earlier from the server's user details must be
 * cleared, and the blank session must carry a different auth token.
 */
package com.welletec.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welletec.R;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.session.Session;
import com.welletec.testing.Backend;
import com.welletec.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogOutTest {
  @Rule public Backend backend = new Backend();

  @Test
  public void loggingOutFromTheMenuGetsANewAnonymousSessionAndForgetsTheUserId() {
    String token = backend.loggedIn().getAuthToken();
    UserRepository users = Backend.component().userRepository();
    // Fetching the user details stores the user ID, so the later null check proves that logout
    // cleared it.
    users.setUserDetails().toBlocking().single();
    assertNotNull(users.getUserId());

    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context())).get();
    shadowOf(main).clickMenuItem(R.id.login_signup);

    // Logout runs in the background, so the cleared ID is polled before the session is read.
    assertTrue(Backend.waitFor(() -> users.getUserId() == null));
    Session session = Backend.component().sessionRepository().getSession();
    assertEquals(Session.State.LOGGED_IN_BLANK, session.getState());
    // The new blank session gets its own token, so it must differ from the logged-in one.
    assertNotEquals(token, session.getAuthToken());
  }
}
