// Stand-in for the Spotify auth SDK (not served, a sign-in service): login intent with the request as extras.
package com.spotify.sdk.android.authentication;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class AuthenticationClient {

    public static final String LOGIN_ACTION = "com.spotify.sdk.android.authentication.LOGIN";

    public static Intent createLoginActivityIntent(Activity activity, AuthenticationRequest request) {
        return new Intent(LOGIN_ACTION)
                .putExtra("client_id", request.clientId)
                .putExtra("response_type", request.responseType.name().toLowerCase())
                .putExtra("redirect_uri", request.redirectUri)
                .putExtra("scope", TextUtils.join(" ", request.scopes));
    }

    /**
     * Reads the redirect URI the login returns as the intent's data (?code=... or ?error=...). A
     * cancelled login, or one that came back without a code or an error, is EMPTY.
     */
    public static AuthenticationResponse getResponse(int resultCode, Intent intent) {
        Uri redirect = intent == null ? null : intent.getData();
        if (resultCode == Activity.RESULT_OK && redirect != null) {
            String code = redirect.getQueryParameter("code");
            if (code != null) {
                return new AuthenticationResponse(AuthenticationResponse.Type.CODE, code);
            }
            if (redirect.getQueryParameter("error") != null) {
                // The error text is dropped here. The SDK's response also carries it, readable
                // with getError.
                return new AuthenticationResponse(AuthenticationResponse.Type.ERROR, null);
            }
        }
        return new AuthenticationResponse(AuthenticationResponse.Type.EMPTY, null);
    }
}
