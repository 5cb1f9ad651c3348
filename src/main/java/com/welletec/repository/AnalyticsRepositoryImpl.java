/*
 * Sends each analytics call to one or more tracking sinks. Screen views go to the Google Analytics
 * tracker, named events go to Mixpanel and the Facebook client together, and Firebase has its own
 * entry point. Shared preferences hold the install time that limits the new-install event to one
 * send. The app-indexing pair is meant to be called in order, start when a page is shown and stop
 * when it is left, with the same title and URI so the ended action matches the started one.
 */
package com.welletec.repository;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.welletec.repository.source.SharedPreferencesClient;
import com.welletec.repository.source.analytics.FacebookAnalyticsClient;
import com.welletec.repository.source.analytics.FirebaseAnalyticsClient;
import com.welletec.repository.source.analytics.MixpanelClient;

public class AnalyticsRepositoryImpl implements AnalyticsRepository {

    private final Tracker gaTracker;
    private final GoogleApiClient googleClient;
    private final MixpanelClient mixpanelClient;
    private final FacebookAnalyticsClient facebookClient;
    private final SharedPreferencesClient sharedPreferencesClient;
    private final FirebaseAnalyticsClient firebaseAnalyticsClient;

    public AnalyticsRepositoryImpl(Tracker gaTracker, GoogleApiClient googleClient,
                                   MixpanelClient mixpanelClient, FacebookAnalyticsClient facebookClient,
                                   SharedPreferencesClient sharedPreferencesClient,
                                   FirebaseAnalyticsClient firebaseAnalyticsClient) {
        this.gaTracker = gaTracker;
        this.googleClient = googleClient;
        this.mixpanelClient = mixpanelClient;
        this.facebookClient = facebookClient;
        this.sharedPreferencesClient = sharedPreferencesClient;
        this.firebaseAnalyticsClient = firebaseAnalyticsClient;
    }

    @Override
    public void gaTrackScreen(String screenName) {
        // The screen name is set on the tracker before the view hit is built, so the hit that is
        // sent next is attributed to this screen.
        gaTracker.setScreenName(screenName);
        gaTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void sendFirebaseEvent(String eventName, Bundle props) {
        firebaseAnalyticsClient.logEvent(eventName, props);
    }

    @Override
    public void sendNewInstallEvent() {
        // The stored install time is the once-only flag: after the first call stores it, every
        // later call skips the whole block. Because the write is asynchronous, a second call made
        // before it lands could still pass this check.
        if (!sharedPreferencesClient.hasInstallTime()) {
            sharedPreferencesClient.setInstallTimeAsync(System.currentTimeMillis());

            Bundle props = new Bundle();
            // Attaches the referrer string saved during the first-time flow, so all three sinks
            // get the same property.
            props.putString("full_referrer_string", sharedPreferencesClient.getFtfFullReferrerString());
            mixpanelClient.globalTracker().track("application - new_install", props);
            facebookClient.track("application - new_install", props);
            // Firebase gets a separate name in underscore form, since Firebase event names allow
            // only letters, digits and underscores, while the other two sinks take the spaced,
            // hyphenated name.
            sendFirebaseEvent("application__new_install", props);
        }
    }

    @Override
    public void sendUkEvent(String eventName) {
        // The uk overloads log through Mixpanel's uk tracker, while sendEvent logs through the
        // global tracker; Facebook gets the same event in both cases.
        mixpanelClient.ukTracker().track(eventName);
        facebookClient.track(eventName);
    }

    @Override
    public void sendUkEvent(String eventName, Bundle props) {
        mixpanelClient.ukTracker().track(eventName, props);
        facebookClient.track(eventName, props);
    }

    @Override
    public void sendEvent(String eventName) {
        mixpanelClient.globalTracker().track(eventName);
        facebookClient.track(eventName);
    }

    @Override
    public void sendEvent(String eventName, Bundle props) {
        mixpanelClient.globalTracker().track(eventName, props);
        facebookClient.track(eventName, props);
    }

    @Override
    public void fbActivateApp(Context context) {
        facebookClient.activateApp(context);
    }

    @Override
    public void fbDeactivateApp(Context context) {
        facebookClient.deactivateApp(context);
    }

    @Override
    public void startGoogleApiClient(String title, Uri uri) {
        // Connects first so the start call that follows has a client to run on.
        googleClient.connect();
        AppIndex.AppIndexApi.start(googleClient, createAction(title, uri));
    }

    @Override
    public void stopGoogleApiClient(String title, Uri uri) {
        // Ends the action before disconnecting, the reverse of startGoogleApiClient, because
        // ending it needs the client.
        AppIndex.AppIndexApi.end(googleClient, createAction(title, uri));
        googleClient.disconnect();
    }

    /**
     * Builds a fresh view action from the same inputs on each call, so start and stop must be
     * given the same title and URI to describe the same action.
     */
    private Action createAction(String title, Uri uri) {
        return Action.newAction(
                Action.TYPE_VIEW,
                title,
                uri,
                toAppUri(uri)
        );
    }

    private static Uri toAppUri(Uri uri) {
        // Rewrites the web URI into an app URI by appending its scheme, host and path to a fixed
        // prefix, separated by slashes; any query or fragment is dropped.
        return Uri.parse("android-app://com.welletec/" + uri.getScheme() + "/" + uri.getHost() + uri.getPath());
    }

}
