/*
 * Tests the live-stream concert page of event 1011, opened through EventActivityTest.open: the
 * ticket button, sharing, and a calendar reminder that is written only once calendar permission is
 * granted. The nested Calendar provider, registered under the com.android.calendar authority,
 * answers every query with one calendar row and records each insert in a static list. The reminder
 * tests clear that list after registering the provider and read the recorded rows to check what
 * the page wrote.
 */
package com.welletec.ui.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.welletec.R;
import com.welletec.testing.Backend;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class LiveStreamConcertsFragmentTest {
  @Rule public Backend backend = new Backend();

  /** The device's calendar provider: one visible calendar; keeps what is inserted. */
  public static class Calendar extends ContentProvider {
    /**
     * Static so the test can read what the provider instance created by Robolectric received; each
     * entry is the URI's last path segment, then the ContentValues, as in "events title=...
     * calendar_id=7".
     */
    static final List<String> inserted = new ArrayList<>();

    @Override public boolean onCreate() {
      return true;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      // The projection must have exactly two columns, because MatrixCursor.addRow rejects a row of
      // another length; the id 7 then appears as calendar_id=7 in the inserted event.
      MatrixCursor cursor = new MatrixCursor(projection);
      cursor.addRow(new Object[] {7, "Personal"});
      return cursor;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
      inserted.add(uri.getLastPathSegment() + " " + values);
      // The returned row id is the insert count so far: the first insert gets id 1, the second id
      // 2.
      return ContentUris.withAppendedId(uri, inserted.size());
    }

    @Override public String getType(Uri uri) {
      return null;
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  @Test
  public void liveStreamPageShowsTheCountdownAndOpensTheStreamAndShares() {
    backend.blankSession();
    View root = EventActivityTest.open("1011", "Starts in 5 days");
    assertTrue(Backend.visibleText(root).contains("Velvet Harbour"));
    EventActivityTest.installCustomTabsBrowser();
    Backend.click(root, "Standard tickets");
    // With a Custom Tabs browser installed, the ticket button starts an intent whose data is the
    // ticket URL.
    assertEquals("https://tickets.example/1011-1", Backend.nextStarted().getDataString());

    Backend.click(root, "Share with friends");
    // Sharing starts a chooser; its EXTRA_INTENT is the SEND intent carrying the event link.
    Intent send = Backend.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://concerts.example/events/1011"));
  }

  @Test
  public void reminderIsAddedOnceTheCalendarPermissionIsGranted() {
    backend.blankSession();
    Robolectric.setupContentProvider(Calendar.class, "com.android.calendar");
    // The list is static, so entries from earlier tests must be cleared.
    Calendar.inserted.clear();
    View root = EventActivityTest.open("1011", "Set reminder");
    Activity activity = (Activity) root.getContext();

    Backend.click(root, "Set reminder");
    ShadowActivity.PermissionsRequest denied = shadowOf(activity).getLastRequestedPermission();
    // Answered as Android answers, so the request is no longer pending when the next one is made.
    Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, denied.requestedPermissions)
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    ReflectionHelpers.callInstanceMethod(activity, "dispatchRequestPermissionsResult",
        ClassParameter.from(int.class, denied.requestCode), ClassParameter.from(Intent.class, answer));
    // With both permissions denied, the page shows permission_calendar_denied and nothing reaches
    // the provider.
    assertTrue(Backend.waitFor(() -> Backend.visibleText(root).contains(activity.getString(R.string.permission_calendar_denied))));
    assertTrue(Calendar.inserted.isEmpty());

    Backend.click(root, "Set reminder");
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    // The permissions are granted in the shadow application before the result is delivered, so
    // this second attempt holds them when it writes.
    shadowOf(Backend.app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    // Runs the work queued on the main looper by the result, after which exactly two rows are
    // expected: the event with its title and calendar 7, then a reminder with minutes=5.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, Calendar.inserted.size());
    assertTrue(Calendar.inserted.get(0), Calendar.inserted.get(0).startsWith("events ")
        && Calendar.inserted.get(0).contains("title=Velvet Harbour Live Stream") && Calendar.inserted.get(0).contains("calendar_id=7"));
    assertTrue(Calendar.inserted.get(1), Calendar.inserted.get(1).startsWith("reminders ") && Calendar.inserted.get(1).contains("minutes=5"));
  }

  @Test
  public void onADeviceInAnotherZoneTheReminderStartsWhenTheStreamDoes() {
    TimeZone deviceZone = TimeZone.getDefault();
    // The default zone is saved here and restored in finally, so no other test runs in New York
    // time.
    TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    try {
      backend.blankSession();
      Robolectric.setupContentProvider(Calendar.class, "com.android.calendar");
      Calendar.inserted.clear();
      // Permissions are granted up front, so the click writes at once without a permission
      // request.
      shadowOf(Backend.app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
      View root = EventActivityTest.open("1011", "Set reminder");

      Backend.click(root, "Set reminder");

      // dtstart is read as epoch milliseconds from the recorded values; read in London time it
      // must be 19:00 even though the device zone is New York.
      Matcher start = Pattern.compile("dtstart=(\\d+)").matcher(Calendar.inserted.get(0));
      assertTrue(Calendar.inserted.get(0), start.find());
      // The stream starts at 19:00 in London.
      assertEquals(LocalTime.of(19, 0),
          Instant.ofEpochMilli(Long.parseLong(start.group(1))).atZone(ZoneId.of("Europe/London")).toLocalTime());
    } finally {
      TimeZone.setDefault(deviceZone);
    }
  }
}
