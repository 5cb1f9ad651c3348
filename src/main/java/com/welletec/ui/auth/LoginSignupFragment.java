/*
 * Runs the entry screen: email signup and login open AuthActivity, while Facebook and Spotify
 * logins get a token and exchange it for a Session. The exchange is one cached observable.
 * onResume restores it from observable memory or starts it from a recorded Facebook success,
 * subscribe attaches the observer, and onPause saves it back and unsubscribes. fbResponse also
 * survives recreation through the saved state. Success opens MainActivity, and each failure shows
 * one AuthError dialog at a time.
 */
package com.welletec.ui.auth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.welletec.R;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.repository.source.session.Session;
import com.welletec.ui.main.MainActivity;
import com.welletec.ui.shared.BaseFragment;
import com.welletec.ui.shared.FbResponse;
import com.welletec.ui.shared.LoginActionsListener;
import com.welletec.ui.shared.LoginType;
import com.welletec.ui.shared.WelletecError;
import com.welletec.ui.shared.SpotifyConnectHelper;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.widget.ProgressDialogCompat;
import com.welletec.ui.webview.WebViewActivity;
import com.welletec.utils.L;

import java.io.IOException;
import java.util.Arrays;

import org.parceler.Parcels;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class LoginSignupFragment extends BaseFragment
    implements LoginActionsListener, SpotifyConnectHelper.Callback {

  CallbackManager callbackManager;
  SessionRepository sessionRepository;

  @BindView(R.id.rootView) View rootView;
  private LoginManager fbHelper;
  private SpotifyConnectHelper spotifyHelper;
  private Observable<Session> observable;
  private Subscription subscription;
  /**
   * Facebook outcome kept between the SDK callback and onResume, built by newPending, newSuccess
   * or newError; reset to pending after each exchange ends.
   */
  private FbResponse fbResponse;
  private SpotifyConnectHelper.SpotifyResponse pendingSpotifyResponse;
  private ProgressDialog progressDialog;
  /**
   * Non-null while an error dialog is up. showErrorDialog uses it to avoid stacking dialogs, and
   * dismissDialog clears it.
   */
  private AlertDialog alertDialog;
  private WelletecError skError;
  /**
   * Stays NONE until a token exchange starts; AuthError receives it.
   */
  private LoginType loginType;

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    LoginSignupActivityComponent loginSignupActivityComponent =
        (LoginSignupActivityComponent) getActivityComponent();
    DaggerLoginSignupFragmentComponent.builder()
        .loginSignupActivityComponent(loginSignupActivityComponent)
        .build()
        .inject(this);

    loginType = LoginType.NONE;
    skError = WelletecError.newError(0);
    // Both helpers use injected fields, so they must be created after inject.
    spotifyHelper = new SpotifyConnectHelper(this, sessionRepository);
    fbHelper = LoginManager.getInstance();
    fbHelper.registerCallback(callbackManager, facebookCallback);

    if (savedInstanceState != null) {
      fbResponse = Parcels.unwrap(savedInstanceState.getParcelable("fb_response"));

      // A saved error shows its dialog again. A saved success is consumed later, in onResume.
      if (fbResponse.isError()) {
        showErrorDialog();
      }
    } else {
      fbResponse = FbResponse.newPending();
    }
  }

  @Override public void onResume() {
    super.onResume();

    //noinspection unchecked
    observable = getObservableMemory().peek("session_observable");

    // Facebook results arrive through onActivityResult, which runs before onResume, so a success
    // recorded there starts the exchange here. A saved observable only needs its progress dialog
    // back.
    if (observable != null) { // observable in memory
      showProgressDialog();
    } else if (fbResponse.isSuccess()) {
      consumeFacebookResponse();
    }

    subscribe();
  }

  @Override public void onPause() {
    super.onPause();

    // Saved before unsubscribing, so the cached chain can be resubscribed on the next onResume.
    getObservableMemory().save("session_observable", observable);

    unsubscribe();
    dismissProgressDialog();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.login_signup_fragment, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("fb_response", Parcels.wrap(fbResponse));
  }

  /**
   * Every result goes to both handlers; loginToSpotify uses request code 222.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    callbackManager.onActivityResult(requestCode, resultCode, data);
    spotifyHelper.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    dismissProgressDialog();
  }

  @OnClick public void signupWithFacebookClicked() {
    L.trace("signupWithFacebookClicked");
    loginToFacebook();
  }

  @OnClick public void signupWithSpotifyClicked() {
    L.trace("signupWithSpotifyClicked");
    loginToSpotify();
  }

  @OnClick public void signupWithEmailClicked() {
    L.trace("signupWithEmailClicked");

    // Only email signup and login check connectivity; the social logins do not.
    if (isNotConnected()) {
      Toast.makeText(getContext(), 2131755386, Toast.LENGTH_SHORT).show();
      return;
    }
    startActivity(AuthActivity.buildIntent(getActivity(), "signup", false));
  }

  @OnClick public void loginClicked() {
    L.trace("loginClicked");

    if (isNotConnected()) {
      Toast.makeText(getContext(), 2131755386, Toast.LENGTH_SHORT).show();
      return;
    }
    startActivity(AuthActivity.buildIntent(getActivity(), "login", false));
  }

  @OnClick public void openPrivacyPolicy() {
    L.trace("privacyPolicyClicked");

    Intent intent = WebViewActivity.buildWebViewIntent(getActivity(), getString(R.string.privacy_policy_url));
    startActivity(intent);
  }

  @OnClick public void openTermsOfUse() {
    L.trace("terms of use clicked");

    Intent intent = WebViewActivity.buildWebViewIntent(getActivity(), getString(R.string.terms_of_use_url));
    startActivity(intent);
  }

  /**
   * If email is declined, the callback records an error instead of a token.
   */
  @Override public void loginToFacebook() {
    fbHelper.logInWithReadPermissions(this, Arrays.asList("user_friends", "email", "user_likes"));
  }

  @Override public void loginToSpotify() {
    startActivityForResult(spotifyHelper.getIntent(getActivity()), 222);
  }

  /**
   * Only clears the showErrorDialog guard so a later error can build a new dialog; it does not
   * close anything.
   */
  @Override public void dismissDialog() {
    alertDialog = null;
  }

  /**
   * Posted with runOnUiThread because the handling touches views and dialogs. subscribe then
   * attaches to any observable that consumeSpotifyResponse created.
   */
  @Override public void onSpotifyResponse(final SpotifyConnectHelper.SpotifyResponse response) {
    this.pendingSpotifyResponse = response;

    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        consumeSpotifyResponse();
        subscribe();
      }
    });
  }

  /**
   * cache() lets this observable be saved on pause and resubscribed without sending a second
   * request.
   */
  private void consumeFacebookResponse() {
    L.trace("log in with facebook, empty token? " + TextUtils.isEmpty(fbResponse.getToken()));

    observable = sessionRepository.loginWithFacebook(fbResponse.getToken())
        .compose(RxUtils.<Session>applySchedulers()).cache();
    loginType = LoginType.FACEBOOK;
    showProgressDialog();
  }

  private void consumeSpotifyResponse() {
    if (pendingSpotifyResponse == null) return;

    // Status 1 starts the exchange, 2 and 4 show the same snackbar, 3 does nothing, and any other
    // value throws, leaving the response uncleared.
    switch (pendingSpotifyResponse.getStatus()) {
      case 1:
        String token = pendingSpotifyResponse.getEncodedToken();
        observable = sessionRepository.loginWithSpotify(token)
            .compose(RxUtils.<Session>applySchedulers())
            .cache();
        loginType = LoginType.SPOTIFY;
        showProgressDialog();
        break;
      case 2:
        Snackbar.make(rootView, R.string.login_spotify_error, Snackbar.LENGTH_SHORT).show();
        break;
      case 3:
        break;
      case 4:
        Snackbar.make(rootView, R.string.login_spotify_error, Snackbar.LENGTH_SHORT).show();
        break;
      default:
        throw new IllegalStateException("invalid spotify state : " + pendingSpotifyResponse.getStatus());
    }
    pendingSpotifyResponse = null;
  }

  /**
   * Does nothing without an observable. Both outcomes null the observable, so a finished login is
   * neither saved on pause nor replayed.
   */
  private void subscribe() {
    if (observable == null) return;

    subscription = observable.subscribe(new Observer<Session>() {
      @Override public void onCompleted() {}

      @Override public void onError(Throwable throwable) {
        ErrorHandler.logException(throwable);
        observable = null;
        skError = parseError(throwable);

        dismissProgressDialog();
        showErrorDialog();
        // Reset only after the dialog was built, so AuthError still received the Facebook state
        // that preceded the failure.
        fbResponse = FbResponse.newPending();
      }

      @Override public void onNext(Session session) {
        observable = null;
        fbResponse = FbResponse.newPending();
        dismissProgressDialog();
        startActivity(MainActivity.buildIntent(getActivity()));
      }
    });
  }

  /**
   * Defaults to code 1. An HttpException whose error body contains spotify_email_already_in_use
   * gives 2. A timeout, or a body that cannot be read, stays 1.
   */
  private WelletecError parseError(Throwable throwable) {
    WelletecError welletecError = WelletecError.newError(1);

    if (throwable instanceof HttpException) {
      HttpException httpException = (HttpException) throwable;

      try {
        String errorResponse = httpException.response().errorBody().string();

        if (errorResponse.contains("spotify_email_already_in_use")) {
          welletecError = WelletecError.newError(2);
        }
      } catch (IOException ioException) {
        return welletecError;
      }
    }
    return welletecError;
  }

  /**
   * A second failure before dismissDialog shows nothing.
   */
  private void showErrorDialog() {
    if (alertDialog != null) return;

    alertDialog = new AuthError<>(fbResponse, skError, this).buildAlertDialog(loginType);
    alertDialog.show();
  }

  /**
   * dismissProgressDialog nulls the field, so after a pause a fresh dialog is built for the
   * current activity.
   */
  private void showProgressDialog() {
    if (progressDialog == null) {
      progressDialog = ProgressDialogCompat.create(getActivity());
      progressDialog.setIndeterminate(true);
      progressDialog.setCancelable(false);
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.setMessage(getString(R.string.logging_in_progress));
    }

    progressDialog.show();
  }

  private void dismissProgressDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  private void unsubscribe() {
    if (subscription != null) subscription.unsubscribe();
  }

  private boolean isNotConnected() {
    ConnectivityManager connMgr =
        (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
    // A network that is still connecting counts as connected.
    return networkInfo == null || !networkInfo.isConnectedOrConnecting();
  }

  /**
   * onSuccess only records the token, and onResume starts the exchange. A declined email
   * permission becomes error 2, an SDK error becomes 1, and cancel leaves fbResponse unchanged.
   */
  private final FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
    @Override public void onSuccess(LoginResult loginResult) {
      AccessToken accessToken = loginResult.getAccessToken();
      L.d("LoginManager onSuccess event");

      if (accessToken.getDeclinedPermissions().contains("email")) {
        L.trace("Fb : User doesn't have email permissions");
        fbResponse = FbResponse.newError(2);
        showErrorDialog();
      } else {
        L.trace("Fb : Log in success. empty token? " + TextUtils.isEmpty(accessToken.getToken()));
        fbResponse = FbResponse.newSuccess(accessToken.getToken());
      }
    }

    @Override public void onCancel() {
      L.trace("Fb : log in canceled");
    }

    @Override public void onError(FacebookException error) {
      L.trace("Fb : log in error " + error.getMessage());
      fbResponse = FbResponse.newError(1);
      showErrorDialog();
    }
  };
}
