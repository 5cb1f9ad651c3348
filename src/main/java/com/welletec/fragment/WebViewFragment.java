/*
 * Shows one web page inside the app with back, forward, refresh and open-in-browser controls.
 * newInstance stores the URL and an auth flag in the arguments, and onCreateView builds the
 * WebView in code and inserts it at the top of the inflated layout before the views are bound.
 * onActivityCreated injects the session repository, then either loads the URL with headers built
 * from the session's auth token or restores the saved history. The WebView's resume and pause
 * follow the fragment's, it is destroyed in onDestroyView, and its client keeps links inside the
 * view and refreshes the button states after each page.
 */
package com.welletec.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.dagger.component.DaggerWebViewFragmentComponent;
import com.welletec.dagger.component.WebViewActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.repository.SessionRepository;
import com.welletec.utils.HeadersInjector;
import com.welletec.utils.L;

public class WebViewFragment extends BaseFragment {

    //----------------------------------------------------------------------------------------------
    // Members
    //----------------------------------------------------------------------------------------------

    LinearLayout rootLayout;
    /**
     * rootLayout, backButton and forwardButton are set by the view binder; webView is not bound
     * and is created in onCreateView instead.
     */
    View backButton;
    View forwardButton;
    WebView webView;

    /**
     * Set by the members injector in onActivityCreated, before the first page load reads the
     * session from it.
     */
    SessionRepository sessionRepository;

    //----------------------------------------------------------------------------------------------
    // Static Facotries
    //----------------------------------------------------------------------------------------------

    public static WebViewFragment newInstance(@NonNull String url, boolean authRequired) {
        // The "url" and "auth_required" keys are read back in onActivityCreated, and "url" again
        // in openButtonClicked.
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(new Bundle());
        webViewFragment.getArguments().putString("url", url);
        webViewFragment.getArguments().putBoolean("auth_required", authRequired);
        return webViewFragment;
    }

    //----------------------------------------------------------------------------------------------
    // Android Lifecycle
    //----------------------------------------------------------------------------------------------

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This local shadows the rootLayout field, which the binder fills separately from the
        // inflated view.
        LinearLayout rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = new WebView(getActivity());
        // With height 0 and weight 1 the WebView takes whatever space its siblings leave along the
        // layout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lp.weight = 1;
        webView.setLayoutParams(lp);
        // Index 0 places the WebView before the layout's existing children.
        rootLayout.addView(webView, 0);

        ButterKnife.bind(this, rootLayout);

        // Set up webview... it's a huge pain
        webView.setWebViewClient(new Client());

        // Set some other web settings
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSaveFormData(false);

        // A new WebView has no history yet, so both buttons start disabled until onPageFinished
        // updates them.
        setupBackForwardButtons();

        return rootLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DaggerWebViewFragmentComponent.builder()
            .webViewActivityComponent((WebViewActivityComponent) getActivityComponent())
            .fragmentModule(new FragmentModule(this))
            .build()
            .inject(this);

        // Custom headers are sent only with this first load; a restored fragment instead gets its
        // back and forward history from restoreState without reloading through the header path.
        if (savedInstanceState == null) {
            boolean authRequired = getArguments().getBoolean("auth_required");
            String url = getArguments().getString("url");
            HeadersInjector headersInjector = new HeadersInjector.Builder(authRequired, url)
                .authToken(sessionRepository.getSession().getAuthToken())
                    .build();
            webView.loadUrl(url, headersInjector.createHeaders());
        } else {
            webView.restoreState(savedInstanceState);
        }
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
        // The WebView is detached from the layout and its client cleared before destroy, so no
        // callback runs against the destroyed view.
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
        // Saves the WebView's history so onActivityCreated can restore it instead of loading the
        // URL again.
        webView.saveState(outState);
    }

    //----------------------------------------------------------------------------------------------
    // Helpers
    //----------------------------------------------------------------------------------------------

    private void setupBackForwardButtons() {
        backButton.setEnabled(webView.canGoBack());
        forwardButton.setEnabled(webView.canGoForward());
    }

    //----------------------------------------------------------------------------------------------
    // WebViewClient
    //----------------------------------------------------------------------------------------------

    class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String stringUrl) {
            // Returning false lets the WebView load every navigated URL itself instead of handing
            // it to another app.
            return false;
        }

        @Override
        public void onPageFinished(WebView webView, String stringUrl) {
            super.onPageFinished(webView, stringUrl);
            // Rechecking after each finished page keeps the back and forward buttons in step with
            // the WebView's history.
            setupBackForwardButtons();
        }
    }

    //----------------------------------------------------------------------------------------------
    // UI Event Handlers
    //----------------------------------------------------------------------------------------------

    public void backButtonClicked() {
        L.trace("backButtonClicked");
        webView.goBack();
    }

    public void forwardButtonClicked() {
        L.trace("forwardButtonClicked");
        webView.goForward();
    }

    public void refreshButtonClicked() {
        L.trace("refreshButtonClicked");
        webView.reload();
    }

    public void openButtonClicked() {
        L.trace("openButtonClicked");

        // getUrl returns null until a page has started loading, so the URL from the arguments is
        // used instead.
        String url = webView.getUrl();
        if (url == null) {
            url = getArguments().getString("url");
        }
        // ACTION_VIEW with the page's URI lets the system pick an app, such as a browser, to open
        // it.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }
}
