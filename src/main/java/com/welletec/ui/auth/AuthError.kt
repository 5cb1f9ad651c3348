/*
 * Builds the alert dialog shown when a Spotify or Facebook login or signup fails, choosing its
 * title, message and button labels from two error states. A Facebook error state of 1 or 2 decides
 * the message and the retry label first; otherwise the Welletec error state decides them. Welletec
 * state 2 is a not-allowed case with its own title and message, an OK button and no positive
 * button. The positive button reruns the login of the given type through the fragment. Dismissing
 * the dialog in any way resets the Facebook response and tells the fragment to drop its dialog.
 */
package com.welletec.ui.auth

import android.content.res.Resources
import android.support.v7.app.AlertDialog

import com.welletec.R
import com.welletec.ui.shared.BaseFragment
import com.welletec.ui.shared.FbResponse
import com.welletec.ui.shared.LoginActionsListener
import com.welletec.ui.shared.LoginType
import com.welletec.ui.shared.WelletecError

class AuthError<T>(private val fbResponse: FbResponse?, private val skError: WelletecError,
                   private val currentFragment: T) where T : BaseFragment, T : LoginActionsListener {

    /**
     * Read through the fragment on each access, so the fragment must be attached whenever a label
     * is built.
     */
    private val res: Resources
        get() = currentFragment.resources

    fun buildAlertDialog(loginType: LoginType?): AlertDialog {
        // A null fragment context makes the !! throw before any dialog exists, so this must run
        // while the fragment is attached.
        var builder = AlertDialog.Builder(currentFragment.context!!)
                .setCancelable(true)
                .setTitle(errorTitle())
                .setMessage(errorBodyMessage())
                .setNegativeButton(errorNegativeMessage()) { dialogInterface, _ -> dialogInterface.dismiss() }
                .setOnDismissListener { fbResponse?.reset(); currentFragment.dismissDialog() }

        // Example: Facebook state 2 with Welletec state 1 gives the signup error title, the
        // no-email message, an add-permissions button and Cancel.
        if (skError.errorState != 2) {
            builder = builder.setPositiveButton(errorPositiveMessage()) { dialogInterface, _ ->
                when (loginType) {
                    LoginType.SPOTIFY -> currentFragment.loginToSpotify()
                    LoginType.FACEBOOK -> currentFragment.loginToFacebook()
                    else -> {}
                }
                // With a null or other login type nothing is rerun; the button only closes the
                // dialog, which still fires the dismiss listener.
                dialogInterface.dismiss()
            }

        }
        return builder.create()
    }

    private fun errorTitle(): String {
        // Only Welletec state 2 changes the title; Facebook states never affect it.
        return if (skError.errorState == 2) {
            currentFragment.getString(R.string.dialog_error_not_allowed)
        } else {
            res.getString(R.string.fragment_login_signup_error)
        }
    }

    private fun errorBodyMessage(): String {
        // A Facebook error state of 1 or 2 takes precedence over the Welletec error. Any other
        // value falls through to the Welletec error state.
        fbResponse?.let { fbResponse ->
            when (fbResponse.errorState) {
                1 -> return res.getString(R.string.fragment_login_signup_facebook_error)
                2 -> return res.getString(R.string.fragment_login_signup_facebook_no_email_error)
            }
        }
        return when (skError.errorState) {
            1 -> res.getString(R.string.fragment_login_signup_default_error)
            2 -> currentFragment.getString(R.string.dialog_error_not_allowed_message)
            else -> res.getString(R.string.fragment_login_signup_default_error)
        }
    }

    private fun errorPositiveMessage(): String {
        fbResponse?.let { fbResponse ->
            when (fbResponse.errorState) {
                1 -> return res.getString(R.string.fragment_login_signup_retry)
                2 -> return res.getString(R.string.fragment_login_signup_add_permissions)
            }
        }
        // Every Welletec state except 1 gets the add-permissions label. State 2 never shows this
        // button.
        return if (skError.errorState != 1)
            res.getString(R.string.fragment_login_signup_add_permissions)
        else
            res.getString(R.string.fragment_login_signup_retry)
    }

    private fun errorNegativeMessage(): String {
        // With no positive button in state 2, OK is then the only button.
        return if (skError.errorState == 2) {
            res.getString(R.string.fragment_login_signup_ok)
        } else {
            res.getString(R.string.fragment_login_signup_cancel)
        }
    }
}
