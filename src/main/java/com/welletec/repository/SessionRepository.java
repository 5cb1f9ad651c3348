/*
 * Manages the user's API session: logging in with an authorization code, a Facebook token or a
 * Spotify code, and replacing the session with a blank, device-identified one on logout. Every
 * path sends form values to the token exchange and then stores the returned access token through
 * SessionManager. Side effects such as view refresh flags, Mixpanel login state and preference
 * cleanup run only after the new session is stored.
 */
package com.welletec.repository;

import android.webkit.CookieManager;

import com.facebook.login.LoginManager;
import com.welletec.model.SpotifyTokenSwapResponse;
import com.welletec.model.TokenResult;
import com.welletec.repository.source.SharedPreferencesClient;
import com.welletec.repository.source.UUIDClient;
import com.welletec.repository.source.analytics.MixpanelClient;
import com.welletec.repository.source.network.SessionRepositoryClient;
import com.welletec.repository.source.session.Session;
import com.welletec.repository.source.session.SessionManager;
import com.welletec.utils.HttpCacheCleaner;
import com.welletec.utils.Optional;
import com.welletec.utils.RefreshViewFlagHolder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class SessionRepository {

    private final SessionRepositoryClient sessionRepositoryClient;
    private final SessionManager sessionManager;
    private final RefreshViewFlagHolder refreshViewFlagHolder;
    private final HttpCacheCleaner httpCacheCleaner;
    private final UUIDClient uuidClient;
    private final MixpanelClient mixpanelClient;
    private final SharedPreferencesClient sharedPreferencesClient;

    public SessionRepository(
            SessionRepositoryClient sessionRepositoryClient,
            SessionManager sessionManager,
            RefreshViewFlagHolder refreshViewFlagHolder,
            HttpCacheCleaner httpCacheCleaner,
            UUIDClient uuidClient,
            MixpanelClient mixpanelClient,
            SharedPreferencesClient sharedPreferencesClient) {

        this.sessionRepositoryClient = sessionRepositoryClient;
        this.sessionManager = sessionManager;
        this.refreshViewFlagHolder = refreshViewFlagHolder;
        this.httpCacheCleaner = httpCacheCleaner;
        this.uuidClient = uuidClient;
        this.mixpanelClient = mixpanelClient;
        this.sharedPreferencesClient = sharedPreferencesClient;
    }

    public Session getSession() {
        // Returns the cached session; the login builders below read its auth token without a null
        // check on the session.
        return sessionManager.getCachedSession();
    }

    public Observable<Session> loginWithFacebook(String fbToken) {
        Session session = getSession();
        Map<String, String> loginParams = new HashMap<>();
        // The Facebook token is sent both as the code and as the assertion.
        loginParams.put("code", fbToken);
        String authToken = session.getAuthToken();
        if (authToken != null) {
            // The current token, when present, is sent with the new credentials in each login
            // variant.
            loginParams.put("current_oauth_token", authToken);
        }
        loginParams.put("client_id", "YOUR_CLIENT_ID");
        loginParams.put("client_secret", "YOUR_CLIENT_SECRET");
        loginParams.put("oauth_version", "v2-10");
        loginParams.put("grant_type", "assertion");
        loginParams.put("assertion_type", "https://graph.facebook.com/me");
        loginParams.put("assertion", fbToken);
        loginParams.put("user_locale", Locale.getDefault().getLanguage());

        return login(loginParams);
    }

    /**
     * Unlike the other two, this variant sends no code entry; the Spotify code is sent only as the
     * assertion.
     */
    public Observable<Session> loginWithSpotify(String authCode) {
        Session session = getSession();
        Map<String, String> loginParams = new HashMap<>();
        String authToken = session.getAuthToken();
        if (authToken != null) {
            loginParams.put("current_oauth_token", authToken);
        }
        loginParams.put("client_id", "YOUR_CLIENT_ID");
        loginParams.put("client_secret", "YOUR_CLIENT_SECRET");
        loginParams.put("oauth_version", "v2-10");
        loginParams.put("grant_type", "assertion");
        loginParams.put("assertion_type", "https://accounts.spotify.com/authorize/code");
        loginParams.put("assertion", authCode);
        loginParams.put("user_locale", Locale.getDefault().getLanguage());

        return login(loginParams);
    }

    /**
     * Plain code login uses the authorization_code grant with a redirect URI instead of an
     * assertion.
     */
    public Observable<Session> login(String authCode) {
        Session session = getSession();
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("code", authCode);
        String authToken = session.getAuthToken();
        if (authToken != null) {
            loginParams.put("current_oauth_token", authToken);
        }
        loginParams.put("client_id", "YOUR_CLIENT_ID");
        loginParams.put("client_secret", "YOUR_CLIENT_SECRET");
        loginParams.put("oauth_version", "v2-10");
        loginParams.put("grant_type", "authorization_code");
        loginParams.put("redirect_uri", "http://0.0.0.0/callback");

        return login(loginParams);
    }

    private Observable<Session> login(Map<String, String> values) {
        // concatMap stores each new token in order; the side effects run only after the session is
        // saved.
        return sessionRepositoryClient.exchangeToken(values)
                .concatMap(result -> sessionManager.setSessionLoggedIn(result.accessToken()))
                .doOnNext(session -> {
                    // Marks all views for refresh, clears the stored uk metro area tracking and
                    // flags the user as logged in in Mixpanel.
                    refreshViewFlagHolder.enableAll();
                    sharedPreferencesClient.removeUserTrackingUkMetroArea();
                    mixpanelClient.setLoggedIn(true);
                });
    }

    public Observable<Session> logout() {
        // Logout is a blank session with no metro area, which takes the else branch below.
        return createBlankSession(Optional.<String>absent());
    }

    public Observable<Session> createBlankSession(final Optional<String> metroAreaId) {
        // The device UUID is reused if present, so each blank session for a device carries the
        // same assertion.
        return uuidClient.getOrCreateUUID()
                .flatMap(new Func1<String, Observable<TokenResult>>() {
                    @Override
                    public Observable<TokenResult> call(String uuid) {
                        HashMap<String, String> values = new HashMap<>();
                        values.put("client_id", "YOUR_CLIENT_ID");
                        values.put("client_secret", "YOUR_CLIENT_SECRET");
                        values.put("oauth_version", "v2-10");
                        values.put("grant_type", "assertion");
                        values.put("assertion_type", "https://api.concerts.example/android");
                        values.put("assertion", uuid);

                        // The metro area id is sent only when given, so the blank session can
                        // start with that area.
                        if (metroAreaId.isPresent()) {
                            values.put("metro_area_id", metroAreaId.get());
                        }

                        return sessionRepositoryClient.exchangeToken(values);
                    }
                })
                .concatMap(result -> sessionManager.setSessionBlank(result.accessToken()))
                .doOnNext(session -> {
                    refreshViewFlagHolder.enableAll();
                    // The HTTP cache is also cleared here, unlike in login.
                    httpCacheCleaner.evictAll();
                    // With a metro area, it is added to Mixpanel's tracked areas; without one, the
                    // uk metro area flag is set to false.
                    if (metroAreaId.isPresent()) {
                        mixpanelClient.addTrackedMetroAreas(metroAreaId.get());
                    } else {
                        mixpanelClient.setHasUkMetroArea(false);
                    }
                    mixpanelClient.setLoggedIn(false);
                    sharedPreferencesClient.removeUserTrackingUkMetroArea();
                    sharedPreferencesClient.removeLastViewedFeedItemId();
                    // Also signs out of the Facebook SDK and removes session cookies, so the web
                    // views and the SDK match the blank session.
                    LoginManager.getInstance().logOut();
                    CookieManager.getInstance().removeSessionCookies(null);
                });
    }

    public Observable<SpotifyTokenSwapResponse> swapSpotifyToken(String authCode) {
        // Passes the code straight to the client without touching the stored session.
        return sessionRepositoryClient.swapSpotifyToken(authCode);
    }
}
