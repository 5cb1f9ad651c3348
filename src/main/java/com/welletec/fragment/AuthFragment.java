/*
 * Runs a web sign-in or sign-up page plus an optional Facebook login, and turns either result into
 * a session request. The web client reports a token through onTokenRetrieved, while the Facebook
 * callback stores its outcome in fbResponse, which onResume turns into a request. The running
 * request is a cached Observable parked in the activity's ObservableMemory across pause and
 * recreation, so a resumed fragment resubscribes instead of starting again. Two flags decide
 * together when the shared progress dialog may close.
 */
package com.welletec.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.welletec.R;
import com.welletec.activity.MainActivity;
import com.welletec.auth.AuthWebChromeClient;
import com.welletec.auth.AuthWebViewClient;
import com.welletec.auth.OnPageLoadListener;
import com.welletec.auth.Session;
import com.welletec.dagger.component.AuthActivityComponent;
import com.welletec.dagger.component.DaggerAuthFragmentComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.network.ErrorHandler;
import com.welletec.network.HostnameSwitcher;
import com.welletec.repository.SessionRepository;
import com.welletec.rx.RxUtils;
import com.welletec.utils.HeadersInjector;
import com.welletec.utils.L;
import com.welletec.utils.Preconditions;
import com.welletec.view.OnBackPressedDelegate;

import java.util.Arrays;
import java.util.Locale;

