/*
 * Runs as JobIntentService work. onCreate injects UserRepository, and onHandleWork then asks
 * Firebase asynchronously for the instance token. Success marks the user as having a push token
 * and passes the token to updateSavedToken; failure marks the opposite. The backend call happens
 * only when the token differs from the one in shared preferences. That preference is written only
 * after the backend accepts the token, so a failed registration is retried on a later run.
 */
package com.welletec.ui.fcm

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.support.v4.app.JobIntentService

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.welletec.R
import com.welletec.WelletecApp
import com.welletec.model.PagedResults
import com.welletec.repository.UserRepository
import com.welletec.repository.source.network.ErrorHandler
import com.welletec.utils.L

import javax.inject.Inject

import rx.functions.Action1

// Fetches the FCM registration token and registers it with our server when it changed.
class RegistrationIntentService : JobIntentService() {

    @Inject
    internal lateinit var userRepository: UserRepository

    override fun onCreate() {
        super.onCreate()

        // Injection happens in onCreate so userRepository is set before onHandleWork runs.
        val component = DaggerRegistrationIntentServiceComponent.builder()
                .applicationComponent((application as WelletecApp).component)
                .build()
        component.inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        L.trace("Starting RegistrationIntentService")

        val instanceId = FirebaseInstanceId.getInstance()
        // Adding the listeners returns at once, so onHandleWork ends before either callback runs.
        instanceId.instanceId
                .addOnSuccessListener(object : OnSuccessListener<InstanceIdResult> {
                    override fun onSuccess(instanceIdResult: InstanceIdResult) {
                        val token = instanceIdResult.token
                        L.trace("FCM Registration Token received")
                        updateSavedToken(token)
                        // This flag is set even before the backend registration started by
                        // updateSavedToken has finished.
                        userRepository.setHasPushToken(true)
                    }
                }).addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(e: Exception) {
                        L.trace(e)
                        userRepository.setHasPushToken(false)
                    }
                })
    }

    private fun updateSavedToken(fcmToken: String) {
        val preferences: SharedPreferences = applicationContext.getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE)
        val preferenceKey = getString(R.string.fcm_register_token)
        val currentToken: String? = preferences.getString(preferenceKey, null)

        // Check if we need to update the token
        if (currentToken == null || currentToken != fcmToken) {
            // Register that token with the backend
            try {
                // On success the token is saved with apply(), which writes in the background. On
                // error only a log is written and the stored token stays unchanged. The
                // surrounding catch covers exceptions thrown synchronously by registerForPush or
                // subscribe.
                userRepository.registerForPush(":me", fcmToken)
                        .subscribe(Action1<PagedResults<Any>> { _: PagedResults<Any> -> preferences.edit().putString(preferenceKey, fcmToken).apply() },
                                Action1<Throwable> { e: Throwable -> ErrorHandler.logException(e) })
            } catch (e: Exception) {
                ErrorHandler.logException(e)
            }
        }
    }

    companion object {
        fun enqueueWork(context: Context, intent: Intent) {
            // Every enqueue for this service passes the same job id.
            JobIntentService.enqueueWork(context, RegistrationIntentService::class.java, 1010, intent)
        }
    }
}
