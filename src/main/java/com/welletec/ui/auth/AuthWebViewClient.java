/*
 * Turns URLs opened in an authentication WebView into callbacks on one OnPageLoadListener. Page
 * start and finish events are forwarded after the base class handles them.
 * shouldOverrideUrlLoading checks for the redirect authority first, then for four exact paths. A
 * matched URL is consumed even when no listener is set.
 */
package com.welletec.ui.auth;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import com.welletec.utils.L;
import com.welletec.utils.Objects;

class AuthWebViewClient extends ErrorHandlingWebViewClient {

  private OnPageLoadListener onPageLoadListener;

  void setOnPageLoadListener(OnPageLoadListener onPageLoadListener) {
    this.onPageLoadListener = onPageLoadListener;
  }

  @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    if (onPageLoadListener != null) onPageLoadListener.onPageLoadStart(url);
  }

  @Override public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    if (onPageLoadListener != null) onPageLoadListener.onPageLoadEnd(url);
  }

  /**
   * True stops the WebView from loading the URL and false lets it load. A redirect with a code
   * parameter passes that value on as the token. A redirect without one shows error_description in
   * a toast and still returns false, so that page loads. A parse or dispatch exception is logged
   * and also ends in false.
   */
  @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
    try {
      Uri uri = Uri.parse(url);

      if (isRedirectUri(uri)) {
        String token = uri.getQueryParameter("code");

        if (token != null) {
          L.d("token retrieved");
          if (onPageLoadListener != null) onPageLoadListener.onTokenRetrieved(token);
          return true;
        } else {
          String error = uri.getQueryParameter("error_description");
          Toast.makeText(view.getContext(), error, Toast.LENGTH_SHORT).show();
        }
      } else if (redirectToFacebook(uri)) {
        if (onPageLoadListener != null) onPageLoadListener.loginToFacebook();
        return true;
      } else if (redirectToSpotify(uri)) {
        if (onPageLoadListener != null) onPageLoadListener.loginToSpotify();
        return true;
      } else if (shouldOpenPrivacyPolicy(uri)) {
        if (onPageLoadListener != null) onPageLoadListener.openPrivacyPolicy();
        return true;
      } else if (shouldOpenTermsOfUse(uri)) {
        if (onPageLoadListener != null) onPageLoadListener.openTermsOfUse();
        return true;
      }
    } catch (Exception e) {
      L.e(e.getMessage(), e);
    }
    return false;
  }

  /**
   * Compares the whole authority, so the same host with a port attached does not match.
   */
  boolean isRedirectUri(Uri uri) {
    return Objects.equal("0.0.0.0", uri.getAuthority());
  }

  /**
   * All four path checks need an exact, case-sensitive match, so a trailing slash or extra segment
   * falls through to a normal load.
   */
  private boolean redirectToFacebook(Uri uri) {
    return uri.getPath() != null && uri.getPath().equals("/welletec-facebook-authenticate");
  }

  private boolean redirectToSpotify(Uri uri) {
    return uri.getPath() != null && uri.getPath().equals("/welletec-spotify-authenticate");
  }

  private boolean shouldOpenPrivacyPolicy(Uri uri) {
    return uri.getPath() != null && uri.getPath().equals("/welletec-privacy-policy");
  }

  private boolean shouldOpenTermsOfUse(Uri uri) {
    return uri.getPath() != null && uri.getPath().equals("/welletec-terms-of-use");
  }
}
