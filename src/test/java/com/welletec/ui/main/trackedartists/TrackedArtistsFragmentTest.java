/*
 * Checks the tracked-artists tab in MainActivity: picking artists in multi-select with a long
 * press and then clicks, deleting them from the action bar, and the add button. The result is
 * verified through UserRepository rather than the list, so the deletion must reach the backend.
 */
package com.welletec.ui.main.trackedartists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welletec.R;
import com.welletec.repository.UserRepository;
import com.welletec.testing.Backend;
import com.welletec.ui.artistsearchrecommendation.ArtistSearchRecommendationActivity;
import com.welletec.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tall screen keeps all three tracked artists laid out, so each name can be found as a view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TrackedArtistsFragmentTest {
  @Rule public Backend backend = new Backend();

  private static View tab(MainActivity main) {
    return main.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof TrackedArtistsFragment).findFirst().get().getView();
  }

  @Test
  public void artistsTabUntracksTheArtistsPickedInMultiSelect() {
    backend.loggedIn();
    UserRepository users = Backend.component().userRepository();
    // One call tracks all three artists from the comma-separated id list.
    users.trackArtist(UserRepository.ME, "1,2,3").toBlocking().single();
    // Tab position 2 opens the tracked-artists tab.
    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context(), 2)).get();
    assertTrue(Backend.waitFor(() -> Backend.visibleText(tab(main)).contains("Static Orchard")));

    // The long press starts multi-select on the first row; further rows join the selection by
    // plain clicks.
    Backend.rowOf(Backend.viewWithText(tab(main), "Northern Lanterns")).performLongClick();
    Backend.click(Backend.rowOf(Backend.viewWithText(tab(main), "Static Orchard")));
    // action_delete is looked up from the activity rather than from the tab's view.
    Backend.click(main.findViewById(R.id.action_delete));

    // With two of three untracked, exactly one must remain. Since the next line expects id "2",
    // the two picked names belong to ids "1" and "3".
    assertTrue(Backend.waitFor(() -> users.getTrackedArtists(UserRepository.ME, 1).toBlocking().single()
        .resultsPage().results().artists().size() == 1));
    assertEquals("2", users.getTrackedArtists(UserRepository.ME, 1).toBlocking().single().resultsPage().results().artists().get(0).id());

    Backend.click(main.findViewById(R.id.artists_fab));
    assertEquals(ArtistSearchRecommendationActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
  }
}
