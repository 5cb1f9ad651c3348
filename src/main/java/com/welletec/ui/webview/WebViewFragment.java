/*
 * Shows a web page in a WebView added at runtime, with a toolbar title, a refresh or progress
 * indicator, and an action to open the page in another app. onCreateView builds the views, and
 * onActivityCreated injects the repositories, builds a HeadersInjector from the session token and
 * loads the argument URL. The inner Client then handles navigation, loading state and analytics
 * requests. Only the first load can use createHeaders for the app's own hosts; later links use
 * createHeadersWithoutOAuth.
 */
package com.welletec.ui.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welletec.R;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.utils.HeadersInjector;
import com.welletec.utils.L;
import com.welletec.utils.UrlUtils;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

public class WebViewFragment extends BaseFragment {

  SessionRepository sessionRepository;
  AnalyticsRepository analyticsRepository;

  private WebView webView;
  private HeadersInjector headersInjector;
  private MenuItem refreshItem;

  @BindView(R.id.root_layout)
  LinearLayout rootLayout;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.progress_bar)
  ProgressBar progressBar;
  private Gson gson;

  /**
   * Handles navigation, loading indicators and analytics requests for the WebView; it relies on
   * headersInjector, which onActivityCreated sets before the first load.
   */
  class Client extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      L.trace("loading url: " + url);
      // URLs containing the custom scheme prefix go to whichever app handles them via ACTION_VIEW
      // instead of loading in the page.
      if (url.contains("welletec://")) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
        return true;
      }
      // Every other link is loaded by hand with headers without OAuth, and true is returned so the
      // WebView does not also run its own default load.
      view.loadUrl(url, headersInjector.createHeadersWithoutOAuth(url));
      return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      // Hides the refresh item and shows progress while loading; the title is set again on finish
      // because the page title may only be known then.
      setLoading(true);
      setupToolbarTitle(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      setLoading(false);
      setupToolbarTitle(url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      // Requests whose URL contains the analytics marker become analytics events, but the request
      // itself still goes ahead because the default response is returned. WebView calls this
      // method off the UI thread.
      if (request.getUrl().toString().contains("welletec-mobile-analytics")) {
        String event = request.getUrl().getQueryParameter("event");
        Bundle bundle = new Bundle();
        // Example: properties={"screen":"home"} adds screen=home to the bundle; if the parameter
        // is missing, the event is sent with an empty bundle.
        String properties = request.getUrl().getQueryParameter("properties");
        if (properties != null) {
          gson = new Gson();
          Type propertiesType = new TypeToken<Map<String, String>>(){}.getType();
          Map<String, String> resultMap = null;
          // Malformed JSON is only logged, and a null result such as the literal null is replaced
          // by an empty map so the loop still runs safely.
          try {
            resultMap = gson.fromJson(properties, propertiesType);
          } catch (JsonParseException e) {
            L.trace("could not parse analytics properties: " + properties);
          }
          if (resultMap == null) {
            resultMap = Collections.emptyMap();
          }
          // Each entry is copied under its key with a type-specific Bundle setter, and any other
          // type is stored as its String.valueOf text.
          for (Map.Entry<String, String> entry : resultMap.entrySet()){
            Object value = entry.getValue();
            String key = entry.getKey();
            if(value instanceof String){
              bundle.putString(key, (String) value);
            } else if(value instanceof Integer){
              bundle.putInt(key, (int) value);
            } else if(value instanceof Double){
              bundle.putDouble(key, (double) value);
            } else if(value instanceof Float){
              bundle.putFloat(key, (float) value);
            } else {
              bundle.putString(key, String.valueOf(value));
            }
          }
        }
        // The event name is passed as read and may be null if the query lacks it.
        analyticsRepository.sendEvent(event, bundle);
      }
      return super.shouldInterceptRequest(view, request);
    }
  }

  /**
   * The url is kept in the arguments so it survives fragment recreation; onActivityCreated and
   * openButtonClicked read it back.
   */
  public static WebViewFragment newInstance(String url) {
    WebViewFragment fragment;
    fragment = new WebViewFragment();
    fragment.setArguments(new Bundle());
    fragment.getArguments().putString("url", url);
    return fragment;
  }

  @Override
  @SuppressLint("SetJavaScriptEnabled")
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LinearLayout layout = (LinearLayout) inflater.inflate(2131492955, container, false);

    // Add webview view
    webView = new WebView(getActivity());
    // A height of 0 with weight 1 makes the WebView fill whatever vertical space the other
    // children leave.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            0,
            1);
    webView.setLayoutParams(params);
    // Index 1 places it right after the first child of the inflated layout.
    layout.addView(webView, 1);

    // Binds after the WebView is added, filling rootLayout, toolbar and progressBar from this
    // layout.
    ButterKnife.bind(this, layout);

    getBaseActivity().bindToolbar(toolbar);

    webView.setWebViewClient(new Client());

    // Setup webview settings
    WebSettings webSettings = webView.getSettings();
    // JavaScript may open windows on its own, and form data is not saved.
    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    //noinspection deprecation
    webSettings.setSaveFormData(false);

    return layout;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Must come before the HeadersInjector below, which reads the auth token from the injected
    // sessionRepository.
    DaggerWebViewFragmentComponent.builder()
            .webViewActivityComponent(((WebViewActivityComponent) getActivityComponent()))
            .build()
            .inject(this);

    setHasOptionsMenu(true);

    final String url = getArguments().getString("url");
    headersInjector = new HeadersInjector.Builder()
            .authToken(sessionRepository.getSession().getAuthToken())
            .build();

    // On a fresh start, the argument URL is loaded with OAuth headers only for the app's own
    // hosts; after recreation, the saved WebView history is restored instead.
    if (savedInstanceState == null) {
      webView.loadUrl(url, isWelletecUrl(url)
              ? headersInjector.createHeaders(url)
              : headersInjector.createHeadersWithoutOAuth(url));
    } else {
      webView.restoreState(savedInstanceState);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    inflater.inflate(2131558403, menu);
    // refreshItem stays null until the menu is created; setLoading allows for that.
    refreshItem = menu.findItem(R.id.refresh);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.refresh:
        refreshButtonClicked();
        return true;
      case R.id.open:
        openButtonClicked();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    webView.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    webView.onPause();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The WebView is detached and its client removed before destroy, so no callbacks reach this
    // fragment once its views are gone.
    if (webView != null) {
      if (rootLayout != null) {
        rootLayout.removeView(webView);
      }
      webView.setWebViewClient(null);
      webView.removeAllViews();
      webView.destroy();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Writes the WebView's history into the bundle that onActivityCreated passes to restoreState.
    webView.saveState(outState);
  }

  private void setLoading(boolean loading) {
    // Before the menu exists there is no refresh item to swap with, so the progress bar is simply
    // hidden.
    if (refreshItem != null) {
      refreshItem.setVisible(!loading);
      progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    } else {
      progressBar.setVisibility(View.GONE);
    }
  }

  private static boolean isWelletecUrl(String url) {
    final String host = Uri.parse(url).getHost();
    // A URL with no host counts as not belonging to the app, so it gets no OAuth headers.
    return host != null && UrlUtils.isWelletecHost(host);
  }

  private void setupToolbarTitle(String url) {
    final String host = Uri.parse(url).getHost();
    // Pages on other hosts show the WebView's title; the app's own hosts clear the title.
    if (host == null || !UrlUtils.isWelletecHost(host)) {
      toolbar.setTitle(webView.getTitle());
    } else {
      toolbar.setTitle(null);
    }
  }

  public void refreshButtonClicked() {
    L.trace("refreshButtonClicked");
    webView.reload();
  }

  public void openButtonClicked() {
    L.trace("openButtonClicked");

    String currentUrl = webView.getUrl();

    // Falls back to the argument URL when the WebView has not reported any URL yet.
    if (currentUrl == null) {
      currentUrl = getArguments().getString("url");
    }
    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl));
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      L.trace("could not find an app able to open: " + currentUrl);
      Toast.makeText(getActivity(), 2131755363, Toast.LENGTH_LONG).show();
    }
  }
}
