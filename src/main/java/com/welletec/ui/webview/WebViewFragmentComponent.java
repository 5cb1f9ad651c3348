/*
 * Injection contract that fills a WebViewFragment's repository fields.
 */
package com.welletec.ui.webview;

interface WebViewFragmentComponent {
  void inject(WebViewFragment webViewFragment);
}
