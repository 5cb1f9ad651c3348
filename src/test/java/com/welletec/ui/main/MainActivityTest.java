/*
 * Tests MainActivity for a logged-in user. It covers tab selection from the launch intent, the
 * services the activity starts and the rate dialog's launch counter. It also covers the snackbar
 * shown after first-time tracked locations, and the metro area button, which opens a picker among
 * several tracked areas or the tracked-locations screen for a single one. The h1600dp qualifier
 * gives a tall screen, so the views lay out enough content for the text checks.
 */
package com.welletec.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.welletec.repository.UserRepository;
import com.welletec.testing.Backend;
import com.welletec.ui.firsttimetrackedlocations.FirstTimeTrackedLocationsService;
import com.welletec.ui.locationpicker.LocationPickerActivity;
import com.welletec.ui.scandialog.SpotifyDialogFragment;
import com.welletec.ui.trackedlocations.TrackedLocationsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MainActivityTest {
  @Rule public Backend backend = new Backend();

  /**
   * Joins the visible text of the whole window, which the tests search with newlines between
   * items.
   */
  private static String text(MainActivity main) {
    return Backend.visibleText(main.getWindow().getDecorView());
  }

  @Test
  public void freshStartOpensTheAskedTabStartsItsServicesAndRunsTheSpotifyAction() {
    backend.loggedIn();
    // The test asserts the pager at index 2 and sees the Spotify action run by a
    // SpotifyDialogFragment being added.
    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context(), 2, 1)).get();

    assertEquals(4, main.tabLayout.getTabCount());
    assertEquals(2, main.pager.getCurrentItem());
    assertTrue(text(main).contains("Discover\nMy plans\nArtists\nNear you\n"));
    List<String> services = new ArrayList<>();
    // Services are collected in the order they were started, and the list below is compared in
    // that order.
    for (Intent i; (i = shadowOf(Backend.app()).getNextStartedService()) != null; ) services.add(i.getComponent().getShortClassName());
    assertEquals(List.of(".ui.versionreporter.VersionReporterService", ".ui.userdetails.UserDetailsService",
        ".ui.firsttimetrackedlocations.FirstTimeTrackedLocationsService",
        ".ui.artistsearchrecommendation.ArtistSearchRecommendationService"), services);
    assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SpotifyDialogFragment));
  }

  @Test
  public void theRateDialogComesAtTheFifthLaunchAndItsRateButtonOpensTheStore() {
    backend.loggedIn();
    UserRepository users = Backend.component().userRepository();
    // With the count at 3, the first start makes it 4 and shows nothing; the second start shows
    // the dialog and resets the count to 0.
    users.setLaunchTimes(3);
    Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context()));
    assertNull(ShadowDialog.getLatestDialog());

    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context())).get();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(0, users.getLaunchTimes());
    // The positive button opens the store page, and the app afterwards no longer asks to show the
    // dialog.
    Backend.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals("https://play.google.com/store/apps/details?id=com.welletec", shadowOf(main).getNextStartedActivity().getDataString());
    assertFalse(users.shouldShowRateDialog(0, 0));
  }

  @Test
  public void firstTimeTrackedLocationsShowASnackbarWhoseButtonOpensTheMetroAreaTab() {
    backend.loggedIn();
    // The location is tracked before main starts so the service run below finds it.
    Backend.component().userRepository().trackLocation(UserRepository.ME, "24426", true).toBlocking().single();
    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context())).get();

    // The service runs by hand after main is up, so the activity is there to show its snackbar.
    Robolectric.buildService(FirstTimeTrackedLocationsService.class).create().startCommand(0, 1);
    assertTrue(Backend.waitFor(() -> text(main).contains("We added London as your location")));
    Backend.click(main.coordinatorLayout.findViewById(android.support.design.R.id.snackbar_action));
    // The snackbar's action moves the pager to index 3, the metro area tab.
    assertEquals(3, main.pager.getCurrentItem());
  }

  @Test
  public void metroAreaButtonPicksAmongTheTrackedAreasAndTheTabShowsThePickedOne() {
    backend.loggedIn();
    UserRepository users = Backend.component().userRepository();
    users.trackLocation(UserRepository.ME, "24426", true).toBlocking().single();
    users.trackLocation(UserRepository.ME, "28714", true).toBlocking().single();
    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context(), 3)).get();
    // The count of tracked areas loads asynchronously, so the test waits for both.
    assertTrue(Backend.waitFor(() -> main.getMetroAreaCount() == 2));

    Backend.click(main.metroAreaFab);
    ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(LocationPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
    // The picker is started as a real activity from the captured intent, since the shadow only
    // records the start.
    LocationPickerActivity pick = Backend.start(LocationPickerActivity.class, picker.intent).get();
    Backend.waitFor(() -> pick.findViewById(com.welletec.R.id.location_picker_list) != null);
    android.support.v7.widget.RecyclerView list = pick.findViewById(com.welletec.R.id.location_picker_list);
    assertTrue(Backend.visibleText(list).contains("Berlin"));
    // The second row is the one picked; the id asserted below shows which area it holds.
    Backend.click(list.getChildAt(1));
    Backend.waitFor(pick::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
    assertEquals("28714", shadowOf(pick).getResultIntent().getStringExtra("selected_metro_area_id"));

    // The picker's result is handed back to main by hand, as the system would on its return.
    shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
    assertTrue(Backend.waitFor(() -> text(main).contains("Glass Pilots\nTempodrom, Berlin, Germany")));
  }

  @Test
  public void metroAreaButtonWithOneAreaOpensTrackedLocations() {
    backend.loggedIn();
    Backend.component().userRepository().trackLocation(UserRepository.ME, "24426", true).toBlocking().single();
    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context(), 3)).get();
    assertTrue(Backend.waitFor(() -> main.getMetroAreaCount() == 1));

    Backend.click(main.metroAreaFab);
    // With one tracked area, the button opens TrackedLocationsActivity for a result instead of the
    // picker.
    assertEquals(TrackedLocationsActivity.class.getName(),
        shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
  }
}
