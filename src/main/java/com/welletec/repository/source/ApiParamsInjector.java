/*
 * Builds new query-parameter maps for API requests. The basic map holds only the API key. The
 * OAuth map adds the OAuth version and, unless the session repository reports a logged-out
 * session, the session's token. Each call returns a new HashMap that the caller may change.
 */
package com.welletec.repository.source;

import com.welletec.repository.SessionRepository;
import com.welletec.repository.source.session.Session;

import java.util.HashMap;
import java.util.Map;

public class ApiParamsInjector {

    private final SessionRepository sessionRepository;

    /* package */ static final String oauthTokenKey = "oauth_token";
    /* package */ static final String oauthVersion = "v2-10";
    /* package */ static final String oauthVersionKey = "oauth_version";
    /* package */ static final String apiKey = "YOUR_API_KEY";
    /* package */ static final String apiKeyKey = "apikey";

    public ApiParamsInjector(SessionRepository sessionRepository) {
        this.sessionRepository = sessionRepository;
    }

    public Map<String, String> getBasicParams() {
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put(apiKeyKey, apiKey);

        return queryParams;
    }

    public Map<String, String> getOauthParams() {
        Session session = sessionRepository.getSession();

        HashMap<String, String> oauthParams = new HashMap<>();
        // Any state other than LOGGED_OUT counts as having a token. When logged out, the token key
        // is left out of the map entirely rather than sent empty.
        if (session.getState() != Session.State.LOGGED_OUT) {
            oauthParams.put(oauthTokenKey, session.getAuthToken());
        }
        oauthParams.put(oauthVersionKey, oauthVersion);
        oauthParams.put(apiKeyKey, apiKey);

        return oauthParams;
    }
}
