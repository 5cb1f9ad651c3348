/*
 * Checks that the main menu's library scan tracks every artist found in the device music library.
 * The read permission is granted and the first-time flow marked complete before MainActivity
 * starts. The end of the scan is detected by any toast appearing, and the tracked artist names are
 * then read from Backend.
 */
package com.welletec.ui.scandialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.welletec.R;
import com.welletec.model.Artist;
import com.welletec.testing.Backend;
import com.welletec.testing.MusicLibrary;
import com.welletec.ui.main.MainActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanLibraryDialogFragmentTest {
  @Rule public Backend backend = new Backend();

  @Test
  public void theMenusScanTracksTheLibrarysArtists() {
    backend.loggedIn();
    Backend.component().firstTimeFlowRepository().setFirstTimeFlowComplete();
    // Granting the read permission up front lets the scan read the library that is seeded next.
    shadowOf(Backend.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    // Seeds the music library with exactly these two artists.
    MusicLibrary.holding("Cassia Bloom", "Paper Comets");
    ActivityController<MainActivity> main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.app()));

    assertTrue(shadowOf(main.get()).clickMenuItem(R.id.scan_library));

    assertTrue(Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
    // The names come back as one comma-separated string, in this order.
    assertEquals("Cassia Bloom, Paper Comets", Backend.trackedArtistNames());
    // Ends the activity's lifecycle before the test returns.
    main.pause().stop().destroy();
  }
}
