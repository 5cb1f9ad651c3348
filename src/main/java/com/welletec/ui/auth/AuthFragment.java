/*
 * Runs login or signup through a WebView, Facebook sign-in or Spotify sign-in, and turns each
 * result into a session. Every path ends by setting observable to a cached session request, which
 * subscribe then attaches to. onPause stores that request under "session_observable" so that
 * onResume can reattach to a request still running. The progress dialog stays up while a page load
 * or a request is active. On success the fragment either returns a result and finishes its
 * activity, or opens the main screen; on failure it shows a single error dialog.
 */
package com.welletec.ui.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.welletec.R;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.repository.source.network.HostnameSwitcher;
import com.welletec.repository.source.session.Session;
import com.welletec.ui.main.MainActivity;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.ui.shared.FbResponse;
import com.welletec.ui.shared.LoginActionsListener;
import com.welletec.ui.shared.LoginType;
import com.welletec.ui.shared.OnBackPressedDelegate;
import com.welletec.ui.shared.WelletecError;
import com.welletec.ui.shared.SpotifyConnectHelper;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.widget.ProgressDialogCompat;
import com.welletec.ui.webview.WebViewActivity;
import com.welletec.utils.HeadersInjector;
import com.welletec.utils.L;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.parceler.Parcels;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class AuthFragment extends BaseFragment implements OnPageLoadListener, LoginActionsListener,
        OnBackPressedDelegate, SpotifyConnectHelper.Callback {


    @Inject
    HostnameSwitcher hostnameSwitcher;

    @Inject
    SessionRepository sessionRepository;

    @Inject
    CallbackManager callbackManager;

    WebView webView;

    @BindView(R.id.webview_root_layout)
    FrameLayout rootLayout;

    ProgressDialog progressDialog;

    AuthWebViewClient webViewClient;

    Subscription subscription;

    /**
     * Both flags are checked before dismissing the progress dialog, so it closes only when neither
     * a page load nor a session request is running.
     */
    Boolean pageIsLoading = false;
    Boolean requestIsLoading = false;

    /**
     * Facebook's access token response.
     */
    private FbResponse fbResponse;
    /**
     * Welletec error used to show an error dialog if needed.
     */
    private WelletecError skError;
    /**
     * LoginType used in an error dialog and in the login result.
     */
    private LoginType loginType;

    /**
     * Set to a cached session request by each login path and cleared when that request emits or
     * fails. While it is non-null, onTokenRetrieved starts no new request.
     */
    Observable<Session> observable;

    private SpotifyConnectHelper spotifyHelper;
    /**
     * Holds a Spotify result until consumeSpotifyResponse handles it; null means nothing is
     * waiting.
     */
    private SpotifyConnectHelper.SpotifyResponse pendingSpotifyResponse;

    /**
     * Non-null while an error dialog is up, which makes showErrorDialog return early.
     * dismissDialog clears it so that the next error can show.
     */
    private AlertDialog alertDialog;

    private final FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(final LoginResult result) {
            L.d("LoginManager onSuccess event");
            // If "email" is among the declined permissions, the result is stored as error 2 and a
            // dialog is shown. Otherwise the token is kept, and onResume turns it into a login
            // request through consumeFacebookResponse.
            boolean hasEmailPermission = !result.getAccessToken().getDeclinedPermissions().contains("email");
            if (!hasEmailPermission) {
                L.w("User doesn't have email permissions");
                // email permission declined
                fbResponse = FbResponse.newError(2);
                showErrorDialog();
            } else {
                fbResponse = FbResponse.newSuccess(result.getAccessToken().getToken());
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
            fbResponse = FbResponse.newError(1);
            showErrorDialog();
        }
    };

    @Override
    public void onSpotifyResponse(SpotifyConnectHelper.SpotifyResponse spotifyResponse) {
        pendingSpotifyResponse = spotifyResponse;
        // consumeSpotifyResponse should run in a UI thread (a progress dialog is shown)
        getActivity().runOnUiThread(this::consumeSpotifyResponse);
        subscribe();
        webViewClient.setOnPageLoadListener(this);
        webView.onResume();
    }

    /**
     * The int is stored as "request_code"; onNext compares it with 1 to choose between finishing
     * the activity with a result and opening the main screen.
     */
    public static AuthFragment newInstance(String type, int isFirstTimeSetup) {
        AuthFragment fragment = new AuthFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putString("type", type);
        fragment.getArguments().putInt("request_code", isFirstTimeSetup);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (FrameLayout) inflater.inflate(R.layout.fragment_login, container, false);
        // The WebView is created in code and added to the inflated root, and setupContent
        // configures it before any URL loads.
        webView = new WebView(getActivity());
        rootLayout.addView(webView);
        setupContent();
        return rootLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must happen before loadUrl below, which reads hostnameSwitcher.
        AuthFragmentComponent component = DaggerAuthFragmentComponent.builder()
                .authActivityComponent((AuthActivityComponent) getActivityComponent())
                .build();
        component.inject(this);

        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        spotifyHelper = new SpotifyConnectHelper(this, sessionRepository);

        // On first creation fbResponse starts as pending and the login page loads. After
        // recreation, the saved Facebook response and the web view state are restored instead, and
        // a saved error shows its dialog again.
        if (savedInstanceState == null) {
            fbResponse = FbResponse.newPending();
            loadUrl();
        } else {
            fbResponse = Parcels.unwrap(savedInstanceState.getParcelable("fb_response"));
            if (fbResponse.isError()) {
                showErrorDialog();
            }
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored request means one was still running at the last pause, so the dialog comes back
        // and subscribe reattaches to it. A waiting Facebook success is turned into a request only
        // when no other request exists.
        observable = getObservableMemory().peek("session_observable");
        if(observable != null) {
            // The progress dialog should be in track of the last state (if there is a request happening in webViewClient)
            showProgressDialog();
        } else if(fbResponse.isSuccess()) {
            consumeFacebookResponse();
        }

        subscribe();
        webViewClient.setOnPageLoadListener(this);
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the page listener and the subscriber keeps callbacks away from a paused
        // fragment. Because the request is cached and stored, the next resume can subscribe again
        // and receive the same result.
        webViewClient.setOnPageLoadListener(null);
        webView.onPause();
        getObservableMemory().save("session_observable", observable);
        unsubscribe();
        dismissProgressDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgressDialog();

        if (rootLayout != null) {
            rootLayout.removeAllViews();
        }

        // The clients are cleared before destroy so that the WebView makes no further calls into
        // this fragment's client objects.
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.destroy();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupContent() {
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setSavePassword(false);
        s.setSaveFormData(false);
        int color = ContextCompat.getColor(getActivity(), R.color.white);
        webView.setBackgroundColor(color);

        webViewClient = new AuthWebViewClient();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new AuthWebChromeClient());

    }

    private void loadUrl() {
        String urlFormat;
        // Only "login" and "signup" are accepted, and any other type throws. The chosen format is
        // appended to the host from hostnameSwitcher, and its two %s slots get the client id and
        // redirect URI.
        switch (getArguments().getString("type")) {
            case "login":
                urlFormat = "oauth/login?response_type=code&client_id=%s&redirect_uri=%s";
                break;
            case "signup":
                urlFormat = "oauth/signup?response_type=code&client_id=%s&redirect_uri=%s";
                break;
            default: throw new IllegalStateException("invalid type " + getArguments().getString("type"));
        }
        // Locale.ROOT keeps the formatting the same whatever the device locale.
        final String url = String.format(Locale.ROOT, hostnameSwitcher.get() + urlFormat, "YOUR_CLIENT_ID",
                "http://0.0.0.0/callback");
        L.d("loading webview with url: " + url);
        HeadersInjector headerBuilder = new HeadersInjector.Builder().build();
        // These headers are computed for this exact URL and are passed only with this load.
        Map<String, String> headers = headerBuilder.createHeaders(url);
        webView.loadUrl(url, headers);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
        // The Facebook response is saved so that a pending success or an error survives
        // recreation.
        outState.putParcelable("fb_response", Parcels.wrap(fbResponse));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // facebook callback
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // spotify callback
        spotifyHelper.onActivityResult(requestCode, resultCode, data);
    }

    private void consumeFacebookResponse() {
        // cache() lets a subscriber that comes after a pause and resume receive the same session
        // without logging in again. Resetting fbResponse to pending stops the next onResume from
        // starting this request a second time.
        observable = sessionRepository.loginWithFacebook(fbResponse.getToken())
                .compose(RxUtils.applySchedulers()).cache();
        fbResponse = FbResponse.newPending();
        loginType = LoginType.FACEBOOK;
        showProgressDialog();
    }

    private void consumeSpotifyResponse() {
        if (pendingSpotifyResponse == null) {
            return;
        }

        // Status 1 carries a token and starts a Spotify login, 3 does nothing, 2 and 4 show a
        // short snackbar, and any other status throws. The pending response is cleared in every
        // case that does not throw.
        switch (pendingSpotifyResponse.getStatus()) {
            case 1:
                String encodedToken = pendingSpotifyResponse.getEncodedToken();
                observable = sessionRepository.loginWithSpotify(encodedToken).compose(RxUtils.applySchedulers()).cache();
                loginType = LoginType.SPOTIFY;
                showProgressDialog();
                break;
            case 3:
                break;
            case 2:
            case 4:
                Snackbar.make(rootLayout, R.string.spotify_error_message, Snackbar.LENGTH_SHORT).show();
                break;
            default: throw new IllegalStateException("invalid spotify state : " + pendingSpotifyResponse.getStatus());
        }
        pendingSpotifyResponse = null;
    }

    @Override
    public void onTokenRetrieved(final String token) {
        // While a request is already held, a repeated token is ignored, so only one login request
        // runs at a time.
        if(observable == null) {
            observable = sessionRepository.login(token).cache()
                    .compose(RxUtils.applySchedulers());
            subscribe();
        }
    }

    @Override
    public void onPageLoadStart(String url) {
        pageIsLoading = true;
        showProgressDialog();
    }

    @Override
    public void onPageLoadEnd(String url) {
        pageIsLoading = false;
        // A page at the redirect URI keeps the dialog up. Any other page closes it only when no
        // session request is running.
        if (webViewClient.isRedirectUri(Uri.parse(url))) {
            // keep the progress dialog on
            return;
        }
        if (!requestIsLoading) {
            dismissProgressDialog();
        }
    }

    @Override
    public void loginToFacebook() {
        // Registers the callback again before starting the login. The requested permissions
        // include email, and onSuccess treats refusing it as an error.
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        LoginManager.getInstance()
                .logInWithReadPermissions(AuthFragment.this, Arrays.asList("user_friends", "email", "user_likes"));
    }

    @Override
    public void loginToSpotify() {
        // The Spotify result returns through onActivityResult, which hands it to spotifyHelper.
        startActivityForResult(spotifyHelper.getIntent(getActivity()), 222);
    }

    @Override
    public void dismissDialog() {
        // Clearing the field lets showErrorDialog build and show a new dialog.
        alertDialog = null;
    }

    @Override
    public void openPrivacyPolicy() {
        L.trace("privacyPolicyClicked");
        startActivity(WebViewActivity.buildWebViewIntent(getActivity(), getString(R.string.privacy_url)));
    }

    @Override
    public void openTermsOfUse() {
        L.trace("terms of use clicked");
        Intent intent = WebViewActivity.buildWebViewIntent(getActivity(), getString(R.string.terms_url));
        startActivity(intent);
    }

    private void showProgressDialog() {
        // The dialog is created once and reused until dismissProgressDialog drops it. The user
        // cannot cancel it, either by back or by touching outside.
        if (null == progressDialog) {
            progressDialog = ProgressDialogCompat.create(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.dialog_wait_message));
        }

        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Any failure maps to error 1, except an HTTP error whose body contains
     * "spotify_email_already_in_use", which maps to error 2. If reading the body fails, the result
     * falls back to error 1.
     */
    private WelletecError parseError(Throwable throwable) {
        WelletecError parseError = WelletecError.newError(1);
        if (throwable instanceof HttpException) {
            try {
                HttpException httpException = (HttpException) throwable;
                String string = httpException.response().errorBody().string();
                if (string.contains("spotify_email_already_in_use")) {
                    parseError = WelletecError.newError(2);
                }
            } catch (IOException e) {
                return parseError;
            }
        }

        return parseError;
    }

    private void subscribe() {
        if (observable != null) {
            // requestIsLoading is set before subscribing, so a page load that ends in the meantime
            // does not dismiss the dialog.
            requestIsLoading = true;
            subscription = observable.subscribe(new Observer<Session>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    ErrorHandler.logException(throwable);
                    // observable is cleared on both outcomes, so onPause then stores null and the
                    // next onResume neither shows the dialog nor subscribes again.
                    observable = null;
                    requestIsLoading = false;
                    if (!pageIsLoading) {
                        dismissProgressDialog();
                    }
                    skError = parseError(throwable);
                    showErrorDialog();
                }

                @Override
                public void onNext(Session session) {
                    observable = null;
                    requestIsLoading = false;
                    if (!pageIsLoading) {
                        dismissProgressDialog();
                    }
                    // With request_code 1 the activity returns RESULT_OK and finishes, adding
                    // LOGIN_TYPE "spotify" only for Spotify logins. Otherwise MainActivity is
                    // started.
                    if (getArguments().getInt("request_code") == 1) {
                        Intent data = new Intent();
                        if (loginType == LoginType.SPOTIFY) {
                            data.putExtra("LOGIN_TYPE", "spotify");
                        }
                        getActivity().setResult(Activity.RESULT_OK, data);
                        getActivity().finish();

                    } else {
                        // go to the MainActivity
                        startActivity(MainActivity.buildIntent(getActivity()));
                    }
                }
            });
        }
    }

    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void showErrorDialog() {
        if (alertDialog != null) {
            // already showing
            return;
        }
        // The dialog's content is built from fbResponse, skError and loginType as they are now.
        // loginType stays null until a Facebook or Spotify login sets it.
        alertDialog = new AuthError<>(fbResponse, skError, this).buildAlertDialog(loginType);
        alertDialog.show();
    }

    @Override public boolean onBackPressed() {
        // Returning true tells AuthActivity that the press was used to go back a page in the web
        // view, so the activity does not close.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