import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class AuthFragment extends BaseFragment implements OnPageLoadListener, OnBackPressedDelegate {

	private static final String CLIENT_ID = "YOUR_CLIENT_ID";
	private static final String REDIRECT_URI = "http://0.0.0.0/callback";

	/**
	 * Facebook outcome (pending, success with a token, or error state), kept in the saved instance
	 * state so it survives recreation.
	 */
	private FbResponse fbResponse;
	FrameLayout rootLayout;
	WebView webView;
	AuthWebViewClient webViewClient;
	ProgressDialog progressDialog;
	private AlertDialog alertDialog;
	Observable<Session> observable;
	Subscription subscription;
	CallbackManager callbackManager;
	HostnameSwitcher hostnameSwitcher;
	SessionRepository sessionRepository;
	/**
	 * The progress dialog closes only when both the page load and the session request have
	 * finished; each callback clears its own flag and checks the other.
	 */
	Boolean pageIsLoading = false;
	Boolean requestIsLoading = false;

	/**
	 * The type must be "login" or "signup" for loadUrl to build a URL. A request_code of 1 makes a
	 * successful login finish the host activity with RESULT_OK instead of opening MainActivity.
	 */
	public static AuthFragment newInstance(String type, int requestCode) {
		AuthFragment fragment = new AuthFragment();
		fragment.setArguments(new Bundle());
		fragment.getArguments().putString("type", type);
		fragment.getArguments().putInt("request_code", requestCode);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootLayout = (FrameLayout) inflater.inflate(R.layout.fragment_auth, container, false);
		webView = new WebView(getActivity());
		rootLayout.addView(webView);
		setupContent();
		return rootLayout;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Injection must come before the callback registration below, because callbackManager is
		// an injected field. The earlier super call has already built the helper that
		// getActivityComponent needs.
		DaggerAuthFragmentComponent.builder()
				.authActivityComponent((AuthActivityComponent) getActivityComponent())
				.fragmentModule(new FragmentModule(this))
				.build().inject(this);
		LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
		// A fresh start loads the sign-in page. After recreation, the saved WebView state and
		// Facebook outcome are restored instead, and a saved error state shows its dialog again.
		if (savedInstanceState == null) {
			fbResponse = FbResponse.newPending();
			loadUrl();
		} else {
			fbResponse = Parcels.unwrap(savedInstanceState.getParcelable("fb_response"));
			if (fbResponse.isError()) showErrorDialog();
			webView.restoreState(savedInstanceState);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A request saved under "session_observable" by the previous pause is resubscribed.
		// Otherwise, a stored Facebook token starts a new cached login request.
		observable = getObservableMemory().peek("session_observable");
		if (observable != null) showProgressDialog();
		else if (fbResponse.isSuccess()) {
			observable = sessionRepository.loginWithFacebook(fbResponse.getToken())
					.compose(RxUtils.<Session>applySchedulers())
					.cache();
			showProgressDialog();
		}
		subscribe();
		// Page events are only listened to while resumed; onPause detaches the listener so they
		// cannot touch the dialog.
		webViewClient.setOnPageLoadListener(this);
		webView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		webViewClient.setOnPageLoadListener(null);
		webView.onPause();
		// The request is handed to ObservableMemory before unsubscribing, so cache() keeps its
		// result for the next onResume while nothing listens.
		getObservableMemory().save("session_observable", observable);
		unsubscribe();
		dismissProgressDialog();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		dismissProgressDialog();
		if (rootLayout != null) rootLayout.removeAllViews();
		if (webView != null) {
			webView.setWebViewClient(null);
			webView.setWebChromeClient(null);
			webView.destroy();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupContent() {
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setSavePassword(false);
		webSetting.setSaveFormData(false);
		int backgroundColor = ContextCompat.getColor(getActivity(), R.color.sk_white);
		webView.setBackgroundColor(backgroundColor);
		webViewClient = new AuthWebViewClient();
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new AuthWebChromeClient());
	}

	private void loadUrl() {
		String urlFormat = null;
		// Switching on a null type throws NullPointerException. Any type other than "login" or
		// "signup" leaves urlFormat null, which checkNotNull rejects.
		switch (getArguments().getString("type")) {
			case "login":
				urlFormat = "/oauth/login?response_type=code&client_id=%s&redirect_uri=%s";
				break;
			case "signup":
				urlFormat = "/oauth/signup?response_type=code&client_id=%s&redirect_uri=%s";
				break;
		}
		Preconditions.checkNotNull(urlFormat);
		// The host from hostnameSwitcher is prefixed to the path before formatting, so "login"
		// yields that host, then /oauth/login with client_id and redirect_uri filled in.
		// Locale.ROOT keeps the result independent of the device language.
		String url = String.format(Locale.ROOT, hostnameSwitcher.get() + urlFormat, CLIENT_ID, REDIRECT_URI);
		HeadersInjector headersInjector = new HeadersInjector.Builder(false, url).build();
		webView.loadUrl(url, headersInjector.createHeaders());
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
		outState.putParcelable("fb_response", Parcels.wrap(fbResponse));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onTokenRetrieved(String authToken) {
		// A token that arrives while a request is already running is ignored, so only one login
		// starts.
		if (observable == null) {
			observable = sessionRepository.login(authToken)
					.cache()
					.compose(RxUtils.<Session>applySchedulers());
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
		// A page that is the redirect target keeps the dialog up, since the token exchange follows
		// it; a session request that is still running does too.
		if (!webViewClient.isRedirectUri(Uri.parse(url)) && !requestIsLoading) dismissProgressDialog();
	}

	/**
	 * Facebook Login support
	 */

	private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
		@Override
		public void onSuccess(LoginResult loginResult) {
			L.d("LoginManager onSuccess event");
			// Declining the email permission counts as an error even though the SDK reported
			// success. Otherwise the token is stored, and onResume sends it to the session
			// repository.
			if (loginResult.getAccessToken().getDeclinedPermissions().contains("email")) {
				L.w("User doesn't have email permissions");
				fbResponse = FbResponse.newError(2);
				showErrorDialog();
			} else fbResponse = FbResponse.newSuccess(loginResult.getAccessToken().getToken());
		}

		@Override
		public void onCancel() {

		}

		@Override
		public void onError(FacebookException e) {
			fbResponse = FbResponse.newError(1);
			showErrorDialog();
		}
	};

	@Override
	public void loginToFacebook() {
		// The callback is registered again before each login, so a retry from the error dialog
		// still reports to facebookCallback.
		LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
		LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("user_friends", "email", "user_likes", "user_actions.music"));
	}

	/**
	 * ProgressDialog handling
	 */

	private void showProgressDialog() {
		// One dialog is reused until dismissProgressDialog discards it. The user cannot cancel it,
		// so only the loading flags close it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity(), R.style.welletec_progress_dialog);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(getString(R.string.sk_loading));
		}
		progressDialog.show();
	}

	private void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private void subscribe() {
		if (observable != null) {
			// requestIsLoading stays true until onNext or onError. Both of those clear observable,
			// so onPause stores null and a finished request is never replayed.
			requestIsLoading = true;
			subscription = observable
					.subscribe(new Observer<Session>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
							ErrorHandler.logException(e);
							observable = null;
							requestIsLoading = false;
							if (!pageIsLoading) dismissProgressDialog();

						}

						@Override
						public void onNext(Session session) {
							observable = null;
							requestIsLoading = false;
							if (!pageIsLoading) dismissProgressDialog();
							// A request_code of 1 returns RESULT_OK to the caller and closes the
							// activity; any other code starts MainActivity.
							if (getArguments().getInt("request_code") == 1) {
								getActivity().setResult(Activity.RESULT_OK);
								getActivity().finish();
							} else {
								final Intent intent = MainActivity.buildIntent(getActivity());
								startActivity(intent);
							}
						}
					});
		}
	}

	private void unsubscribe() {
		if (subscription != null) subscription.unsubscribe();
	}

	private void showErrorDialog() {
		// At most one error dialog exists. Its dismiss listener clears the field and resets
		// fbResponse, so the error is not shown again after recreation. Any error state other than
		// 1, 2 or 3 takes the default texts.
		if (alertDialog == null) {
			final String negativeMessage;
			final String positiveMessage;
			final String bodyMessage;
			switch (fbResponse.getErrorState()) {
				case 1:
					bodyMessage = getResources().getString(R.string.sk_no_email_permission_error);
					positiveMessage = getResources().getString(R.string.sk_auth_error_try_another);
					break;
				case 2:
					bodyMessage = getResources().getString(R.string.sk_no_web_email_error);
					positiveMessage = getResources().getString(R.string.sk_ok);
					break;
				case 3:
					bodyMessage = getResources().getString(R.string.sk_bad_account_state_error);
					positiveMessage = getResources().getString(R.string.sk_auth_error_try_another);
					break;
				default:
					bodyMessage = getResources().getString(R.string.sk_bad_account_state_error);
					positiveMessage = getResources().getString(R.string.sk_ok);
					break;
			}
			negativeMessage = getResources().getString(R.string.sk_cancel);
			alertDialog = new AlertDialog.Builder(getActivity())
					.setCancelable(true)
					.setTitle(getResources().getString(R.string.sk_auth_error_title))
					.setMessage(bodyMessage)
					.setNegativeButton(negativeMessage, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.setPositiveButton(positiveMessage, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							loginToFacebook();
							dialog.dismiss();
						}
					})
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							alertDialog = null;
							fbResponse.reset();
						}
					})
					.create();
			alertDialog.show();
		}
	}
	/**
	 * Handling back key event
	 */

	@Override
	public boolean onBackPressed() {
		// Returns true only when the WebView stepped back in its own history; false leaves the
		// back press to the caller.
		boolean backEventHandled = false;
		if (webView != null) {
			if (webView.canGoBack()) {
				webView.goBack();
				backEventHandled = true;
			}
		}
		return backEventHandled;
	}

}
