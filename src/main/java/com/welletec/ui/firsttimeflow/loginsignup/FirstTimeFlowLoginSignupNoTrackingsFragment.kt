/*
 * Runs the first-time-flow step where a user with no tracked artists signs up or logs in with
 * Facebook, Spotify or email, and reports success to the hosting activity as a StepResult. A
 * Facebook token or a Spotify response becomes a cached Observable<Session> from
 * SessionRepository. The fragment subscribes to it in onResume, clears the subscription in
 * onPause, and parks it in observableMemory so a login that is still running survives recreation.
 * Email signup and login go through AuthActivity, and an OK result sets a flag that onResume turns
 * into the step result. Failures land in fbResponse or skError and are shown through one AuthError
 * dialog at a time.
 */
package com.welletec.ui.firsttimeflow.loginsignup

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.welletec.R
import com.welletec.repository.AnalyticsRepository
import com.welletec.repository.FirstTimeFlowRepository
import com.welletec.repository.SessionRepository
import com.welletec.repository.source.network.ErrorHandler
import com.welletec.repository.source.session.Session
import com.welletec.ui.auth.AuthActivity
import com.welletec.ui.auth.AuthError
import com.welletec.ui.firsttimeflow.FirstTimeFlowActivityComponent
import com.welletec.ui.firsttimeflow.FirstTimeFlowFragment
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager
import com.welletec.ui.firsttimeflow.StepResult
import com.welletec.ui.firsttimeflow.StepResultListener
import com.welletec.ui.shared.BaseFragment
import com.welletec.ui.shared.FbResponse
import com.welletec.ui.shared.LoginActionsListener
import com.welletec.ui.shared.LoginType
import com.welletec.ui.shared.WelletecError
import com.welletec.ui.shared.SpotifyConnectHelper
import com.welletec.ui.shared.rx.RxUtils
import com.welletec.ui.shared.widget.ProgressDialogCompat
import com.welletec.ui.webview.WebViewActivity
import com.welletec.utils.L

import java.io.IOException

import javax.inject.Inject

import org.parceler.Parcels

import retrofit2.adapter.rxjava.HttpException

import rx.Observable
import rx.Observer
import rx.subscriptions.CompositeSubscription

/**
 * First time flow step offering sign up and login when no artists are tracked.
 */
