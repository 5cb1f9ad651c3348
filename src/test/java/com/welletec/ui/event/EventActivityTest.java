/*
 * Opens EventActivity for events served by the fake backend and drives its buttons and menu. It
 * checks the intents the page starts, the attendance it stores and what it copies to the
 * clipboard. open builds the page from the event the repository returns and waits for a given
 * text, so tests click only once the page has filled. The install helpers add apps to
 * Robolectric's package manager partway through a test, so the same click can be tried without and
 * then with a calendar app or a custom-tabs browser. event and attendance read the backend
 * directly and are shared with the other event tests in this package.
 */
package com.welletec.ui.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.welletec.R;
import com.welletec.model.Event;
import com.welletec.testing.Backend;
import com.welletec.ui.auth.LoginSignupActivity;
import com.welletec.ui.track.TrackService;
import com.welletec.ui.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class EventActivityTest {
  @Rule public Backend backend = new Backend();

  static Event event(String id) {
    return Backend.component().eventRepository().getEvent(id).toBlocking().single().resultsPage().results().event();
  }

  /** The attendance the backend holds for the logged-in user, or null. */
  static String attendance(String eventId) {
    // Any RuntimeException from the blocking lookup, such as the error for an event the user no
    // longer tracks, is reported as null, which lets callers wait for an attendance to be removed.
    try {
      return Backend.component().userRepository().getEventAttendance(":me", eventId).toBlocking().single()
          .resultsPage().results().tracking().attendance();
    } catch (RuntimeException notFound) {
      return null;
    }
  }

  static View open(String eventId, String shownText) {
    // The page is built from a full Event fetched first, so the repository must know the id.
    Activity screen = Backend.start(EventActivity.class, EventActivity.buildIntent(Backend.context(), event(eventId))).get();
    View root = screen.findViewById(android.R.id.content);
    // Waiting for the text means the parts of the page that fill in later are there before a test
    // clicks or reads.
    assertTrue(Backend.waitFor(() -> Backend.visibleText(root).contains(shownText)));
    return root;
  }

  /** A browser on the device that serves custom tabs, as Chrome does. */
  static void installCustomTabsBrowser() {
    // The browser activity takes http and https VIEW intents and its service answers the
    // custom-tabs action. Components are added only if absent.
    ShadowPackageManager pm = shadowOf(Backend.app().getPackageManager());
    ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
    IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
    view.addCategory(Intent.CATEGORY_DEFAULT);
    view.addDataScheme("http");
    view.addDataScheme("https");
    pm.addActivityIfNotPresent(browser);
    pm.addIntentFilterForActivity(browser, view);
    ComponentName tabs = new ComponentName("org.browser", "org.browser.TabsService");
    pm.addServiceIfNotPresent(tabs);
    pm.addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
  }

  /** A calendar app that takes ACTION_INSERT of an event. */
  static void installCalendarApp() {
    ShadowPackageManager pm = shadowOf(Backend.app().getPackageManager());
    ComponentName calendar = new ComponentName("org.calendar", "org.calendar.Edit");
    IntentFilter insert = new IntentFilter(Intent.ACTION_INSERT);
    insert.addCategory(Intent.CATEGORY_DEFAULT);
    insert.addDataScheme("content");
    // The filter matches content URIs under the com.android.calendar authority, the one
    // CalendarContract.Events.CONTENT_URI uses.
    insert.addDataAuthority("com.android.calendar", null);
    pm.addActivityIfNotPresent(calendar);
    pm.addIntentFilterForActivity(calendar, insert);
  }

  @Test
  public void eventPageShowsDetailsLineUpTicketsVenueAndRecommendations() {
    backend.blankSession();
    View root = open("1009", "You might also like");
    String text = Backend.visibleText(root);
    for (String shown : new String[] {"Riverside Weekender", "Northern Lanterns", "Ticket Hub", "Chalk Farm Road",
        "Age restriction: 18+", "Marlow and the Tides"}) {
      assertTrue(shown + " in\n" + text, text.contains(shown));
    }
    // The line-up initially hides one act; Iron Sparrows appears only after the + 1 more control
    // expands it.
    assertNull(Backend.viewWithText(root, "Iron Sparrows"));
    Backend.click(root, "+ 1 more");
    assertNotNull(Backend.viewWithText(root, "Iron Sparrows"));

    Backend.click(root, "Navigate");
    // Navigate starts a maps URL whose destination is the venue's latitude and longitude.
    assertEquals("http://maps.google.com/maps?daddr=51.5432,-0.1519", Backend.nextStarted().getDataString());

    Backend.click(root, "Marlow and the Tides");
    Intent recommended = Backend.nextStarted();
    assertEquals(EventActivity.class.getName(), recommended.getComponent().getClassName());
    assertEquals("1021", ((Event) org.parceler.Parcels.unwrap(recommended.getParcelableExtra("event"))).id());
  }

  @Test
  public void shareAndTheMenuAddToCalendar() {
    backend.blankSession();
    View root = open("1001", "Ticket Hub");
    Backend.click(root, "Share");
    Intent chooser = Backend.nextStarted();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://concerts.example/events/1001"));

    Activity activity = (Activity) root.getContext();
    shadowOf(activity).clickMenuItem(R.id.action_calendar);
    // With no app matching the insert intent, nothing is started and a toast says so. The same
    // menu item starts the insert once installCalendarApp has run.
    assertNull(Backend.nextStarted());
    assertEquals(activity.getString(R.string.toast_no_calendar_app_error), ShadowToast.getTextOfLatestToast());

    installCalendarApp();
    shadowOf(activity).clickMenuItem(R.id.action_calendar);
    Intent insert = Backend.nextStarted();
    assertEquals(Intent.ACTION_INSERT, insert.getAction());
    assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
    assertEquals(event("1001").displayName(), insert.getStringExtra(CalendarContract.Events.TITLE));
  }

  @Test
  public void attendanceGoesFromNoneToMightGoToGoingAndBack() {
    backend.loggedIn();
    View root = open("1001", "Ticket Hub");
    Backend.click(root, "Track");
    // Track moves the attendance from none to i_might_go, Going then moves it to im_going, and a
    // second Going clears it. The snackbar wait makes sure the first change has completed before
    // the next click.
    assertTrue(Backend.waitFor(() -> "i_might_go".equals(attendance("1001"))));
    assertTrue(Backend.waitFor(() -> root.findViewById(R.id.snackbar_text) != null));
    Backend.click(root, "Going");
    assertTrue(Backend.waitFor(() -> "im_going".equals(attendance("1001"))));
    Backend.click(root, "Going");
    assertTrue(Backend.waitFor(() -> attendance("1001") == null));
  }

  @Test
  public void loggedOutAttendanceOpensLogin() {
    backend.blankSession();
    View root = open("1001", "Ticket Hub");
    Backend.click(root, "Going");
    // Logged out, an attendance button leads to the login screen instead of changing anything.
    assertEquals(LoginSignupActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
  }

  @Test
  public void otherVendorsOpenInACustomTabOrElseInTheWebView() {
    backend.blankSession();
    View root = open("1001", "Ticket Hub");
    Backend.click(root, "Ticket Hub");
    // Without a custom-tabs browser, a vendor link opens the app's web view with the ticket URL.
    // After one is installed, the next vendor opens as a VIEW intent addressed to the browser's
    // package.
    Intent fallback = Backend.nextStarted();
    assertEquals(WebViewActivity.class.getName(), fallback.getComponent().getClassName());
    assertEquals("https://tickets.example/1001-1", fallback.getStringExtra("url"));

    installCustomTabsBrowser();
    Backend.click(root, "Resale Hub");
    Intent tab = Backend.nextStarted();
    assertEquals("org.browser", tab.getPackage());
    assertEquals("https://tickets.example/1001-2", tab.getDataString());
  }

  @Test
  public void presaleCodeCopiesAndWelletecLinksOpenTheWebView() {
    backend.loggedIn();
    // The attendance is stored on the backend before the page opens, so the page starts in the
    // tracked state in which the test waits for the BLOOM code.
    Backend.component().userRepository().updateAttendance(":me", "1008", "i_might_go").toBlocking().single();
    View root = open("1008", "BLOOM");
    Backend.click(root, "BLOOM");
    ClipboardManager clipboard = (ClipboardManager) Backend.app().getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("BLOOM", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertNotNull(Backend.viewWithText(root, "Copied!"));

    Backend.click(root, "Welletec Tickets");
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("https://tickets.example/1008-1", Backend.nextStarted().getStringExtra("url"));

    Backend.click(root, "Buy tickets");
    Intent buy = Backend.nextStarted();
    assertEquals(WebViewActivity.class.getName(), buy.getComponent().getClassName());
    assertEquals("https://tickets.example/1008-1", buy.getStringExtra("url"));
  }

  @Test
  public void remindMeTracksTheEventThroughTrackServiceAndOpensTheCalendar() {
    backend.loggedIn();
    installCalendarApp();
    View root = open("1002", "Remind me");
    Backend.click(root, "Remind me");
    // Remind me starts TrackService instead of changing attendance itself. The service intent
    // carrying event_id is picked from all started services, and the calendar insert is started
    // alongside it.
    Intent track = shadowOf(Backend.app()).getAllStartedServices().stream()
        .filter(i -> i.hasExtra("event_id")).findFirst().get();
    assertEquals("1002", track.getStringExtra("event_id"));
    Intent insert = Backend.nextStarted();
    assertEquals(Intent.ACTION_INSERT, insert.getAction());
    assertEquals("Velvet Harbour: tickets on sale", insert.getStringExtra(CalendarContract.Events.TITLE));

    // Robolectric only records started services, so running the service with that intent is what
    // stores i_might_go for event 1002.
    Robolectric.buildService(TrackService.class, track).create().startCommand(0, 1);
    assertTrue(Backend.waitFor(() -> "i_might_go".equals(attendance("1002"))));
  }
}
