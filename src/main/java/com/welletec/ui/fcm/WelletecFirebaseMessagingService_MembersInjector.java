/*
 * Assigns the push notification repository to the service's notificationRepository field, with no
 * validation of its own.
 */
package com.welletec.ui.fcm;

import com.welletec.repository.PushNotificationRepository;

public final class WelletecFirebaseMessagingService_MembersInjector {
  public static void injectNotificationRepository(WelletecFirebaseMessagingService instance,
      PushNotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }
}
