/*
 * Holds the outcome of a token request as two fields. errorState 0 with a null token is pending, a
 * nonzero errorState is an error, and errorState 0 with a token is success. The three factories
 * build each state on top of a reset instance.
 */
package com.welletec.fragment;

public final class FbResponse {
    int errorState;
    String token;

    public FbResponse() {
        reset();
    }

    public void reset() {
        this.errorState = 0;
        token = null;
    }

    /**
     * Only errorState decides this; a token is ignored.
     */
    public boolean isError() {
        return (errorState != 0);
    }

    /**
     * For example, newSuccess(null) is neither an error nor a success, which is the same as
     * pending.
     */
    public boolean isSuccess() {
        return (errorState == 0) && (token != null);
    }

    public int getErrorState() {
        return errorState;
    }

    public String getToken() {
        return token;
    }

    public static FbResponse newPending() {
        return new FbResponse();
    }

    /**
     * newError(0) yields a response for which isError is false.
     */
    public static FbResponse newError(int errorState) {
        FbResponse fbResponse = new FbResponse();
        fbResponse.errorState = errorState;
        return fbResponse;
    }

    public static FbResponse newSuccess(String token) {
        FbResponse fbResponse = new FbResponse();
        fbResponse.token = token;
        return fbResponse;
    }
}
