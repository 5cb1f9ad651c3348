package com.welletec.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebViewHeadersInjector {
    private static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String HEADER_ANDROID_APP_VERSION = "Android-App-Version";
    private final String url;
    private final boolean authRequired;
    private final String authToken;

    private WebViewHeadersInjector(Builder builder) {
        this.authRequired = builder.authRequired;
        this.url = builder.url;
        this.authToken = builder.authToken;
    }

    public Map<String, String> createHeaders() {
            Map<String, String> headerMap = new HashMap<>();
            Uri uri = Uri.parse(url);

            // The version header only needs the host to contain "welletec.com" anywhere; the auth
            // check below is stricter.
            if (uri.getHost() != null && uri.getHost().contains("welletec.com")) {
                headerMap.put(HEADER_ANDROID_APP_VERSION, String.valueOf(57));
            }

            if (authRequired) {
                if (!TextUtils.isEmpty(authToken)) {
                    // The token is sent only over https to welletec.com or one of its subdomains;
                    // a null or empty token adds no header and logs nothing.
                    if (Objects.equal(uri.getScheme(), "https") && isWelletecHost(uri.getHost())) {
                        headerMap.put(HEADER_AUTHORIZATION, "OAuth " + authToken);
                    } else  {
                        Log.w("Welletec", "not an HTTPS welletec.com url : " + url);
                    }
                }
            }
            L.d(headerMap.keySet().toString());
            return headerMap;
    }

    /**
     * Case-insensitive; matches "welletec.com" and "x.welletec.com" but not "notsongkick.com".
     */
    private static boolean isWelletecHost(String host) {
        if (host == null) {
            return false;
        }
        String lowerHost = host.toLowerCase(Locale.US);
        return lowerHost.equals("welletec.com") || lowerHost.endsWith(".welletec.com");
    }

    /**
     * url and authRequired are fixed at construction; authToken is optional and stays null if
     * never set.
     */
    public static final class Builder {
        private final boolean authRequired;
        private final String url;
        private String authToken;

        public Builder(boolean authRequired, String url) {
            this.authRequired = authRequired;
            this.url = url;
        }

        public Builder authToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        public WebViewHeadersInjector build() {
            return new WebViewHeadersInjector(this);
        }

    }
}
