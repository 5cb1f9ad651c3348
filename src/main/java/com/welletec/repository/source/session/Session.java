/*
 * Holds the login state and its auth token as one mutable value. Factory methods create a session
 * in one state, and each setter changes state and token together, so setLoggedOut also clears the
 * token. equals and hashCode compare both fields. State maps each constant to a string key used
 * for storage.
 */
package com.welletec.repository.source.session;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class Session {

    @NonNull private State state = State.LOGGED_OUT;
    @Nullable private String authToken;

    public static Session createLoggedOut() {
        Session session = new Session();
        session.setLoggedOut();
        return session;
    }

    public void setLoggedOut() {
        this.state = State.LOGGED_OUT;
        this.authToken = null;
    }

    public static Session createBlank(@NonNull String authToken) {
        Session session = new Session();
        session.setBlank(authToken);
        return session;
    }

    public void setBlank(@NonNull String authToken) {
        this.state = State.LOGGED_IN_BLANK;
        this.authToken = authToken;
    }

    public static Session createLoggedIn(@NonNull String authToken) {
        Session session = new Session();
        session.setLoggedIn(authToken);
        return session;
    }

    public void setLoggedIn(@NonNull String authToken) {
        this.state = State.LOGGED_IN;
        this.authToken = authToken;
    }

    @NonNull
    public State getState() {
        return state;
    }

    @Nullable
    public String getAuthToken() {
        return authToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Session session = (Session) o;

        if (state != session.state) return false;
        // Compares tokens with null in mind: two null tokens match, while one null and one
        // non-null do not.
        return !(authToken != null ? !authToken.equals(session.authToken) : session.authToken != null);

    }

    @Override
    public int hashCode() {
        int result = state.hashCode();
        // Mixes state and token with the usual 31 multiplier; a null token contributes 0, which
        // agrees with equals treating two nulls as equal.
        result = 31 * result + (authToken != null ? authToken.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Session{" +
                "state=" + state +
                ", authToken='" + authToken + '\'' +
                '}';
    }

    public enum State {

        LOGGED_OUT("logged_out"),
        LOGGED_IN_BLANK("blank"),
        LOGGED_IN("full");

        private String key;

        State(String key) {
            this.key = key;
        }

        public String key() {
            return key;
        }

        /**
         * Looks up a constant by its stored key, e.g. "blank" returns LOGGED_IN_BLANK. An unknown
         * key throws IllegalArgumentException, and a null key throws NullPointerException at
         * key.equals.
         */
        public static State valueFromKey(String key) {
            for (State state : values()) {
                if (key.equals(state.key)) {
                    return state;
                }
            }

            throw new IllegalArgumentException(key + " is not a constant in " + State.class.getName());
        }
    }
}
