/*
 * Checks that turning notifications off in SettingsActivity both stores the setting in
 * PushNotificationRepository and makes the messaging service drop the next push. There is no
 * Backend rule here; only Backend's static component and app are used.
 */
package com.welletec.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.firebase.messaging.RemoteMessage;
import com.welletec.repository.PushNotificationRepository;
import com.welletec.testing.Backend;
import com.welletec.ui.fcm.WelletecFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

  @Test
  public void switchingNotificationsOffDropsTheNextPush() {
    PushNotificationRepository pushNotifications = Backend.component().pushNotificationRepository();
    // Notifications start enabled, which the first checkbox assertion relies on.
    assertTrue(pushNotifications.areNotificationsEnabled());
    SettingsActivity settings =
        Backend.start(SettingsActivity.class, new Intent(Backend.app(), SettingsActivity.class)).get();
    ListView list = settings.getListView();
    // populateItems makes the shadow ListView build its rows, so getChildAt(0) has a view to read.
    shadowOf(list).populateItems();
    assertTrue(((CheckBox) list.getChildAt(0).findViewById(android.R.id.checkbox)).isChecked());

    // Clicking the first row toggles the setting; the rows are populated again so the checkbox
    // shows the new state.
    shadowOf(list).performItemClick(0);
    shadowOf(list).populateItems();
    assertFalse(((CheckBox) list.getChildAt(0).findViewById(android.R.id.checkbox)).isChecked());
    assertFalse(pushNotifications.areNotificationsEnabled());

    // The push is delivered straight to onMessageReceived of a built service, with a JSON payload
    // under the "notification" key.
    Robolectric.buildService(WelletecFirebaseMessagingService.class).create().get().onMessageReceived(
        new RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("notification", "{\"type\": 1, \"alert\": \"3 new concerts near you\"}").build());
    NotificationManager notifications = (NotificationManager) Backend.app().getSystemService(Context.NOTIFICATION_SERVICE);
    // Zero posted notifications shows that the stored setting stopped the push.
    assertEquals(0, shadowOf(notifications).size());
  }
}
