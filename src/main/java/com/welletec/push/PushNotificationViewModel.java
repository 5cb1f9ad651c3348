/*
 * Immutable holder for the data needed to show one push notification, filled in through the nested
 * fluent Builder and created by build(). Each Builder setter stores one value and returns the same
 * Builder so calls can be chained in any order; build() copies the values into a new instance
 * without checking any of them. Fields that are never set keep Java defaults: 0 for the ints and
 * null for the strings.
 */
package com.welletec.push;

import android.support.annotation.StringRes;
import android.support.v4.app.NotificationCompat;

public class PushNotificationViewModel {

    private final int id;
    private final String tag;
    private final String uri;
    private final String message;
    private final String analyticsEvent;
    private final NotificationCompat.Action[] actions;
    @StringRes
    private final int titleResId;

    /**
     * Copies each Builder field once, so later changes to the Builder do not affect this instance;
     * only the actions array reference is shared.
     */
    private PushNotificationViewModel(PushNotificationViewModel.Builder builder) {
        this.id = builder.id;
        this.tag = builder.tag;
        this.uri = builder.uri;
        this.titleResId = builder.titleResId;
        this.message = builder.message;
        this.analyticsEvent = builder.analyticsEvent;
        // A null actions array becomes an empty one, so getActions() never returns null and
        // callers can loop over it without a check.
        this.actions = builder.actions == null ? new NotificationCompat.Action[0] : builder.actions;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }

    @StringRes
    public int getTitleResId() {
        return titleResId;
    }

    public String getUri() {
        return uri;
    }

    public String getAnalyticsEvent() {
        return analyticsEvent;
    }

    public NotificationCompat.Action[] getActions() {
        return actions;
    }

    /**
     * Reusable: build() may be called again after more setters, and each call produces a separate
     * view model.
     */
    public static final class Builder {

        private int id;
        private String tag;
        private String uri;
        private String message;
        private String analyticsEvent;
        private NotificationCompat.Action[] actions;
        @StringRes
        private int titleResId;

        public PushNotificationViewModel.Builder id(int val) {
            id = val;
            return this;
        }

        public PushNotificationViewModel.Builder tag(String val) {
            tag = val;
            return this;
        }

        public PushNotificationViewModel.Builder uri(String val) {
            uri = val;
            return this;
        }

        public PushNotificationViewModel.Builder titleResId(@StringRes int val) {
            titleResId = val;
            return this;
        }

        public PushNotificationViewModel.Builder message(String val) {
            message = val;
            return this;
        }

        public PushNotificationViewModel.Builder analyticsEvent(String val) {
            analyticsEvent = val;
            return this;
        }

        /**
         * Calling actions() with no arguments stores an empty array; the stored array is the
         * caller's own varargs array.
         */
        public PushNotificationViewModel.Builder actions(NotificationCompat.Action... val) {
            actions = val;
            return this;
        }

        /**
         * Performs no validation, so a missing title, message or uri surfaces only where the view
         * model is used.
         */
        public PushNotificationViewModel build() {
            return new PushNotificationViewModel(this);
        }
    }
}
