/*
 * Drives the activity feed end to end against the test backend. A logged-in MainActivity shows the
 * feed menu item marked as having new items. Opening the feed lists its items with their age and
 * type, and reports the newest item ID as seen both to the server and to local storage; the menu
 * title then loses its mark. The second test seeds the server's last-seen ID before the feed
 * manager fetches, so its has-new-content stream emits a single false.
 */
package com.welletec.ui.activityfeed;

import static com.welletec.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;

import com.welletec.R;
import com.welletec.repository.UserRepository;
import com.welletec.testing.Backend;
import com.welletec.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityFeedActivityTest {
  @Rule public Backend backend = new Backend();

  @Test
  public void menuOpensTheFeedWhichListsItsItemsWithTheirAgeMarksThemSeenAndClearsTheBadge() {
    backend.loggedIn();
    // Keeps the controller rather than the activity so the test can pause MainActivity and later
    // resume it around the feed screen.
    ActivityController<MainActivity> main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.app()));
    assertTrue(waitFor(() -> "Activity feed (new items)".equals(feedMenuTitle(main))));

    assertTrue(shadowOf(main.get()).clickMenuItem(R.id.activity_feed));
    Intent feed = Backend.nextStarted();
    assertEquals(ActivityFeedActivity.class.getName(), feed.getComponent().getClassName());
    // Pausing main mirrors what the system does when another activity covers it, so the later
    // resume follows a real pause.
    main.pause();
    ActivityController<ActivityFeedActivity> screen = Backend.start(ActivityFeedActivity.class, feed);
    assertTrue(waitFor(() -> Backend.visibleText(screen.get().findViewById(R.id.recycler_view)).matches(
        "Festival season is here\n.*\n5 hours ago · News\nNorthern Lanterns\n.*\n1 day ago · Concert announced\nTrack\n"
            + "Velvet Harbour\n.*\n1 week ago · Concert announced\nBuy tickets\nTrack\n")));
    // 9003 is the item ID the feed screen reports as seen. The server copy is polled because the
    // report is sent in the background, and the stored copy is checked only once the server has
    // it.
    assertTrue(waitFor(() -> serverLastSeen() == 9003L));
    assertEquals(9003L, Backend.component().userRepository().getStoredActivityFeedLastSeen());

    // Tearing the feed screen down and resuming main lets main rebuild its menu from the now-seen
    // state.
    screen.pause().stop().destroy();
    main.resume();
    assertTrue(waitFor(() -> "Activity feed".equals(feedMenuTitle(main))));
  }

  @Test
  public void theBadgeStaysOffWhenTheServerHasSeenTheNewestItem() {
    backend.loggedIn();
    // lastOrDefault(null) blocks until the update completes even if it emits nothing, so the
    // server already holds 9003 before the manager asks.
    Backend.component().userRepository().setActivityFeedLastSeen(9003L, UserRepository.ME).toBlocking().lastOrDefault(null);
    ActivityFeedManager manager = Backend.component().activityFeedManager();
    List<Boolean> badge = new ArrayList<>();
    // Subscribing before triggering the request captures the first emission; the singleton-list
    // check then proves exactly one false arrived and no true.
    manager.getHasNewContentObservable().subscribe(badge::add);
    manager.triggerRequest(false);
    assertTrue(waitFor(() -> !badge.isEmpty()));
    assertEquals(Collections.singletonList(false), badge);
  }

  private static String feedMenuTitle(ActivityController<MainActivity> main) {
    MenuItem item = shadowOf(main.get()).getOptionsMenu().findItem(R.id.activity_feed);
    return String.valueOf(item.getTitle());
  }

  private static Long serverLastSeen() {
    return Backend.component().userRepository().getActivityFeed(UserRepository.ME).toBlocking().single()
        .resultsPage().results().activityFeed().lastSeenFeedItemId();
  }
}
