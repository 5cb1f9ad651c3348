/*
 * Callbacks that report page loads and a retrieved token URL, and that ask for the legal pages or
 * for Facebook and Spotify login.
 */
package com.welletec.ui.auth;

interface OnPageLoadListener {
    void onPageLoadStart(String url);

    void onPageLoadEnd(String url);

    void onTokenRetrieved(String url);

    void openTermsOfUse();

    void openPrivacyPolicy();

    void loginToFacebook();

    void loginToSpotify();
}
