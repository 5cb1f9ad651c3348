/*
 * Builds the extra HTTP headers for one URL. createHeaders starts from createHeadersWithoutOAuth,
 * which may add the app-version header, and then adds the OAuth Authorization header under
 * stricter scheme and host checks. The token is fixed when the Builder builds the instance.
 */
package com.welletec.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class HeadersInjector {
    private static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String HEADER_ANDROID_APP_VERSION = "Android-App-Version";
    /**
     * Null or empty means no Authorization header is added.
     */
    private final String authToken;

    private HeadersInjector(Builder builder) {
        this.authToken = builder.authToken;
    }

    public Map<String, String> createHeaders(String url) {
            Map<String, String> headerMap = createHeadersWithoutOAuth(url);
            Uri uri = Uri.parse(url);

            if (!TextUtils.isEmpty(authToken)) {
                // The token is sent only over https to welletec.com or one of its subdomains;
                // a null or empty token adds no header and logs nothing.
                if (Objects.equal(uri.getScheme(), "https") && UrlUtils.isWelletecHost(uri.getHost())) {
                    // A token "abc" gives the header value "OAuth abc".
                    headerMap.put(HEADER_AUTHORIZATION, "OAuth " + authToken);
                } else  {
                    // Reached only when a token exists, so a URL that fails the check is logged
                    // rather than silently sent without auth.
                    Log.w("Welletec", "not an HTTPS welletec.com url : " + url);
                }
            }
            // Logs the header names only, not their values.
            L.d(headerMap.keySet().toString());
            return headerMap;
    }

    public Map<String, String> createHeadersWithoutOAuth(String url) {
            Map<String, String> headerMap = new HashMap<>();
            // A URL with no host, such as a relative one, parses to a null host and yields an
            // empty map.
            Uri uri = Uri.parse(url);

            // The version header only needs the host to contain "welletec.com" anywhere; the auth
            // check is stricter.
            if (uri.getHost() != null && uri.getHost().contains("welletec.com")) {
                // The value is a fixed number sent as a decimal string.
                headerMap.put(HEADER_ANDROID_APP_VERSION, String.valueOf(57));
            }
            return headerMap;
    }

    /**
     * authToken is optional and stays null if never set.
     */
    public static final class Builder {
        private String authToken;

        public Builder authToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        /**
         * The instance takes the token held at this moment; later calls on the Builder do not
         * change it.
         */
        public HeadersInjector build() {
            return new HeadersInjector(this);
        }

    }
}
