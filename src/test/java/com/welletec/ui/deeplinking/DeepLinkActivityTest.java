/*
 * Checks where DeepLinkActivity sends each kind of link. tap builds a VIEW intent for a URL,
 * asserts that the manifest resolves it to DeepLinkActivity, drives the activity through its
 * lifecycle and returns the intent it starts. open first marks the first-time flow complete, so
 * routing reaches the link's own target; the first-start test calls tap directly. The
 * DynamicLinksService shadow supplies, through its static pending field, the link a dynamic-link
 * lookup returns.
 */
package com.welletec.ui.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.welletec.R;
import com.welletec.repository.source.SharedPreferencesClient;
import com.welletec.testing.Backend;
import com.welletec.testing.DynamicLinksService;
import com.welletec.ui.Track20ArtistsActivity;
import com.welletec.ui.activityfeed.ActivityFeedActivity;
import com.welletec.ui.entityloader.EntityLoaderActivity;
import com.welletec.ui.firsttimeflow.FirstTimeFlowActivity;
import com.welletec.ui.main.MainActivity;
import com.welletec.ui.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DynamicLinksService.class)
public class DeepLinkActivityTest {

  private static Intent open(String link) {
    Backend.component().firstTimeFlowRepository().setFirstTimeFlowComplete();
    return tap(link);
  }

  /** A tap on the link, as Android resolves it through the manifest; the screen DeepLinkActivity starts for it. */
  private static Intent tap(String link) {
    Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    // Fails early if the manifest's intent filters no longer route this link to DeepLinkActivity.
    assertEquals(DeepLinkActivity.class.getName(),
        Backend.context().getPackageManager().resolveActivity(tap, 0).activityInfo.name);
    // As Android does, an activity that finishes in onCreate goes no further.
    ActivityController<DeepLinkActivity> screen = Robolectric.buildActivity(DeepLinkActivity.class, tap).create();
    if (!screen.get().isFinishing()) screen.start().postCreate(null).resume().visible();
    // A one-element array lets the lambda store the started intent, since a captured local must be
    // effectively final.
    Intent[] started = {null};
    assertTrue(Backend.waitFor(() -> (started[0] = Backend.nextStarted()) != null));
    return started[0];
  }

  /**
   * A deep-link target must be both the expected class and flagged with the IS_DEEP_LINK extra.
   */
  private static void assertOpens(Class<?> screen, Intent started) {
    assertEquals(screen.getName(), started.getComponent().getClassName());
    assertTrue(started.getBooleanExtra("DeepLinkActivity.IS_DEEP_LINK", false));
  }

  @Test
  public void eventLinkOpensTheEventLoaderWithItsIdAndQuery() {
    Intent started = open("https://www.welletec.com/festivals/summer/id/1001?attendance_type=im_going");

    assertOpens(EntityLoaderActivity.class, started);
    // The entity type travels as its ordinal in an int extra.
    assertEquals(EntityLoaderActivity.EntityType.EVENT.ordinal(), started.getIntExtra("entity_type", -1));
    assertEquals("1001", started.getStringExtra(EntityLoaderActivity.ENTITY_ID));
    // The segment after festivals becomes festival_series_id, the segment after id the entity id,
    // and the attendance_type query value the attendance type.
    assertEquals("summer", started.getStringExtra("festival_series_id"));
    assertEquals("im_going", started.getStringExtra(EntityLoaderActivity.ATTENDANCE_TYPE));
  }

  @Test
  public void artistLinkOpensTheArtistLoader() {
    Intent started = open("https://welletec.com/artists/1");

    assertOpens(EntityLoaderActivity.class, started);
    assertEquals(EntityLoaderActivity.EntityType.ARTIST.ordinal(), started.getIntExtra("entity_type", -1));
    assertEquals("1", started.getStringExtra(EntityLoaderActivity.ENTITY_ID));
  }

  @Test
  public void mainLinksOpenTheirTab() {
    Intent started = open("http://www.welletec.com/calendar/attendances");

    assertOpens(MainActivity.class, started);
    // The calendar/attendances path maps to tab 1 with action 0.
    assertEquals(1, started.getIntExtra("tab_key", -1));
    assertEquals(0, started.getIntExtra("action", -1));
  }

  @Test
  public void spotifyImportLinkOpensTheFirstTabWithTheImportAction() {
    Intent started = open("https://www.welletec.com/taste_import/spotify");

    assertOpens(MainActivity.class, started);
    // The taste_import/spotify path maps to tab 0 with action 1, the import action.
    assertEquals(0, started.getIntExtra("tab_key", -1));
    assertEquals(1, started.getIntExtra("action", -1));
  }

  @Test
  public void activityFeedLinkOpensTheFeed() {
    assertOpens(ActivityFeedActivity.class, open("welletec://activity_feed"));
  }

  @Test
  public void artistRecommendationsLinkOpensTrack20() {
    assertOpens(Track20ArtistsActivity.class, open("welletec://artist_recommendations"));
  }

  @Test
  public void shareLinkOpensTheShareSheetWithTheAppMessage() {
    Intent started = open("https://www.welletec.com/share_app");

    // The share link starts a chooser that wraps a SEND intent carrying the share_app_message
    // string as its text.
    assertEquals(Intent.ACTION_CHOOSER, started.getAction());
    Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals(Backend.context().getString(R.string.share_app_message), send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void httpLinkMatchingNoPatternOpensTheWebView() {
    Intent started = open("https://www.welletec.com/calendar/2027");

    assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
    // No pattern matches this path, so the full URL is passed unchanged in the url extra.
    assertEquals("https://www.welletec.com/calendar/2027", started.getStringExtra("url"));
  }

  @Test
  public void onAFirstStartALinkLeadsToTheFirstTimeFlow() {
    // Without the first-time flow marked complete, even an event link leads to the first-time
    // flow.
    assertEquals(FirstTimeFlowActivity.class.getName(), tap("welletec://events/1001").getComponent().getClassName());
  }

  @Test
  public void storedVersionBelow122RunsTheMigration() {
    // Together with the next test this brackets the 122 boundary: a stored version string carrying
    // 100 triggers the migration, one carrying 122 does not, seen through
    // hasDismissedArtistTutorial.
    new SharedPreferencesClient(Backend.context()).setAppOsVersion("3.10 (100)||||9");

    assertOpens(ActivityFeedActivity.class, open("welletec://activity_feed"));
    assertTrue(Backend.component().userRepository().hasDismissedArtistTutorial());
  }

  @Test
  public void storedVersion122RunsNoMigration() {
    new SharedPreferencesClient(Backend.context()).setAppOsVersion("3.12 (122)||||9");

    open("welletec://activity_feed");
    assertFalse(Backend.component().userRepository().hasDismissedArtistTutorial());
  }

  @Test
  public void trackEventDynamicLinkReopensDeepLinkActivityWithItOnceTheDeviceHasLookedItUp() {
    Uri link = Uri.parse("https://www.welletec.com/events/1001?subject_type=event&subject_id=1001&attendance_type=im_going");
    // Set before opening the bare root URL. DeepLinkActivity then starts itself again with the
    // looked-up link as its data instead of routing the root URL.
    DynamicLinksService.pending = link;

    Intent started = open("https://www.welletec.com/");

    assertEquals(DeepLinkActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(link, started.getData());
  }
}
