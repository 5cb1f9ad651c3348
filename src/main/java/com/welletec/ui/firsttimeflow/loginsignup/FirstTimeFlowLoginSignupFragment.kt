/*
 * Runs the first-run login and signup step, where the user can sign in with Facebook or Spotify,
 * or open the auth screen for email signup or login, and a success is reported to the hosting
 * activity as a StepResult. A Facebook or Spotify result becomes a cached Session observable from
 * the session repository, and subscribe attaches an observer to it that either finishes the step
 * or turns the failure into an error dialog. The observable is kept in observableMemory while the
 * fragment is paused, and it is picked up again on resume with the progress dialog shown. The
 * Facebook result is parcelled into the saved state, so an error dialog can be shown again after
 * the fragment is recreated. Injection in onActivityCreated must come before every other use of
 * the repositories and the callback manager.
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
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.facebook.AccessToken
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
 * View that is shown on the first run of the application.
 * It provides an option to allow the user to auth (via login or signup).
 */
class FirstTimeFlowLoginSignupFragment : BaseFragment(), FirstTimeFlowFragment, LoginActionsListener, SpotifyConnectHelper.Callback {

    companion object {

        private val STATE_FB_RESPONSE = "fb_response"

        private val STATE_OBSERVABLE = "session_observable"

        /**
         * Shared by the email signup and login buttons, so onActivityResult handles both results
         * the same way.
         */
        private val REQUEST_CODE = 1

        private val SPOTIFY_REQUEST_CODE = 222

        private val SPOTIFY_EMAIL_ALREADY_IN_USE_ERROR = "spotify_email_already_in_use"

        /**
         * The fragment takes no arguments, and the state is only checked, so any state other than
         * LOGIN_SIGNUP throws an IllegalStateException.
         */
        fun newInstance(state: FirstTimeFlowManager.State): FirstTimeFlowLoginSignupFragment {
            validateState(state)
            return FirstTimeFlowLoginSignupFragment()
        }

        private fun validateState(state: FirstTimeFlowManager.State) {
            if (state != FirstTimeFlowManager.State.LOGIN_SIGNUP) {
                throw IllegalStateException("invalid state $state for ScanFragment")
            }
        }
    }

    @Inject lateinit var sessionRepository: SessionRepository

    @Inject lateinit var analyticsRepository: AnalyticsRepository

    @Inject lateinit var firstTimeFlowRepository: FirstTimeFlowRepository

    /**
     * Every activity result is passed on to this manager at the end of onActivityResult, and that
     * is how the Facebook SDK reaches facebookCallback.
     */
    @Inject lateinit var callbackManager: CallbackManager

    @BindView(R.id.root_view) lateinit var rootView: View

    @BindView(R.id.artists_tracked) lateinit var artistsTracked: TextView

    /**
     * Holds the Facebook result as pending, success or error, and a success starts the Welletec
     * login on the next onResume.
     */
    private var fbResponse: FbResponse? = null

    /**
     * Starts as NONE and is changed only when a Facebook or Spotify login begins; showErrorDialog
     * unwraps it with !!, so it must be set before any error dialog is shown.
     */
    private var loginType: LoginType? = null

    /**
     * Cached, so subscribing again after a pause replays the result that was already received
     * instead of sending the login request again.
     */
    private var observable: Observable<Session>? = null

    /**
     * Starts with code 0; parseError sets 1 for a general failure and 2 when the server reports
     * that the Spotify email is already in use.
     */
    private var skError: WelletecError? = null

    private var progressDialog: ProgressDialog? = null

    private var subscriptions: CompositeSubscription? = null

    private var alertDialog: AlertDialog? = null

    private var fbHelper: LoginManager? = null

    private var spotifyHelper: SpotifyConnectHelper? = null

    /**
     * Set in onActivityResult and read in onResume, which runs afterwards, so the result is sent
     * only once the fragment has resumed.
     */
    private var successReturningFromWebView: Boolean = false

    private var pendingSpotifyResponse: SpotifyConnectHelper.SpotifyResponse? = null

