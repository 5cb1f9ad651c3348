/*
 * Runs the repositories against the Backend rule: a blank session is created, then an artist is
 * fetched through the network stack.
 */
package com.welletec.repository;

import static org.junit.Assert.assertEquals;

import com.welletec.repository.source.session.Session;
import com.welletec.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkStackTest {
  /**
   * Must be public and annotated for JUnit to apply the rule around each test.
   */
  @Rule public Backend backend = new Backend();

  @Test
  public void blankSessionThenArtistFromTheBackend() {
    Session session = backend.blankSession();
    SessionRepository sessions = Backend.component().sessionRepository();
    assertEquals(Session.State.LOGGED_IN_BLANK, sessions.getSession().getState());
    // The repository holds the same token the rule created, so later requests carry it.
    assertEquals(session.getAuthToken(), sessions.getSession().getAuthToken());

    // toBlocking().single() waits for exactly one response and throws if there are none or
    // several.
    assertEquals("Northern Lanterns", Backend.component().artistRepository().getArtist("1")
        .toBlocking().single().resultsPage().results().artist().displayName());
  }
}
