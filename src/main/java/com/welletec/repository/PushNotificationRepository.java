/*
 * Turns a push notification's JSON string into a model object and reports the user's notification
 * setting from shared preferences.
 */
package com.welletec.repository;

import com.welletec.model.PushNotification;
import com.welletec.repository.source.SharedPreferencesClient;
import com.welletec.utils.json.JsonConverter;

public class PushNotificationRepository {

    private final JsonConverter jsonConverter;
    private final SharedPreferencesClient sharedPreferencesClient;

    public PushNotificationRepository(JsonConverter jsonConverter, SharedPreferencesClient sharedPreferencesClient) {
        this.jsonConverter = jsonConverter;
        this.sharedPreferencesClient = sharedPreferencesClient;
    }

    public PushNotification getPushNotification(String notification) {
        // Parsing is left entirely to the JSON converter; this method adds no checks of its own.
        return jsonConverter.fromJson(notification, PushNotification.class);
    }

    public boolean areNotificationsEnabled() {
        return sharedPreferencesClient.areNotificationsEnabled();
    }
}
