/*
 * Logs a failed page load, swaps the view to a blank page and shows a short network-error toast
 * instead.
 */
package com.welletec.ui.auth;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.welletec.R;
import com.welletec.utils.L;

/**
 * A page that fails to load is replaced by a blank one and the user is told, instead of the
 * WebView showing its own error page with the address.
 */
class ErrorHandlingWebViewClient extends WebViewClient {

  @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    L.e("could not load " + failingUrl + ": " + errorCode + " " + description);
    // Loading about:blank replaces whatever partial or error content the view would have shown.
    view.loadUrl("about:blank");
    Toast.makeText(view.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
  }
}
