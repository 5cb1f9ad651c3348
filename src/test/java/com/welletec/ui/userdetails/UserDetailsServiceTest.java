/*
 * Runs UserDetailsService with a logged-in and an anonymous session. It checks what user id
 * UserRepository ends up storing and that the service stops itself either way. start builds the
 * service with its explicit intent, creates it and delivers one start command with flags 0 and
 * start id 1.
 */
package com.welletec.ui.userdetails;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welletec.repository.UserRepository;
import com.welletec.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class UserDetailsServiceTest {
  @Rule public Backend backend = new Backend();

  @Test
  public void theLoggedInUsersIdIsStoredForAnalytics() {
    backend.loggedIn();
    ServiceController<UserDetailsService> service = start();
    // 1001: the known account's id on the backend replacement
    assertTrue(Backend.waitFor(() -> "1001".equals(users().getUserId())));
    // Once the work is done, the service must have stopped itself.
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
  }

  @Test
  public void anAnonymousSessionStoresNoId() {
    backend.blankSession();
    // With no user the service still stops itself, and no id is stored.
    assertTrue(shadowOf(start().get()).isStoppedBySelf());
    assertNull(users().getUserId());
  }

  private static UserRepository users() {
    return Backend.component().userRepository();
  }

  private static ServiceController<UserDetailsService> start() {
    return Robolectric.buildService(UserDetailsService.class,
        new Intent(Backend.app(), UserDetailsService.class)).create().startCommand(0, 1);
  }
}
