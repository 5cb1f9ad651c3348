/*
 * Feeds push messages to WelletecFirebaseMessagingService and checks the notifications it posts
 * and where tapping them leads. receive builds a RemoteMessage whose notification data field holds
 * the JSON and passes it straight to onMessageReceived. The last test instead sends the device
 * broadcast and checks that it reaches the service as a messaging event. Notifications are looked
 * up by id and their content intents fired, then the main looper is idled so the started activity
 * can be read from Backend.
 */
package com.welletec.ui.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.welletec.testing.Backend;
import com.welletec.ui.deeplinking.DeepLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelletecFirebaseMessagingServiceTest {
  @Test
  public void aNewConcertsPushIsPostedAndItsTapOpensTheActivityFeedLinkInTheDeepLinkScreen() throws Exception {
    receive("{\"type\": 1, \"alert\": \"3 new concerts near you\"}");

    // The notification id depends on the message type: 282 for this type 1 message, 284 for the
    // type 4 message below.
    Notification notification = shadowOf(notifications()).getNotification(282);
    assertEquals("New concerts", shadowOf(notification).getContentTitle().toString());
    assertEquals("3 new concerts near you", shadowOf(notification).getContentText().toString());
    // With auto-cancel set, the notification is removed once it is tapped.
    assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

    notification.contentIntent.send();
    shadowOf(Looper.getMainLooper()).idle();
    Intent link = Backend.nextStarted();
    // The tap starts the activity feed link as a VIEW intent, and resolving that intent checks it
    // would reach DeepLinkActivity.
    assertEquals("welletec://activity_feed", link.getDataString());
    assertEquals(DeepLinkActivity.class.getName(),
        Backend.app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
  }

  @Test
  public void aDeepLinkPushOpensItsUriAndOneWithoutATitleIsDropped() throws Exception {
    receive("{\"type\": 4, \"alert\": \"On sale now\", \"payload\": {\"uri\": \"welletec://events/1001\"}}");
    // A type 4 message whose payload has no title posts nothing, even though it has a uri.
    assertEquals(0, shadowOf(notifications()).size());

    receive("{\"type\": 4, \"alert\": \"On sale now\", \"payload\": {\"title\": \"Velvet Harbour\", \"uri\": \"welletec://events/1001\"}}");
    Notification notification = shadowOf(notifications()).getNotification(284);
    assertEquals("Velvet Harbour", shadowOf(notification).getContentTitle().toString());
    notification.contentIntent.send();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("welletec://events/1001", Backend.nextStarted().getDataString());
  }

  @Test
  public void aDevicePushReachesTheServiceThroughTheInstanceIdReceiver() {
    // Robolectric delivers the broadcast to the receiver the manifest registers for this action.
    // That receiver starts the messaging service, and the start is only recorded until it is run
    // by hand below.
    Backend.app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
        .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).setPackage(Backend.app().getPackageName())
        .putExtra("notification", "{\"type\": 1, \"alert\": \"3 new concerts near you\"}"));
    shadowOf(Looper.getMainLooper()).idle();
    Intent started = shadowOf(Backend.app()).getAllStartedServices().stream()
        .filter(i -> "com.google.firebase.MESSAGING_EVENT".equals(i.getAction())).findFirst().get();
    assertEquals(WelletecFirebaseMessagingService.class.getName(), started.getComponent().getClassName());
    // Running the recorded intent through startCommand makes the service read the notification
    // extra and post id 282, as the direct call in the first test does.
    Robolectric.buildService(WelletecFirebaseMessagingService.class, started).create().startCommand(0, 1);
    assertTrue(Backend.waitFor(() -> shadowOf(notifications()).getNotification(282) != null));
  }

  static void receive(String notificationJson) {
    WelletecFirebaseMessagingService service =
        Robolectric.buildService(WelletecFirebaseMessagingService.class).create().get();
    service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
        .addData("notification", notificationJson).build());
  }

  static NotificationManager notifications() {
    return (NotificationManager) Backend.app().getSystemService(Context.NOTIFICATION_SERVICE);
  }
}
