/*
 * Runs Spotify sign-in with the authorization-code flow and reports the outcome to a Callback as a
 * SpotifyResponse. getIntent builds the login activity intent from the client id, redirect URI and
 * scopes; the caller starts it and passes the result to onActivityResult. There a returned code is
 * swapped through sessionRepository for access and refresh tokens. The statuses are 1 for success,
 * 2 for error, 3 for cancel and 4 for a failed swap.
 */
package com.welletec.ui.shared;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welletec.R;
import com.welletec.model.SpotifyTokenSwapResponse;
import com.welletec.repository.SessionRepository;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.utils.L;
import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.spotify.sdk.android.authentication.AuthenticationRequest;
import com.spotify.sdk.android.authentication.AuthenticationResponse;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class SpotifyConnectHelper {

    public final Callback callback;
    private final SessionRepository sessionRepository;

    /**
     * Scopes requested for the account, passed to the builder in getIntent.
     */
    private final String[] scopes = new String[]{
            "playlist-read-private",
            "user-library-read",
            "user-follow-read",
            "user-top-read",
            "user-read-email",
    };

    public SpotifyConnectHelper(Callback callback, SessionRepository sessionRepository) {
        this.callback = callback;
        this.sessionRepository = sessionRepository;
    }
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AuthenticationResponse response = AuthenticationClient.getResponse(resultCode, intent);
        // Created for every result but subscribed only on the code path.
        Subscriber<SpotifyTokenSwapResponse> subscriber = getSubscriber();
        if (response.getType() == AuthenticationResponse.Type.CODE) {
            String code = response.getCode();
            // cache replays the swap result to any later subscriber without repeating the request.
            sessionRepository.swapSpotifyToken(code).compose(RxUtils.applySchedulers()).cache().subscribe(subscriber);
        } else if (response.getType() == AuthenticationResponse.Type.ERROR) {
            callback.onSpotifyResponse(SpotifyResponse.createError());
        } else {
            // Any other response type, not only a user cancel, is reported as a cancel.
            callback.onSpotifyResponse(SpotifyResponse.createCancel());
        }
    }

    public Intent getIntent(Activity activity) {
        // CODE asks for an authorization code rather than a token, which is why onActivityResult
        // has to swap it.
        AuthenticationRequest.Builder builder = new AuthenticationRequest.Builder(activity.getString(R.string.spotify_client_id), AuthenticationResponse.Type.CODE, activity.getString(R.string.spotify_redirect_uri));
        builder.setScopes(scopes);
        AuthenticationRequest request = builder.build();
        return AuthenticationClient.createLoginActivityIntent(activity, request);
    }

    private Subscriber<SpotifyTokenSwapResponse> getSubscriber() {
        return new Subscriber<SpotifyTokenSwapResponse>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                // A non-HTTP error fails the cast, and a body without error.message fails parsing.
                // Both land in the catch, and either way the callback gets a swap error.
                try {
                    HttpException httpException = (HttpException) e;
                    JSONObject jObjError = new JSONObject(httpException.response().errorBody().string());
                    L.trace("error while swapping Spotify token : " + jObjError.getJSONObject("error").getString("message"));
                } catch (Exception ex) {
                    L.d("error while swapping Spotify token", ex);
                }
                callback.onSpotifyResponse(SpotifyResponse.createSwapError());
            }
            @Override
            public void onNext(SpotifyTokenSwapResponse spotifyTokenSwapResponse) {
                L.d("success while swapping Spotify token", null);
                // Wraps both tokens as a success; getEncodedToken can later pack them for
                // requests.
                callback.onSpotifyResponse(SpotifyResponse.createSuccess(spotifyTokenSwapResponse.getAccessToken(), spotifyTokenSwapResponse.getRefreshToken()));
            }
        };
    }

    public interface Callback {
        void onSpotifyResponse(SpotifyResponse spotifyResponse);
    }

    /**
     * Immutable apart from the cached combinedSpotifyToken. Only createSuccess carries tokens; the
     * other factories set both to null.
     */
    public static class SpotifyResponse {

        private final int status;
        private final String token;
        private final String refreshToken;
        private CombinedSpotifyToken combinedSpotifyToken;

        private SpotifyResponse(int status, String token, String refreshToken) {
            this.status = status;
            this.token = token;
            this.refreshToken = refreshToken;
        }

        public static SpotifyResponse createSuccess(String token, String refreshToken) {
            return new SpotifyResponse(1, token, refreshToken);
        }

        public static SpotifyResponse createError() {
            return new SpotifyResponse(2, null, null);
        }

        public static SpotifyResponse createCancel() {
            return new SpotifyResponse(3, null, null);
        }

        public static SpotifyResponse createSwapError() {
            return new SpotifyResponse(4, null, null);
        }

        public int getStatus() {
            return status;
        }

        public String getToken() {
            return token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        /**
         * Rebuilds combinedSpotifyToken on every call, so it always reflects token and
         * refreshToken.
         */
        public String getEncodedToken() {
            combinedSpotifyToken = new CombinedSpotifyToken(token, refreshToken);
            return encodedTokenForRequest(combinedSpotifyToken);
        }

        public String encodedTokenForRequest(CombinedSpotifyToken combinedSpotifyToken) {
            // The underscore policy names the fields access_token and refresh_token, and Gson
            // skips null fields by default, so an error response encodes {}. With tokens a and b
            // the JSON is {"access_token":"a","refresh_token":"b"}, which is then Base64-encoded
            // without line breaks.
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            String json = gson.toJson(combinedSpotifyToken);
            return Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        }
    }

    /**
     * Serialized only through Gson in encodedTokenForRequest, so its field names decide the JSON
     * keys.
     */
    public static class CombinedSpotifyToken {
        String accessToken;
        String refreshToken;

        private CombinedSpotifyToken(String accessToken, String refreshToken) {
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
        }
    }

}
