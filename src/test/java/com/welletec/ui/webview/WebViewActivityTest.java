package com.welletec.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welletec.R;
import com.welletec.repository.source.session.Session;
import com.welletec.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
  @Rule public Backend backend = new Backend();

  /**
   * Searches the view tree depth first and returns the first WebView it meets, or null when the
   * tree has none.
   */
  private static WebView webView(View view) {
    if (view instanceof WebView) return (WebView) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        WebView found = webView(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void welletecPageLoadsWithTheUsersTokenAndRefreshesAndOpensInTheBrowser() {
    Session session = backend.loggedIn();
    String url = "https://www.welletec.com/tickets/1002";
    WebViewActivity screen = Backend.start(WebViewActivity.class,
        WebViewActivity.buildWebViewIntent(Backend.context(), url)).get();
    ShadowWebView page = shadowOf(webView(screen.getWindow().getDecorView()));
    assertEquals(url, page.getLastLoadedUrl());
    assertEquals("OAuth " + session.getAuthToken(), page.getLastAdditionalHttpHeaders().get("Authorization"));

    shadowOf(screen).clickMenuItem(R.id.refresh);
    assertEquals(1, page.getReloadInvocations());
    shadowOf(screen).clickMenuItem(R.id.open);
    Intent browser = Backend.nextStarted();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals(url, browser.getDataString());
  }

  @Test
  public void otherHostsGetNoTokenAndAppLinksGoToTheApp() {
    backend.loggedIn();
    WebViewActivity screen = Backend.start(WebViewActivity.class,
        WebViewActivity.buildWebViewIntent(Backend.context(), "https://tickets.example/1001-1")).get();
    WebView webView = webView(screen.getWindow().getDecorView());
    assertFalse(shadowOf(webView).getLastAdditionalHttpHeaders().containsKey("Authorization"));

    // Calls the client's override hook directly, as the WebView would for a link it is asked to
    // open.
    shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "welletec://events/1001");
    assertEquals("welletec://events/1001", Backend.nextStarted().getDataString());
  }
}