class FirstTimeFlowLoginSignupNoTrackingsFragment : BaseFragment(), FirstTimeFlowFragment,
        LoginActionsListener, SpotifyConnectHelper.Callback {

    /**
     * Set only by the Dagger injection in onActivityCreated, so nothing may use these before that
     * callback.
     */
    @Inject lateinit var analyticsRepository: AnalyticsRepository
    @Inject lateinit var callbackManager: CallbackManager
    @Inject lateinit var firstTimeFlowRepository: FirstTimeFlowRepository
    @Inject lateinit var sessionRepository: SessionRepository

    /**
     * Anchor view for the Snackbars shown on Spotify login failures.
     */
    @BindView(R.id.root_view) lateinit var rootView: View
    /**
     * Both helpers are created in onActivityCreated, and the login methods dereference them with
     * !!, so they need that callback to have run first.
     */
    private var fbHelper: LoginManager? = null
    private var spotifyHelper: SpotifyConnectHelper? = null

    /**
     * While this is non-null, showErrorDialog will not open a second dialog; dismissDialog clears
     * it.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Created lazily by showProgressDialog and set back to null on dismiss, so the next show
     * builds a new dialog.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Holds the subscription to observable. unsubscribe calls clear, which keeps the composite
     * usable for the next onResume.
     */
    private var subscriptions: CompositeSubscription? = null

    /**
     * Facebook outcome, saved in onSaveInstanceState. It is pending on a fresh step, a success
     * carries the token used in onResume, and an error reopens the dialog after restore.
     */
    private var fbResponse: FbResponse? = null
    // not persisted between config changes
    private var pendingSpotifyResponse: SpotifyConnectHelper.SpotifyResponse? = null

    /**
     * Session request in progress, or null when there is none; the observer nulls it on both
     * success and error.
     */
    private var observable: Observable<Session>? = null
    /**
     * Set when AuthActivity returns OK. onActivityResult runs before onResume, so the step result
     * is reported from onResume, which then resets the flag.
     */
    private var successReturningFromWebView: Boolean = false
    /**
     * Selects the AuthError dialog variant and whether Spotify post-login steps run in onNext;
     * NONE until a Facebook or Spotify login starts.
     */
    private var loginType: LoginType? = null
    /**
     * Error from the session request as mapped by parseError, passed to AuthError together with
     * fbResponse.
     */
    private var skError: WelletecError? = null

    /**
     * Registered with LoginManager through callbackManager. Results reach it only because
     * onActivityResult forwards every result to callbackManager.
     */
    private val facebookCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            val token = loginResult.accessToken

            L.d("LoginManager onSuccess event")

            // A declined email permission counts as an error even though Facebook itself
            // succeeded, so no session request is made.
            if (token.declinedPermissions.contains("email")) {
                L.trace("Fb : User doesn't have email permissions")
                fbResponse = FbResponse.newError(2)
                showErrorDialog()
            } else {
                L.trace("Fb : Log in success. empty token? ${TextUtils.isEmpty(token.token)}")
                // Only stores the token. The session request starts in the following onResume via
                // consumeFacebookResponse.
                fbResponse = FbResponse.newSuccess(token.token)
            }
        }

        // Leaves fbResponse pending, so nothing further happens.
        override fun onCancel() {
            L.trace("Fb : log in canceled")
            analyticsRepository.sendEvent("startup_signup_prompt - cancel_authenticate")
        }

        override fun onError(e: FacebookException) {
            L.trace("Fb : log in error ${e.message}")
            analyticsRepository.sendEvent("startup_signup_prompt - fail_authenticate")
            fbResponse = FbResponse.newError(1)
            showErrorDialog()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come first: the lines below use sessionRepository, callbackManager and
        // analyticsRepository.
        DaggerFirstTimeFlowLoginSignupNoTrackingsFragmentComponent
                .builder()
                .firstTimeFlowActivityComponent(activityComponent as FirstTimeFlowActivityComponent)
                .build()
                .inject(this)

        loginType = LoginType.NONE
        skError = WelletecError.newError(0)
        spotifyHelper = SpotifyConnectHelper(this, sessionRepository)
        fbHelper = LoginManager.getInstance()
        fbHelper!!.registerCallback(callbackManager, facebookCallback)

        subscriptions = CompositeSubscription()
        if (savedInstanceState != null) {
            // A new instance starts with no dialog, so an error restored here is shown again.
            fbResponse = Parcels.unwrap<FbResponse>(savedInstanceState.getParcelable<Parcelable>(STATE_FB_RESPONSE))

            if (fbResponse!!.isError)
                showErrorDialog()

        } else {
            // View analytics fire only on a fresh step, so a configuration change does not count a
            // second view.
            fbResponse = FbResponse.newPending()
            // New step
            val map = Bundle()
            map.putInt("artists_tracked", firstTimeFlowRepository.numberArtistsTracked)
            analyticsRepository.sendEvent("browse - view_startup_signup_prompt", map)
            analyticsRepository.sendFirebaseEvent("view_startup_signup_prompt", map)
        }
    }

    override fun onResume() {
        super.onResume()
        @Suppress("UNCHECKED_CAST")
        observable = observableMemory.peek<Session>(STATE_OBSERVABLE)
        if (observable != null) {
            showProgressDialog()
        } else {
            if (fbResponse!!.isSuccess) {
                consumeFacebookResponse()
            }
        }

        subscribe()
        // Reported after subscribe, and the flag is cleared either way.
        if (successReturningFromWebView) {
            returnResultToActivity()
        }
        successReturningFromWebView = false
    }

    override fun onPause() {
        super.onPause()
        if (!isRemoving)
            // Saved only when the fragment is not being removed, so that a recreated instance can
            // peek it in onResume.
            observableMemory.save(STATE_OBSERVABLE, observable)
        unsubscribe()
        // Dismissed here because onResume shows it again whenever observable is still set.
        dismissProgressDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_first_time_flow_sign_up_no_trackings, container, false)
        ButterKnife.bind(this, v)
        return v
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_FB_RESPONSE, Parcels.wrap(fbResponse))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Three result sources: AuthActivity under REQUEST_CODE, the Spotify helper under
        // SPOTIFY_REQUEST_CODE, and Facebook through callbackManager on the last line.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A LOGIN_TYPE extra of "spotify" records a Spotify login in the repository before the
            // step completes.
            val event = data!!.getStringExtra("LOGIN_TYPE")
            if (event != null && "spotify" == event) {
                firstTimeFlowRepository.setLoginWithSpotifyAsync()
            }

            // User logged in or signed up, finish the login signup step
            successReturningFromWebView = true
        } else if (requestCode == SPOTIFY_REQUEST_CODE) {
            spotifyHelper!!.onActivityResult(requestCode, resultCode, data)
        }
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSpotifyResponse(spotifyResponse: SpotifyConnectHelper.SpotifyResponse) {
        pendingSpotifyResponse = spotifyResponse
        // runOnUiThread runs the consumer at once when already on the UI thread and posts it
        // otherwise; the consumer shows dialogs and Snackbars.
        activity!!.runOnUiThread { consumeSpotifyResponse() }

        subscribe()
        successReturningFromWebView = false
    }

    private fun consumeFacebookResponse() {
        L.trace("log in with facebook, empty token? ${TextUtils.isEmpty(fbResponse!!.token)}")
        // schedulers plus cache() let every later subscriber, including one after a pause, share
        // this single request and its result.
        observable = sessionRepository.loginWithFacebook(fbResponse!!.token)
                .compose(RxUtils.applySchedulers<Session>())
                .cache()
        loginType = LoginType.FACEBOOK
        showProgressDialog()
    }

    /**
     * Consumes the pending response at most once. Status 1 starts a session request with the
     * encoded token, 2 and 4 show a failure Snackbar, 3 only sends analytics, and any other value
     * throws before the field is cleared.
     */
    private fun consumeSpotifyResponse() {
        if (pendingSpotifyResponse == null)
            return

        when (pendingSpotifyResponse!!.status) {
            1 -> {
                val token = pendingSpotifyResponse!!.encodedToken
                observable = sessionRepository.loginWithSpotify(token)
                        .compose(RxUtils.applySchedulers<Session>())
                        .cache()
                loginType = LoginType.SPOTIFY
                showProgressDialog()
            }
            2 -> {
                analyticsRepository.sendEvent("startup_signup_prompt - fail_authenticate")
                Snackbar.make(rootView, R.string.login_failed, Snackbar.LENGTH_SHORT).show()
            }
            3 -> {
                analyticsRepository.sendEvent("startup_signup_prompt - cancel_authenticate")
            }
            4 -> {
                analyticsRepository.sendEvent("startup_signup_prompt - fail_token_swap")
                Snackbar.make(rootView, R.string.login_failed, Snackbar.LENGTH_SHORT).show()
            }
            else -> {
                throw IllegalStateException("invalid spotify state : ${pendingSpotifyResponse!!.status}")
            }
        }
        pendingSpotifyResponse = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears again in case the fragment is destroyed without a final onPause.
        unsubscribe()
        dismissProgressDialog()
    }

    @OnClick
    fun signupWithFacebookClicked() {
        L.trace("signupWithFacebookClicked")
        analyticsRepository.sendEvent("tap_button_fb_signup - startup_signup_prompt")
        loginToFacebook()
    }

    @OnClick
    fun signupWithSpotifyClicked() {
        L.trace("signupWithSpotifyClicked")
        analyticsRepository.sendEvent("tap_button_spotify_signup - startup_signup_prompt")
        loginToSpotify()
    }

    @OnClick
    fun signupWithEmailClicked() {
        L.trace("signupWithEmailClicked")
        analyticsRepository.sendEvent("tap_button_email_signup - startup_signup_prompt")
        // The result comes back through onActivityResult with REQUEST_CODE and sets
        // successReturningFromWebView.
        startActivityForResult(AuthActivity.buildIntent(activity, "signup", true), REQUEST_CODE)
    }

    @OnClick
    fun loginClicked() {
        L.trace("loginClicked")
        analyticsRepository.sendEvent("tap_button_log_in - startup_signup_prompt")
        startActivityForResult(AuthActivity.buildIntent(activity, "login", true), REQUEST_CODE)
    }

    override fun getFragmentType(): String {
        return "FirstTimeFlowLoginSignupFragment"
    }

    @OnClick
    fun openPrivacyPolicy() {
        L.trace("privacyPolicyClicked")
        startActivity(WebViewActivity.buildWebViewIntent(activity, getString(R.string.privacy_policy_url)))
    }

    @OnClick
    fun openTermsOfUse() {
        L.trace("terms of use clicked")
        startActivity(WebViewActivity.buildWebViewIntent(activity, getString(R.string.terms_of_use_url)))
    }

    override fun refresh(state: FirstTimeFlowManager.State) {
        // Only checks the state; anything but LOGIN_SIGNUP_NO_TRACKINGS throws.
        validateState(state)
    }

    override fun loginToFacebook() {
        // The outcome reaches facebookCallback through onActivityResult and callbackManager.
        fbHelper!!.logInWithReadPermissions(this, listOf("user_friends", "email", "user_likes"))
    }

    override fun loginToSpotify() {
        startActivityForResult(spotifyHelper!!.getIntent(activity), SPOTIFY_REQUEST_CODE)
    }

    override fun dismissDialog() {
        // Clearing the reference lets showErrorDialog build a fresh dialog for the next error.
        alertDialog = null
    }

    private fun subscribe() {
        // Does nothing when no request exists. Both outcomes null observable, so onPause will not
        // save a finished request and onResume will not subscribe to it again.
        if (this.observable != null) {
            subscriptions!!.add(observable!!.subscribe(object : Observer<Session> {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    ErrorHandler.logException(e)
                    this@FirstTimeFlowLoginSignupNoTrackingsFragment.observable = null
                    skError = parseError(e)
                    dismissProgressDialog()
                    showErrorDialog()
                }

                override fun onNext(session: Session) {
                    this@FirstTimeFlowLoginSignupNoTrackingsFragment.observable = null
                    if (loginType == LoginType.SPOTIFY) {
                        firstTimeFlowRepository.setLoginWithSpotifyAsync()
                        analyticsRepository.sendEvent("startup_signup_prompt - success_spotify_authenticate")
                    }
                    dismissProgressDialog()
                    returnResultToActivity()
                }
            }))
        }
    }

    /**
     * Defaults to the generic error. For an HttpException whose error body contains
     * SPOTIFY_EMAIL_ALREADY_IN_USE_ERROR it returns newError(2); a body of
     * {"error":"spotify_email_already_in_use"} takes that path, and an IOException while reading
     * keeps the default.
     */
    private fun parseError(throwable: Throwable): WelletecError {
        val ret = WelletecError.newError(1)
        if (throwable is HttpException) {
            try {
                val body = throwable.response()!!.errorBody()!!.string()
                if (body.contains(SPOTIFY_EMAIL_ALREADY_IN_USE_ERROR)) {
                    return WelletecError.newError(2)
                }
            } catch (e: IOException) {
                // ignore, fall back to the generic error
            }

        }
        return ret
    }

    private fun showErrorDialog() {
        if (alertDialog != null)
            return

        val errorHandler = AuthError(fbResponse, skError!!, this)
        // loginType is set to NONE in onActivityCreated, so the !! relies on that callback having
        // run.
        alertDialog = errorHandler.buildAlertDialog(loginType!!)
        alertDialog!!.show()
    }

    private fun showProgressDialog() {
        if (progressDialog == null) {
            // Not cancelable by back press or outside touch, so it stays until the request
            // finishes or the fragment pauses.
            progressDialog = ProgressDialogCompat.create(activity)
            progressDialog!!.apply {
                isIndeterminate = true
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setMessage(getString(R.string.loading_message))
            }
        }
        progressDialog!!.show()
    }

    private fun dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }

    private fun unsubscribe() {
        if (subscriptions != null) {
            subscriptions!!.clear()
        }
    }

    private fun returnResultToActivity() {
        val result = StepResult.Builder().state(FirstTimeFlowManager.State.LOGIN_SIGNUP_NO_TRACKINGS)
                .status(1)
                .build()
        L.trace("First time flow: Logging in/signing in successful")
        analyticsRepository.sendEvent("application - signup_step_complete")
        (activity as StepResultListener).onNewResult(result)
    }

    companion object {

        /**
         * Bundle key for fbResponse; STATE_OBSERVABLE is the observableMemory key.
         */
        private val STATE_FB_RESPONSE = "fb_response"
        private val STATE_OBSERVABLE = "session_observable"
        private val REQUEST_CODE = 1
        /**
         * Differs from REQUEST_CODE so that onActivityResult can route Spotify results to the
         * helper.
         */
        private val SPOTIFY_REQUEST_CODE = 0xde

        private val SPOTIFY_EMAIL_ALREADY_IN_USE_ERROR = "spotify_email_already_in_use"

        fun newInstance(state: FirstTimeFlowManager.State): FirstTimeFlowLoginSignupNoTrackingsFragment {
            // Rejects any state other than LOGIN_SIGNUP_NO_TRACKINGS before creating the fragment.
            validateState(state)
            return FirstTimeFlowLoginSignupNoTrackingsFragment()
        }

        private fun validateState(state: FirstTimeFlowManager.State) {
            if (FirstTimeFlowManager.State.LOGIN_SIGNUP_NO_TRACKINGS != state)
                throw IllegalStateException("invalid state $state for ScanFragment")
        }
    }
}