    override fun getFragmentType(): String {
        return "FirstTimeFlowLoginSignupFragment"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activityComponent = activityComponent as FirstTimeFlowActivityComponent
        // Must run first, because every repository and the callback manager used below are
        // injected here.
        DaggerFirstTimeFlowLoginSignupFragmentComponent.builder()
                .firstTimeFlowActivityComponent(activityComponent)
                .build().inject(this)

        loginType = LoginType.NONE
        skError = WelletecError.newError(0)
        spotifyHelper = SpotifyConnectHelper(this, sessionRepository)
        fbHelper = LoginManager.getInstance()
        fbHelper!!.registerCallback(callbackManager, facebookCallback)
        val numberArtistsTracked = firstTimeFlowRepository.numberArtistsTracked

        // Update the UI to show the number of artists tracked
        artistsTracked.text = resources.getQuantityString(R.plurals.artists_and_events, numberArtistsTracked, numberArtistsTracked)
        // Created here, before the first onResume, because subscribe dereferences it with !!.
        subscriptions = CompositeSubscription()
        if (savedInstanceState != null) {
            // The alert dialog does not survive recreation, so a saved error result shows its
            // dialog again.
            fbResponse = Parcels.unwrap<FbResponse>(savedInstanceState.getParcelable<Parcelable>(STATE_FB_RESPONSE))
            if (fbResponse!!.isError) {
                showErrorDialog()
            }
        } else {
            // The analytics events are sent only on a fresh creation and not when the fragment is
            // restored.
            fbResponse = FbResponse.newPending()
            val bundle = Bundle()
            bundle.putInt("artists_tracked", numberArtistsTracked)
            analyticsRepository.sendEvent("browse - view_startup_signup_prompt", bundle)
            analyticsRepository.sendFirebaseEvent("view_startup_signup_prompt", bundle)
        }
    }

    override fun onResume() {
        super.onResume()

        // A stored stream means a login was still in flight at the last pause, so the progress
        // dialog is shown again while it finishes.
        observable = observableMemory.peek(STATE_OBSERVABLE)
        if (observable != null) {
            showProgressDialog()
        } else {
            // The Facebook callback only stores the token. The actual Welletec login starts here,
            // on the first resume after the Facebook screen returns, and only when no other login
            // is already pending.
            if (fbResponse!!.isSuccess) {
                consumeFacebookResponse()
            }
        }
        // Subscribes to the stored stream or to the one consumeFacebookResponse just built;
        // because the stream is cached, a session that arrived while the fragment was paused is
        // delivered now.
        subscribe()

        if (successReturningFromWebView) {
            returnResultToActivity()
        }
        successReturningFromWebView = false
    }

    override fun onPause() {
        super.onPause()
        // Nothing is stored while the fragment is being removed, so a login started here cannot be
        // picked up again later.
        if (!isRemoving) {
            observableMemory.save(STATE_OBSERVABLE, observable)
        }

        // clear() drops the current subscriptions but leaves the CompositeSubscription usable, so
        // the next onResume can add to it again.
        unsubscribe()
        dismissProgressDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.first_time_flow_login_signup_fragment, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the Facebook result goes into the bundle; the in-flight stream is kept in
        // observableMemory instead.
        outState.putParcelable(STATE_FB_RESPONSE, Parcels.wrap(fbResponse))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For example, if the auth screen returns RESULT_OK with LOGIN_TYPE "spotify", the Spotify
        // login is recorded and the flag is set, and onResume then reports success without any
        // session stream.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Remember whether the user logged in with Spotify
            val loginMethod = data!!.getStringExtra("LOGIN_TYPE")
            if (loginMethod != null && "spotify" == loginMethod) {
                firstTimeFlowRepository.setLoginWithSpotifyAsync()
            }

            // The auth screen finished with success, so onResume returns the result straight away
            successReturningFromWebView = true
        } else if (requestCode == SPOTIFY_REQUEST_CODE) {
            // The helper turns this result into a SpotifyResponse and hands it back through
            // onSpotifyResponse.
            spotifyHelper!!.onActivityResult(requestCode, resultCode, data)
        }

