package com.welletec.ui.uuid

import android.content.Context
import android.content.Intent
import android.support.v4.app.JobIntentService
import com.welletec.WelletecApp
import com.welletec.repository.UserRepository
import com.welletec.repository.source.network.ErrorHandler
import com.welletec.utils.L
import rx.Observable
import rx.Subscriber
import rx.Subscription
import javax.inject.Inject

class UUIDService : JobIntentService() {
    companion object {
        fun enqueueWork(context: Context, intent: Intent) {
            // The job ID 1011 must stay the same for every enqueue of this service.
            JobIntentService.enqueueWork(context, UUIDService::class.java, 1011, intent)
        }
    }

    @Inject lateinit var userRepository: UserRepository
    private var observable : Observable<String>? = null
    private var subscription : Subscription? = null

    override fun onCreate() {
        super.onCreate()
        // Injection runs in onCreate so userRepository is set before any onHandleWork call.
        DaggerUUIDServiceComponent.builder()
            .applicationComponent((application as WelletecApp).component)
            .build()
            .inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // onHandleWork runs the request to its end; unsubscribing stops any still in flight.
        subscription?.unsubscribe()
    }

    override fun onHandleWork(intent: Intent) {
        // observable is never cleared, so later work items on this service instance are skipped.
        if (observable != null) {
            L.w("Service already running")
            return
        }

        // Runs on the thread that calls onHandleWork, so the setup ends before the work item does.
        observable = userRepository.setupMixpanelUUID()
        subscription = observable?.subscribe(object : Subscriber<String>() {
            override fun onError(e: Throwable) {
                ErrorHandler.logException(e)
            }

            override fun onNext(string: String) {
                // We don't need to do anything at the moment
            }

            override fun onCompleted() {
                // We don't need to do anything at the moment
            }
        })
    }
}
