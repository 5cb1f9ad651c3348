/*
 * Checks which screen LauncherActivity starts, depending on whether the first-time flow is
 * complete and on the app version stored in shared preferences. Each test first sets that state
 * through Backend's component or SharedPreferencesClient, then calls launch, which builds the
 * activity from the package's launch intent and hands back the intent it started.
 */
package com.welletec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.welletec.repository.source.SharedPreferencesClient;
import com.welletec.testing.Backend;
import com.welletec.ui.firsttimeflow.FirstTimeFlowActivity;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

  /**
   * Static and set by every launch call, so a test can still inspect the activity after launch has
   * returned only the started intent.
   */
  private static LauncherActivity launcher;

  /**
   * Uses the same launch intent the home screen would send, runs the full setup lifecycle, then
   * waits for a recorded activity start before taking it, so the test does not read before
   * LauncherActivity has chosen a screen.
   */
  private static Intent launch() {
    Context context = Backend.context();
    launcher = Robolectric.buildActivity(LauncherActivity.class,
        context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
    Backend.waitFor(() -> shadowOf(Backend.app()).peekNextStartedActivity() != null);
    return Backend.nextStarted();
  }

  @Test
  public void firstStartOpensTheFirstTimeFlow() {
    // No state is set here, so the first-time flow counts as not done.
    assertEquals(FirstTimeFlowActivity.class.getName(), launch().getComponent().getClassName());
  }

  @Test
  public void onceTheFirstTimeFlowIsDoneOpensMain() {
    Backend.component().firstTimeFlowRepository().setFirstTimeFlowComplete();

    Intent started = launch();

    assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(0, started.getIntExtra("tab_key", -1));
    // Back from the main screen leaves the app instead of returning to the launcher.
    assertTrue(launcher.isFinishing());
  }

  @Test
  public void anUpgradeFromAnOlderVersionMigratesBeforeTheChoice() {
    // Version 81 stored the finished first-time flow as this state.
    new SharedPreferencesClient(Backend.context()).setAppOsVersion("3.8 (81)||||9");
    // With the older stored version and this saved state, the launcher must migrate before
    // deciding: main opens, the repository now reports the flow complete, and the artist tutorial
    // is marked dismissed.
    Backend.component().firstTimeFlowRepository().saveStateAsync(FirstTimeFlowManager.State.values()[7]);

    assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    assertTrue(Backend.component().firstTimeFlowRepository().isFirstTimeFlowComplete());
    assertTrue(Backend.component().userRepository().hasDismissedArtistTutorial());
  }
}
