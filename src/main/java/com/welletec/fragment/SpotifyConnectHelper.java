/*
 * Wraps the Spotify Android auth SDK for requesting an access token. getIntent builds the login
 * activity intent with three read scopes, using the client id and redirect URI from string
 * resources. onActivityResult turns the result the caller forwards into a SpotifyResponse and
 * passes it to the Callback. The caller must start that intent for a result and route the result
 * here, because the request code is not checked.
 */
package com.welletec.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.welletec.R;
import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.spotify.sdk.android.authentication.AuthenticationRequest;
import com.spotify.sdk.android.authentication.AuthenticationResponse;

public class SpotifyConnectHelper {

    public interface Callback {
        void onSpotifyResponse(SpotifyResponse response);
    }

    /**
     * Holds one auth outcome; token is set only by createSuccess.
     */
    public static class SpotifyResponse {

        // 1 = success, 2 = error, 3 = cancel
        int status;
        String token;

        public SpotifyResponse() {
        }

        private SpotifyResponse(int status, String token) {
            this.status = status;
            this.token = token;
        }

        public static SpotifyResponse createSuccess(@NonNull String token) {
            return new SpotifyResponse(1, token);
        }

        public static SpotifyResponse createError() {
            return new SpotifyResponse(2, null);
        }

        public static SpotifyResponse createCancel() {
            return new SpotifyResponse(3, null);
        }
    }

    private final String[] scopes = new String[] {
        "playlist-read-private",
        "user-library-read",
        "user-follow-read"
    };

    private final Callback callback;

    public SpotifyConnectHelper(Callback callback) {
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        final AuthenticationResponse response = AuthenticationClient.getResponse(resultCode, intent);
        final SpotifyResponse spotifyResponse;

        // Any type other than TOKEN or ERROR, such as the user backing out of login, is reported
        // as a cancel.
        if (response.getType() == AuthenticationResponse.Type.TOKEN) {
            spotifyResponse = SpotifyResponse.createSuccess(response.getAccessToken());
        } else if (response.getType() == AuthenticationResponse.Type.ERROR) {
            spotifyResponse = SpotifyResponse.createError();
        } else {
            spotifyResponse = SpotifyResponse.createCancel();
        }

        // The callback runs synchronously, once per forwarded result.
        callback.onSpotifyResponse(spotifyResponse);
    }

    public Intent getIntent(Activity activity) {

        AuthenticationRequest.Builder builder = new AuthenticationRequest.Builder(
            activity.getString(R.string.spotify_client_id),
            AuthenticationResponse.Type.TOKEN,
            activity.getString(R.string.spotify_redirect_uri));

        builder.setScopes(scopes);
        AuthenticationRequest request = builder.build();

        return AuthenticationClient.createLoginActivityIntent(activity, request);
    }
}