        // Every request code is passed on, including the two handled above; the Facebook SDK sorts
        // out which results are its own.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSpotifyResponse(spotifyResponse: SpotifyConnectHelper.SpotifyResponse) {
        pendingSpotifyResponse = spotifyResponse
        // runOnUiThread runs the action at once when it is called on the UI thread, so in that
        // case the Spotify stream already exists when subscribe runs on the next line.
        activity!!.runOnUiThread { this@FirstTimeFlowLoginSignupFragment.consumeSpotifyResponse() }
        subscribe()
        // Cleared so that the next onResume does not report a success from the auth screen.
        successReturningFromWebView = false
    }

    /**
     * Only builds the stream and shows the progress dialog; onResume subscribes to it straight
     * after this call.
     */
    private fun consumeFacebookResponse() {
        L.trace("log in with facebook, empty token? " + TextUtils.isEmpty(fbResponse!!.token))
        observable = sessionRepository.loginWithFacebook(fbResponse!!.token)
                .compose(RxUtils.applySchedulers())
                .cache()
        loginType = LoginType.FACEBOOK
        showProgressDialog()
    }

    private fun consumeSpotifyResponse() {
        // Returns early when there is nothing to handle, so a repeated call does nothing.
        if (pendingSpotifyResponse == null) return

        // Only status 1 starts a Welletec login. Statuses 2 to 4 only log an event, and 2 and 4
        // also show a snackbar. Any other value throws, and in that case pendingSpotifyResponse is
        // not cleared.
        when (pendingSpotifyResponse!!.status) {
            1 -> {
                val code = pendingSpotifyResponse!!.encodedToken
                // The encoded token from the helper is sent as it is; the session repository swaps
                // it for a Welletec session.
                observable = sessionRepository.loginWithSpotify(code)
                        .compose(RxUtils.applySchedulers())
                        .cache()
                loginType = LoginType.SPOTIFY
                showProgressDialog()
            }

            2 -> {
                analyticsRepository.sendEvent("startup_signup_prompt - fail_authenticate")
                Snackbar.make(rootView, R.string.generic_error, Snackbar.LENGTH_SHORT).show()
            }

            3 -> {
                analyticsRepository.sendEvent("startup_signup_prompt - cancel_authenticate")
            }

            4 -> {
                analyticsRepository.sendEvent("startup_signup_prompt - fail_token_swap")
                Snackbar.make(rootView, R.string.generic_error, Snackbar.LENGTH_SHORT).show()
            }

            else -> throw IllegalStateException("invalid spotify state : " + pendingSpotifyResponse!!.status)
        }

        // Cleared only after a status it knows, so the same response is never handled twice.
        pendingSpotifyResponse = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Repeats the onPause cleanup; both calls do nothing when there is nothing left to clear
        // or dismiss.
        unsubscribe()
        dismissProgressDialog()
    }

    @OnClick(R.id.signup_facebook)
    fun signupWithFacebookClicked() {
        L.trace("signupWithFacebookClicked")
        analyticsRepository.sendEvent("tap_button_fb_signup - startup_signup_prompt")
        loginToFacebook()
    }

    @OnClick(R.id.signup_spotify)
    fun signupWithSpotifyClicked() {
        L.trace("signupWithSpotifyClicked")
        analyticsRepository.sendEvent("tap_button_spotify_signup - startup_signup_prompt")
        loginToSpotify()
    }

    @OnClick(R.id.signup_email)
    fun signupWithEmailClicked() {
        L.trace("signupWithEmailClicked")
        analyticsRepository.sendEvent("tap_button_email_signup - startup_signup_prompt")
        // Both email signup and login return through REQUEST_CODE and are finished in
        // onActivityResult.
        startActivityForResult(AuthActivity.buildIntent(activity, "signup", true),
                REQUEST_CODE)
    }

    @OnClick(R.id.login)
    fun loginClicked() {
        L.trace("loginClicked")
        analyticsRepository.sendEvent("tap_button_log_in - startup_signup_prompt")
        startActivityForResult(AuthActivity.buildIntent(activity, "login", true),
                REQUEST_CODE)
    }

    @OnClick(R.id.privacy_policy)
    fun openPrivacyPolicy() {
        L.trace("privacyPolicyClicked")
        // Opened without a request code, so returning from the web view does not affect the login
        // state.
        startActivity(WebViewActivity.buildWebViewIntent(activity, getString(R.string.privacy_policy)))
    }

    @OnClick(R.id.terms_of_use)
    fun openTermsOfUse() {
        L.trace("terms of use clicked")
        startActivity(WebViewActivity.buildWebViewIntent(activity, getString(R.string.terms_of_use)))
    }

    override fun refresh(state: FirstTimeFlowManager.State) {
        // The only work on refresh is the state check, which throws for any state other than
        // LOGIN_SIGNUP.
        FirstTimeFlowLoginSignupFragment.validateState(state)
    }

    override fun loginToFacebook() {
        // Email is requested here, and facebookCallback treats a declined email permission as an
        // error.
        fbHelper!!.logInWithReadPermissions(this,
                listOf("user_friends", "email", "user_likes"))
    }

    override fun loginToSpotify() {
        startActivityForResult(spotifyHelper!!.getIntent(activity), SPOTIFY_REQUEST_CODE)
    }

    override fun dismissDialog() {
        // This fragment is handed to AuthError as its listener; clearing the field lets
        // showErrorDialog build a new dialog next time.
        alertDialog = null
    }

    /**
     * Created when the fragment is constructed, so it already exists when onActivityCreated
     * registers it.
     */
    private val facebookCallback = object: FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            val accessToken: AccessToken = loginResult.accessToken
            L.d("LoginManager onSuccess event")

            // For example, if the user grants user_friends but declines email, the result becomes
            // error 2 and the dialog is shown, and no Welletec login is started.
            if (accessToken.declinedPermissions.contains("email")) {
                L.trace("Fb : User doesn't have email permissions")
                // A declined email permission is treated as an error
                fbResponse = FbResponse.newError(2)
                showErrorDialog()
            } else {
                L.trace("Fb : Log in success. empty token? " + TextUtils.isEmpty(accessToken.token))
                fbResponse = FbResponse.newSuccess(accessToken.token)
            }
        }

        // fbResponse is left as it is, so a cancel neither starts a login nor shows a dialog.
        override fun onCancel() {
            L.trace("Fb : log in canceled")
            analyticsRepository.sendEvent("startup_signup_prompt - cancel_authenticate")
        }

        override fun onError(e: FacebookException) {
            L.trace("Fb : log in error " + e.message)
            analyticsRepository.sendEvent("startup_signup_prompt - fail_authenticate")
            // Error 1 marks an SDK failure, as distinct from the declined email permission (error
            // 2) above.
            fbResponse = FbResponse.newError(1)
            showErrorDialog()
        }
    }

    private fun subscribe() {
        if (observable == null) {
            // if no observable, nothing to do
            return
        }
        // The observer is added to subscriptions, so onPause and onDestroy detach it.
        subscriptions!!.add(observable!!.subscribe(object: Observer<Session> {

            override fun onNext(session: Session) {
                // The stream and the Facebook result are cleared first so onPause does not save a
                // login that has already finished and onResume does not log in again.
                observable = null
                fbResponse = FbResponse.newPending()
                if (loginType === LoginType.SPOTIFY) {
                    firstTimeFlowRepository.setLoginWithSpotifyAsync()
                    analyticsRepository.sendEvent("startup_signup_prompt - success_spotify_authenticate")
                }
                dismissProgressDialog()
                returnResultToActivity()
            }

            override fun onCompleted() {
                // do nothing
            }

            // The stream is cleared so that onPause does not store it and onResume does not
            // subscribe to the failed login again.
            override fun onError(throwable: Throwable) {
                ErrorHandler.logException(throwable)
                observable = null
                skError = parseError(throwable)
                dismissProgressDialog()
                showErrorDialog()
            }
        }))
    }

    /**
     * Defaults to error 1; only an HTTP error whose body contains the Spotify email-in-use marker
     * becomes error 2, for example a 409 response that carries that marker.
     */
    private fun parseError(throwable: Throwable): WelletecError {
        var skError = WelletecError.newError(1)
        if (throwable is HttpException) {
            try {
                // Reading the body can throw IOException, and in that case the general error 1 is
                // returned.
                val stringBody = throwable.response()!!.errorBody()!!.string()
                if (stringBody.contains(SPOTIFY_EMAIL_ALREADY_IN_USE_ERROR)) {
                    skError = WelletecError.newError(2)
                }
            } catch (e: IOException) {
                return skError
            }

        }
        return skError
    }

    private fun showErrorDialog() {
        // if a dialog is already showing, return
        if (alertDialog != null) {
            return
        }
        // Both the Facebook result and the Welletec error are passed in, so the dialog can reflect
        // either kind of failure.
        val authError = AuthError(fbResponse, skError!!, this)
        alertDialog = authError.buildAlertDialog(loginType!!)
        alertDialog!!.show()
    }

    private fun showProgressDialog() {
        // Built only once and reused until dismissProgressDialog clears it, so repeated calls show
        // the same dialog.
        if (progressDialog == null) {
            progressDialog = ProgressDialogCompat.create(activity)
            progressDialog!!.isIndeterminate = true
            // Cannot be cancelled, so the user cannot leave the login while it is running; only
            // the observer or onPause dismisses it.
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setMessage(getString(R.string.logging_in))
        }
        progressDialog!!.show()
    }

    private fun dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            // Set to null so the next show builds a new dialog against the current activity.
            progressDialog = null
        }
    }

    private fun unsubscribe() {
        subscriptions?.clear()
    }

    private fun returnResultToActivity() {
        // Status 1 with state LOGIN_SIGNUP is the success result for this step, for both the
        // session stream and the auth screen.
        val result = StepResult.Builder().state(FirstTimeFlowManager.State.LOGIN_SIGNUP).status(1).build()
        L.trace("First time flow: Logging in/signing in successful")
        analyticsRepository.sendEvent("application - signup_step_complete")

        (activity as StepResultListener).onNewResult(result)
    }

}
