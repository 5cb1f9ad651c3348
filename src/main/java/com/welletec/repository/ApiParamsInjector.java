/*
 * Builds the query parameter maps sent with API requests. Both methods return a new mutable map on
 * every call; the OAuth variant reads the current session from SessionRepository each time.
 */
package com.welletec.repository;

import com.welletec.auth.Session;

import java.util.HashMap;
import java.util.Map;

public class ApiParamsInjector {
    private SessionRepository sessionRepository;

    public ApiParamsInjector(SessionRepository sessionRepository) {
        this.sessionRepository = sessionRepository;
    }

    public Map<String, String> getBasicParams() {
        final Map<String, String> values = new HashMap<>();
        values.put("apikey", "YOUR_API_KEY");
        return values;
    }

    public Map<String, String> getOauthParams() {
        final Session session = sessionRepository.getSession();
        final Map<String, String> values = new HashMap<>();

        // The token is added only when the session is not LOGGED_OUT, so logged-out requests carry
        // version and apikey but no oauth_token.
        if (session.getState() != Session.State.LOGGED_OUT) {
            values.put("oauth_token", session.getAuthToken());
        }

        values.put("oauth_version", "v2-10");
        values.put("apikey", "YOUR_API_KEY");

        return values;
    }
}
