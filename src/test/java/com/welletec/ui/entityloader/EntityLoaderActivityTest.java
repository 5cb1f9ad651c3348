/*
 * Starts EntityLoaderActivity with intents from its own factory methods and checks the page it
 * opens, or the toast it shows when an entity cannot be loaded. loaded starts the activity, waits
 * until it finishes itself and returns the next started intent; that intent is null when nothing
 * was opened. The Backend rule sets up the session and serves the data, and stopping its server
 * shows what is answered from the local database.
 */
package com.welletec.ui.entityloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welletec.R;
import com.welletec.model.Artist;
import com.welletec.model.Event;
import com.welletec.testing.Backend;
import com.welletec.ui.artist.ArtistActivity;
import com.welletec.ui.event.EventActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EntityLoaderActivityTest {
  @Rule public Backend backend = new Backend();

  private static Intent loaded(Intent loader) {
    ActivityController<EntityLoaderActivity> screen = Backend.start(EntityLoaderActivity.class, loader);
    assertTrue(Backend.waitFor(() -> screen.get().isFinishing()));
    return Backend.nextStarted();
  }

  @Test
  public void eventByIdWithAnAttendanceOpensTheEventPage() {
    backend.loggedIn();
    Intent loader = EntityLoaderActivity.buildIntentForEvent(Backend.context(), "1005")
        .putExtra(EntityLoaderActivity.ATTENDANCE_TYPE, "track_event");
    Intent page = loaded(loader);
    assertEquals(EventActivity.class.getName(), page.getComponent().getClassName());
    assertEquals("1005", ((Event) Parcels.unwrap(page.getParcelableExtra("event"))).id());
    // The track_event attendance passed to the loader is expected to be stored as i_might_go for
    // event 1005.
    assertEquals("i_might_go", Backend.component().userRepository().getEventAttendance(":me", "1005")
        .toBlocking().single().resultsPage().results().tracking().attendance());
  }

  @Test
  public void eventsComeFromTheLocalDatabaseFirstAndAnUnknownOneIsNotFound() {
    backend.blankSession();
    Backend.component().metroAreaRepository().getEventsAtLocation("28714", 1).toBlocking().single();
    // Fetching the metro area's events first stores event 1005 locally, so it still loads with the
    // server stopped. Event 1001 was never stored, so it ends with no page and a network error
    // toast.
    backend.server.stop();
    Intent page = loaded(EntityLoaderActivity.buildIntentForEvent(Backend.context(), "1005"));
    assertEquals("1005", ((Event) Parcels.unwrap(page.getParcelableExtra("event"))).id());

    assertEquals(null, loaded(EntityLoaderActivity.buildIntentForEvent(Backend.context(), "1001")));
    assertEquals(Backend.app().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void artistByDeepLinkIdOpensTheArtistPageAndAnUnknownOneIsNotFound() {
    backend.blankSession();
    Intent page = loaded(EntityLoaderActivity.buildDeepLinkIntent(Backend.context(), EntityLoaderActivity.EntityType.ARTIST)
        .putExtra(EntityLoaderActivity.ENTITY_ID, "7"));
    assertEquals(ArtistActivity.class.getName(), page.getComponent().getClassName());
    assertEquals("Hollow Parade", ((Artist) Parcels.unwrap(page.getParcelableExtra("artist"))).displayName());

    // Artist 999 is not served, so the loader finishes without starting anything and shows
    // artist_not_found.
    assertEquals(null, loaded(EntityLoaderActivity.buildDeepLinkIntent(Backend.context(), EntityLoaderActivity.EntityType.ARTIST)
        .putExtra(EntityLoaderActivity.ENTITY_ID, "999")));
    assertEquals(Backend.app().getString(R.string.artist_not_found), ShadowToast.getTextOfLatestToast());
  }
}
