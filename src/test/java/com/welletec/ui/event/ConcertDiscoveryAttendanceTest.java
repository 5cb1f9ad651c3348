/*
 * Checks that the Going box on an event card in the main screen's discovery tab stores the user's
 * attendance on the backend, and that a second click clears it. The test first waits for the Top
 * picks section, then clicks Going. It reads the stored attendance back through
 * EventActivityTest.attendance, which returns null once the attendance is gone.
 */
package com.welletec.ui.event;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welletec.R;
import com.welletec.testing.Backend;
import com.welletec.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Attendance marked from the discovery tab's event cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ConcertDiscoveryAttendanceTest {
  @Rule public Backend backend = new Backend();

  @Test
  public void goingOnACardMarksTheEventAndUncheckingRemovesIt() {
    backend.loggedIn();
    Backend.component().userRepository().trackArtist(":me", "3").toBlocking().single();
    View tab = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context())).get()
        .findViewById(android.R.id.content);
    assertTrue(Backend.waitFor(() -> Backend.viewWithText(tab, "Top picks for you") != null));
    // The first card's check box is in Top picks: Northern Lanterns at Brixton Academy.
    Backend.click(tab, "Going");
    // The first click is expected to store i_might_go rather than im_going. The snackbar must
    // appear before the second click, which removes the attendance so the lookup returns null.
    assertTrue(Backend.waitFor(() -> "i_might_go".equals(EventActivityTest.attendance("1001"))));
    assertTrue(Backend.waitFor(() -> tab.findViewById(R.id.snackbar_text) != null));
    Backend.click(tab, "Going");
    assertTrue(Backend.waitFor(() -> EventActivityTest.attendance("1001") == null));
  }
}
