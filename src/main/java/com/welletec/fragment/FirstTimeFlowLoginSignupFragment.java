/*
 * Shows the login/signup step of the first-time flow and turns a finished sign-in into a
 * LOGIN_SIGNUP result pushed to an injected observer. For a Facebook sign-in, the SDK callback
 * records its outcome in fbResponse. On the next onResume a success token starts a cached
 * session-login observable, and its outcome either returns the result or raises an error dialog.
 * Email signup and login open AuthActivity with request code 1, and an OK result sets isReturning
 * so the next onResume reports completion. The session observable is parked in the observable
 * memory across pauses, and fbResponse is saved in the instance state so an error dialog can
 * reappear after recreation.
 */
package com.welletec.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.welletec.R;
import com.welletec.activity.AuthActivity;
import com.welletec.auth.Session;
import com.welletec.dagger.component.DaggerFirstTimeFlowLoginSignupFragmentComponent;
import com.welletec.dagger.component.FirstTimeFlowActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.firsttimeflow.FirstTimeFlowFragment;
import com.welletec.firsttimeflow.FirstTimeFlowManager.State;
import com.welletec.firsttimeflow.FirstTimeFlowResult;
import com.welletec.network.ErrorHandler;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.FirstTimeFlowRepository;
import com.welletec.repository.SessionRepository;
import com.welletec.rx.RxUtils;
import com.welletec.utils.L;

import java.util.Arrays;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Login/signup step of the first time flow: Facebook signup, email signup or login.
 */
public class FirstTimeFlowLoginSignupFragment extends BaseFragment implements FirstTimeFlowFragment {

    /**
     * Injected fields are null until the component injects them in onActivityCreated.
     */
    @Inject CallbackManager callbackManager;
    @Inject SessionRepository sessionRepository;
    @Inject FirstTimeFlowRepository firstTimeFlowRepository;
    @Inject AnalyticsRepository analyticsRepository;
    /**
     * Receives the step's result from returnResultToActivity.
     */
    @Inject Observer<FirstTimeFlowResult> observer;

    @Bind(R.id.artists_tracked)
    TextView artistsTracked;

    private ProgressDialog progressDialog;
    /**
     * Set by onActivityResult after AuthActivity succeeds, consumed and cleared by the next
     * onResume.
     */
    boolean isReturning = false;

    /**
     * Cached session-login request; null when no login is running, cleared again by onNext and
     * onError.
     */
    private Observable<Session> observable;
    /**
     * The callback only records the outcome in fbResponse and may show a dialog; the session login
     * itself starts in onResume.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            L.d("LoginManager onSuccess event");
            // A token is kept only when the email permission was granted; a declined email becomes
            // error code 2 with a dialog.
            if (loginResult.getAccessToken().getDeclinedPermissions().contains("email")) {
                L.w("User doesn't have email permissions");
                fbResponse = FbResponse.newError(2);
                showErrorDialog();
            } else {
                fbResponse = FbResponse.newSuccess(loginResult.getAccessToken().getToken());
            }
        }

        @Override
        public void onCancel() {
            // Cancelling leaves fbResponse unchanged and shows no dialog.
            analyticsRepository.mpUkSendEvent("startup_signup_prompt - cancel_authenticate");
        }

        @Override
        public void onError(FacebookException e) {
            analyticsRepository.mpUkSendEvent("startup_signup_prompt - fail_authenticate");
            fbResponse = FbResponse.newError(1);
            showErrorDialog();
        }
    };
    private AlertDialog alertDialog;
    private CompositeSubscription subscriptions;
    /**
     * Holds pending, success with token, or an error code: 1 for a Facebook SDK error, 2 for a
     * declined email, 3 for a failed session login.
     */
    private FbResponse fbResponse;

    /**
     * Throws IllegalStateException unless the state is LOGIN_SIGNUP; the state itself is not
     * stored.
     */
    public static FirstTimeFlowLoginSignupFragment newInstance(@NonNull State state) {
        validateState(state);
        return new FirstTimeFlowLoginSignupFragment();
    }

