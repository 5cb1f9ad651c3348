/*
 * Clicks each item of MainActivity's options menu and checks what it produces: a target activity,
 * a "url" extra, a data string, a chooser wrapping a share or mail intent, a dialog fragment or a
 * permission request. pick performs the click and reads the next started intent, so each check
 * assumes the queue holds the intent that click produced. Expected strings are read from the app's
 * own resources by id, so they track the resource values. The other two tests cover logging out
 * then back in, and the unread badge on the activity feed item.
 */
package com.welletec.ui.main.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MenuItem;

import com.welletec.R;
import com.welletec.repository.source.session.Session;
import com.welletec.testing.Backend;
import com.welletec.ui.activityfeed.ActivityFeedActivity;
import com.welletec.ui.artistsearchrecommendation.ArtistSearchRecommendationActivity;
import com.welletec.ui.auth.LoginSignupActivity;
import com.welletec.ui.main.MainActivity;
import com.welletec.ui.recommendations.EventRecommendationsActivity;
import com.welletec.ui.scandialog.SpotifyDialogFragment;
import com.welletec.ui.settings.SettingsActivity;
import com.welletec.ui.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {
  @Rule public Backend backend = new Backend();

  /**
   * Clicks the item through the Robolectric shadow, lets Backend.waitFor run with an always-true
   * condition and ignores its result, then returns the next started intent. That intent is null if
   * the click started nothing.
   */
  private static Intent pick(MainActivity main, int item) {
    shadowOf(main).clickMenuItem(item);
    Backend.waitFor(() -> true);
    return Backend.nextStarted();
  }

  /**
   * Throws NullPointerException when the intent has no explicit component.
   */
  private static String target(Intent intent) {
    return intent.getComponent().getClassName();
  }

  @Test
  public void eachItemReachesItsScreenOrAction() {
    backend.loggedIn();
    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context())).get();
    // A mail app, so that the support e-mail has somewhere to go.
    ResolveInfo mail = new ResolveInfo();
    mail.activityInfo = new ActivityInfo();
    mail.activityInfo.packageName = "mail.app";
    mail.activityInfo.name = "Compose";
    // The registered intent uses the same action and URI string resource as the mail item, so
    // package-manager queries for that intent find the fake app.
    shadowOf(main.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_SENDTO, Uri.parse(main.getString(2131755288))), mail);

    assertEquals(ActivityFeedActivity.class.getName(), target(pick(main, R.id.activity_feed)));
    assertEquals(ArtistSearchRecommendationActivity.class.getName(), target(pick(main, R.id.search)));
    assertEquals(EventRecommendationsActivity.class.getName(), target(pick(main, R.id.event_recommendations)));
    assertEquals(SettingsActivity.class.getName(), target(pick(main, R.id.settings)));
    // The terms and privacy items are checked by the "url" extra they carry rather than by target
    // class.
    assertEquals(main.getString(2131755305), pick(main, R.id.tos).getStringExtra("url"));
    assertEquals(main.getString(2131755297), pick(main, R.id.privacy_policy).getStringExtra("url"));
    assertEquals(main.getString(2131755292), pick(main, R.id.rate_us).getDataString());
    // Share and mail come wrapped: the started intent carries the real one under EXTRA_INTENT, as
    // a chooser does.
    Intent share = pick(main, R.id.share_app).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(main.getString(2131755303), share.getStringExtra(Intent.EXTRA_TEXT));
    Intent mailTo = pick(main, R.id.email_us).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mailTo.getAction());
    // Only this prefix is fixed, because the Android version after it comes from the running
    // platform.
    assertTrue(mailTo.getStringExtra(Intent.EXTRA_TEXT).contains("App version: Version 3.18\nAndroid version: "));

    // This item starts no activity, so the pick result is ignored and the dialog fragment is
    // looked for instead.
    pick(main, R.id.scan_spotify);
    assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SpotifyDialogFragment));
    // The library scan starts by asking for the music library.
    pick(main, R.id.scan_library);
    // requestedPermissions[0] is the first permission in the most recent request.
    assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
  }

  @Test
  public void logOutThenLogIn() {
    backend.loggedIn();
    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context())).get();
    MenuItem login = shadowOf(main).getOptionsMenu().findItem(R.id.login_signup);
    assertEquals(main.getString(2131755295), login.getTitle().toString());

    // On a logged-in user the first click logs out, leaving a blank session. Only after that does
    // the same item open LoginSignupActivity.
    pick(main, R.id.login_signup);
    assertTrue(Backend.waitFor(() -> Backend.component().sessionRepository().getSession().getState() == Session.State.LOGGED_IN_BLANK));
    assertEquals(LoginSignupActivity.class.getName(), target(pick(main, R.id.login_signup)));
  }

  @Test
  public void activityFeedItemShowsTheUnreadBadge() {
    backend.loggedIn();
    MainActivity main = Backend.start(MainActivity.class, MainActivity.buildIntent(Backend.context())).get();
    // contentEquals compares the resource string with the title as a CharSequence, which may be
    // styled text. Polling waits for the badge text to replace the plain title.
    assertTrue(Backend.waitFor(() -> main.getString(2131755284).contentEquals(
        shadowOf(main).getOptionsMenu().findItem(R.id.activity_feed).getTitle())));
  }
}
