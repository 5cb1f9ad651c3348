/*
 * Callbacks that AuthWebViewClient fires for page start, page end, a retrieved auth token and a
 * Facebook login request.
 */
package com.welletec.auth;

public interface OnPageLoadListener {

    void onPageLoadStart(String url);

    void onPageLoadEnd(String url);

    void onTokenRetrieved(String authToken);

    void loginToFacebook();

}