    private static void validateState(State state) {
        if (state == null || state != State.LOGIN_SIGNUP) {
            throw new IllegalStateException("invalid state " + state + " for ScanFragment");
        }
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must run before the callback registration and repository calls below, which
        // use the injected fields.
        DaggerFirstTimeFlowLoginSignupFragmentComponent.builder()
                .firstTimeFlowActivityComponent((FirstTimeFlowActivityComponent) getActivityComponent())
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);

        // Results forwarded to callbackManager in onActivityResult reach facebookCallback through
        // this registration.
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);

        int numArtistsTracked = firstTimeFlowRepository.getNumberArtistsTracked();
        // With zero artists the view keeps whatever visibility the layout gives it.
        if(numArtistsTracked > 0) {
            artistsTracked.setText(getResources().getQuantityString(R.plurals.first_time_flow_artists_tracked, numArtistsTracked, numArtistsTracked));
            artistsTracked.setVisibility(View.VISIBLE);
        }

        // Both subscribe and returnResultToActivity add to this composite, so it must exist before
        // onResume.
        subscriptions = new CompositeSubscription();

        // On recreation the saved response is restored and an error dialog is shown again; the
        // view analytics event is sent only on the first creation.
        if(savedInstanceState != null) {
            //restoring state
            fbResponse = Parcels.unwrap(savedInstanceState.getParcelable("fb_response"));

            if(fbResponse.isError()) {
                showErrorDialog();
            }
        } else {
            fbResponse = FbResponse.newPending();

            ArrayMap<String, Object> properties = new ArrayMap<>();
            properties.put("artists_tracked", numArtistsTracked);
            analyticsRepository.mpUkSendEvent("browse - view_startup_signup_prompt", properties);
        }
    }

    @Override public void onResume() {
        super.onResume();

        // Re-attaches to the observable saved in onPause; because it was built with cache(),
        // subscribing again replays the pending or emitted session instead of starting a second
        // login.
        observable = (Observable<Session>) getObservableMemory().peek("session_observable");

        if(observable != null) {
            showProgressDialog();
        } else if (fbResponse.isSuccess()) {
            observable = sessionRepository.loginWithFacebook(fbResponse.getToken())
                    .compose(RxUtils.<Session>applySchedulers())
                    .cache();
            showProgressDialog();
        }
        // Does nothing when no login observable is present.
        subscribe();

        // Runs after subscribe so the result's subscription joins the composite that pause and
        // destroy clear.
        if(isReturning) {
            returnResultToActivity();
        }
        isReturning = false;
    }

    @Override public void onPause() {
        super.onPause();

        // Stored before unsubscribing so the cached request outlives the pause, while clearing the
        // subscriptions stops its callbacks from touching dialogs while paused.
        getObservableMemory().save("session_observable", observable);

        unsubscribe();
        dismissProgressDialog();
    }

    @Override @Nullable public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_time_flow_login_signup, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Wrapped with Parceler; unwrapped again in onActivityCreated.
        outState.putParcelable("fb_response", Parcels.wrap(fbResponse));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 marks the AuthActivity launches below; the flag is acted on in onResume,
        // when the fragment is active again.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            isReturning = true;
        }

        // Every result is forwarded so a Facebook login result reaches facebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Same cleanup as onPause, in case the fragment is destroyed with subscriptions or a
        // progress dialog still open.
        unsubscribe();
        dismissProgressDialog();
    }

    public void signupWithFacebookClicked() {
        L.trace("signupWithFacebookClicked");
        analyticsRepository.mpUkSendEvent("tap_button_fb_signup - startup_signup_prompt");
        loginToFacebook();
    }

    public void signupWithEmailClicked() {
        L.trace("signupWithEmailClicked");
        analyticsRepository.mpUkSendEvent("tap_button_email_signup - startup_signup_prompt");
        Intent intent = AuthActivity.buildIntent(getActivity(), "signup", true);
        // The outcome arrives in onActivityResult with request code 1.
        startActivityForResult(intent, 1);
    }

    public void loginClicked() {
        L.trace("loginClicked");
        analyticsRepository.mpUkSendEvent("tap_button_log_in - startup_signup_prompt");
        Intent intent = AuthActivity.buildIntent(getActivity(), "login", true);
        startActivityForResult(intent, 1);
    }

    @Override
    public String getFragmentType() {
        return "FirstTimeFlowLoginSignupFragment";
    }

    @Override
    public void refresh(State state) {
        // Only checks the state; the screen has nothing to refresh.
        validateState(state);
    }

    @Override
    public void onEnterAnimationComplete() {
        // do nothing
    }

    private void loginToFacebook() {
        // Email is requested here and checked in onSuccess; declining it leads to error code 2.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("user_friends", "email", "user_likes", "user_actions.music"));
    }

    private void subscribe() {

        if(observable != null) {

            Subscription subscription = observable.subscribe(new Observer<Session>() {
                @Override
                public void onCompleted() {
                    // do nothing
                }

                @Override
                public void onError(Throwable e) {
                    // Clears the observable so onPause does not park a failed request, and records
                    // error 3 for the dialog.
                    ErrorHandler.logException(e);

                    observable = null;
                    fbResponse = FbResponse.newError(3);
                    dismissProgressDialog();
                    showErrorDialog();
                }

                @Override
                public void onNext(Session session) {
                    // The session's contents are not used; only the emission signals that login
                    // finished.
                    observable = null;
                    fbResponse.reset();
                    dismissProgressDialog();
                    returnResultToActivity();
                }
            });

            subscriptions.add(subscription);
        }
    }

    private void showErrorDialog() {
        // Only one error dialog exists at a time; the dismiss listener clears the reference.
        if (alertDialog == null) {
            String message, positiveText;
            // Codes 1 and 3 share one positive label, code 2 uses another; any other code falls
            // back to the generic connection message.
            switch (fbResponse.getErrorState()) {
                case 1:
                    message = getResources().getString(R.string.first_time_flow_cant_connect_to_facebook);
                    positiveText = getResources().getString(2131230883);
                    break;
                case 2:
                    message = getResources().getString(R.string.first_time_flow_cant_get_email);
                    positiveText = getResources().getString(2131230877);
                    break;
                case 3:
                    message = getResources().getString(R.string.first_time_flow_cant_connect_to_welletec);
                    positiveText = getResources().getString(2131230883);
                    break;
                default:
                    message = getResources().getString(R.string.first_time_flow_cant_connect_to_welletec);
                    positiveText = getResources().getString(2131230877);
                    break;
            }

            alertDialog = new AlertDialog.Builder(getActivity())
                    .setCancelable(true)
                    .setTitle(getResources().getString(R.string.first_time_flow_no_facebook_access))
                    .setMessage(message)
                    .setNegativeButton(getResources().getString(R.string.first_time_flow_skip_dialog_button), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The positive button retries the Facebook login; the skip button only
                            // dismisses.
                            loginToFacebook();
                            dialogInterface.dismiss();
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Any dismissal, by button or cancel, resets fbResponse so a restored
                            // state does not reshow the dialog and onResume does not start a
                            // login.
                            alertDialog = null;
                            fbResponse.reset();
                        }
                    })
                    .create();

            alertDialog.show();
        }
    }

    private void showProgressDialog() {
        // Reused while present; dismissProgressDialog nulls it, so the next show builds a new one
        // for the current activity.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), R.style.WelletecProgressDialog);
            progressDialog.setIndeterminate(true);
            // Not cancellable by the user; only onNext, onError, pause or destroy close it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.dialog_loading));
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
        if(subscriptions != null) {
            // clear() unsubscribes all members but keeps the composite usable for later adds,
            // unlike unsubscribe().
            subscriptions.clear();
        }
    }

    private void returnResultToActivity() {
        // Observable.just delivers the result synchronously to the observer when subscribed; the
        // subscription is still tracked in the composite.
        FirstTimeFlowResult.Builder builder = new FirstTimeFlowResult.Builder();
        FirstTimeFlowResult result = builder
                .state(State.LOGIN_SIGNUP)
                .status(1)
                .build();
        subscriptions.add(Observable.just(result).subscribe(observer));
    }
}
