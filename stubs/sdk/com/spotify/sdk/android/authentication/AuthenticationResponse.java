// Stand-in for the Spotify auth SDK (not served): the outcome of a login.
package com.spotify.sdk.android.authentication;

public class AuthenticationResponse {

    /**
     * Lacks the SDK's TOKEN and UNKNOWN types.
     */
    public enum Type { CODE, ERROR, EMPTY }

    private final Type type;
    private final String code;

    AuthenticationResponse(Type type, String code) {
        this.type = type;
        this.code = code;
    }

    public Type getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
