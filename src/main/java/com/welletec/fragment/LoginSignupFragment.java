/*
 * Runs the Facebook sign-up and login screen, and also opens email sign-up or login. A Facebook
 * tap starts the Facebook login. Its result comes back through onActivityResult to the callback
 * manager, then to facebookCallback, which records a success token or an error code in fbResponse.
 * On resume, a success token starts a cached session login. That observable is kept in observable
 * memory across pause and resume, so a login still in flight is picked up again rather than sent
 * twice. fbResponse is saved to the instance state, so an error dialog can be shown again after
 * recreation.
 */
package com.welletec.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.welletec.R;
import com.welletec.activity.AuthActivity;
import com.welletec.activity.MainActivity;
import com.welletec.auth.Session;
import com.welletec.dagger.component.DaggerLoginSignupFragmentComponent;
import com.welletec.dagger.component.LoginSignupActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.network.ErrorHandler;
import com.welletec.repository.SessionRepository;
import com.welletec.rx.RxUtils;
import com.welletec.utils.L;

import java.util.Arrays;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class LoginSignupFragment extends BaseFragment {

    /**
     * Set by injection in onActivityCreated, before registerCallback uses it.
     */
    @Inject CallbackManager callbackManager;
    @Inject SessionRepository sessionRepository;

    private Subscription subscription;
    private AlertDialog alertDialog;
    private ProgressDialog progressDialog;
    /**
     * Holds the Facebook outcome: pending, success with a token, or error with an error state of
     * 1, 2 or 3. It is written by facebookCallback and by the session observer, and it is saved
     * and restored through the instance state.
     */
    private FbResponse fbResponse;
    /**
     * Non-null while a session login is running. cache() makes later subscribers receive the same
     * result, so resubscribing does not send the request again.
     */
    @Nullable private Observable<Session> observable;

    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            L.d("LoginManager onSuccess event");
            //User might not have accepted email permissions, in which case their email will not be accessible
            if (loginResult.getAccessToken().getDeclinedPermissions().contains("email")) {
                L.w("User doesn't have email permissions");
                fbResponse = FbResponse.newError(2);
                showErrorDialog();
            } else {
                fbResponse = FbResponse.newSuccess(loginResult.getAccessToken().getToken());
            }
        }

        // A cancel leaves fbResponse unchanged and shows no dialog.
        @Override public void onCancel() {}

        @Override
        public void onError(FacebookException e) {
            fbResponse = FbResponse.newError(1);
            showErrorDialog();
        }
    };

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come first; otherwise callbackManager is still null when it is
        // registered below.
        DaggerLoginSignupFragmentComponent.builder()
                .loginSignupActivityComponent((LoginSignupActivityComponent) getActivityComponent())
                .fragmentModule(new FragmentModule(this))
                .build().inject(this);

        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);

        if (savedInstanceState != null) {
            // A recreated fragment starts with no dialog, so a restored error is shown again here.
            fbResponse = Parcels.unwrap(savedInstanceState.getParcelable(FB_RESPONSE));
            if (fbResponse.isError()) showErrorDialog();
        } else {
            fbResponse = FbResponse.newPending();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Picks up an observable saved by onPause, so a login still in flight carries over instead
        // of starting again.
        observable = getObservableMemory().peek("session_observable");

        if (observable != null) {
            showProgressDialog();
        } else if (fbResponse.isSuccess()) {
            observable = sessionRepository.loginWithFacebook(fbResponse.getToken())
                    .compose(RxUtils.<Session>applySchedulers())
                    .cache();
            showProgressDialog();
        }

        // Does nothing when no login is running.
        subscribe();
    }

    @Override public void onPause() {
        super.onPause();

        // Stores the current observable, which may be null, under the same key that onResume
        // reads.
        getObservableMemory().save("session_observable", observable);

        // Detaches only this subscriber. The cached observable itself stays in memory for the next
        // resume.
        unsubscribe();
        dismissProgressDialog();
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_signup, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the token or error across recreation; onActivityCreated reads it back under the
        // same key.
        outState.putParcelable(FB_RESPONSE, Parcels.wrap(fbResponse));
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook login result arrives here; without this forward, facebookCallback never
        // runs.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog that is still showing when the fragment goes away.
        dismissProgressDialog();
    }

    /* UI handlers */

    @OnClick(R.id.signup_facebook) public void signupWithFacebookClicked() {
        L.trace("signupWithFacebookClicked");
        loginToFacebook();
    }

    @OnClick(R.id.signup_email) public void signupWithEmailClicked() {
        L.trace("signupWithEmailClicked");

        Intent intent = AuthActivity.buildIntent(getActivity(), "signup", false);
        startActivity(intent);
    }

    @OnClick(R.id.login_email) public void loginClicked() {
        L.trace("loginClicked");

        Intent intent = AuthActivity.buildIntent(getActivity(), "login", false);
        startActivity(intent);
    }

    /* Facebook */

    private void loginToFacebook() {
        // The outcome comes back through onActivityResult. Whether email was granted is checked in
        // onSuccess.
        LoginManager.getInstance().logInWithReadPermissions(this,
                Arrays.asList("user_friends", "email", "user_likes", "user_actions.music"));
    }

    private void subscribe() {
        if (observable != null) {
            subscription = observable.subscribe(new Observer<Session>() {
                @Override public void onCompleted() {}

                // Error state 3 means Facebook accepted the login but the session login failed.
                // Setting observable to null means the failed request is not saved on pause.
                @Override public void onError(Throwable e) {
                    /* Facebook success, Welletec failure */
                    ErrorHandler.logException(e);
                    observable = null;
                    fbResponse = FbResponse.newError(3);
                    dismissProgressDialog();
                    showErrorDialog();
                }

                @Override public void onNext(Session session) {
                    // Setting the state back to pending stops onResume from logging in again
                    // automatically when the user returns.
                    observable = null;
                    fbResponse = FbResponse.newPending();
                    dismissProgressDialog();
                    startActivity(MainActivity.buildIntent(getActivity()));
                }
            });
        }
    }

    private void showErrorDialog() {
        // Only one dialog at a time. The onDismiss listener clears the field so a later error can
        // show a new dialog.
        if (alertDialog == null) {
            String message, positiveButton;
            // States 1 and 3 offer "try again" and state 2 offers "grant access". Any other value,
            // for example a non-error state, falls through to the default text.
            switch (fbResponse.getErrorState()) {
                case 1:
                    message = getResources().getString(R.string.error_facebook_connect);
                    positiveButton = getResources().getString(R.string.try_again);
                    break;
                case 2:
                    message = getResources().getString(R.string.error_facebook_connect_email);
                    positiveButton = getResources().getString(R.string.grant_access);
                    break;
                case 3:
                    message = getResources().getString(R.string.error_facebook_connect_welletec);
                    positiveButton = getResources().getString(R.string.try_again);
                    break;
                default:
                    message = getResources().getString(R.string.error_facebook_connect_welletec);
                    positiveButton = getResources().getString(R.string.grant_access);
            }

            alertDialog = new AlertDialog.Builder(getActivity())
                    .setCancelable(true)
                    .setTitle(getResources().getString(R.string.connection_error))
                    .setMessage(message)
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                        // Every error case retries the same Facebook login, which asks for email
                        // again.
                        @Override public void onClick(DialogInterface dialog, int id) {
                            loginToFacebook();
                            dialog.dismiss();
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        // Runs after either button and after a cancel, and resets fbResponse so
                        // the old error is not shown again.
                        @Override public void onDismiss(DialogInterface dialog) {
                            alertDialog = null;
                            fbResponse.reset();
                        }
                    })
                    .create();

            alertDialog.show();
        }
    }

    private void showProgressDialog() {
        // The dialog is created once and then reused until dismissProgressDialog clears it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), R.style.AppDialog);
            progressDialog.setIndeterminate(true);
            // The user cannot close the dialog while the login runs; it goes away only when the
            // login finishes or the fragment pauses.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.login_progress_dialog_message));
        }
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /* Dispose Rx */

    private void unsubscribe() {
        if (subscription != null) subscription.unsubscribe();
    }

    /* State */

    private static final String FB_RESPONSE = "fb_response";
}
