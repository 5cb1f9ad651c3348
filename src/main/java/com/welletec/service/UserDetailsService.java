/*
 * Fetches and stores the user's details once, but only when the session is logged in and no user
 * id is saved yet. onCreate injects both repositories from the application's Dagger component, and
 * onStartCommand depends on them. The first start either subscribes to the details request, which
 * stops the service when it terminates, or stops the service at once if nothing needs fetching.
 * Errors are logged and results ignored, because the repository call itself does the storing, and
 * onDestroy unsubscribes any pending request.
 */
package com.welletec.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.welletec.WelletecApp;
import com.welletec.auth.Session;
import com.welletec.dagger.component.DaggerUserDetailsServiceComponent;
import com.welletec.model.PagedResults;
import com.welletec.network.ErrorHandler;
import com.welletec.repository.SessionRepository;
import com.welletec.repository.UserRepository;
import com.welletec.rx.RxUtils;
import com.welletec.utils.L;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class UserDetailsService extends Service {
    @Inject UserRepository userRepository;
    @Inject SessionRepository sessionRepository;

    private Subscription subscription;
    /**
     * Set only on the first start that actually fetches, and never cleared, so it marks a request
     * as in flight or done.
     */
    private Observable<PagedResults> observable;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerUserDetailsServiceComponent.builder()
                .applicationComponent(((WelletecApp) getApplication()).getComponent())
                .build().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (observable != null) {
            // Unlike the UUID service, a repeat start here never calls stopSelf, so the running
            // request's doOnTerminate is the only thing that stops the service.
            L.w("Service already running");
        } else {
            String userId = userRepository.getUserId();
            Session session = sessionRepository.getSession();

            // Both conditions must hold. A logged-in session with an empty or null user id
            // fetches, while a logged-out session, or one that already has an id such as "42",
            // skips the request.
            if (session.getState() == Session.State.LOGGED_IN && TextUtils.isEmpty(userId)) {
                observable = userRepository.setUserDetails()
                        .compose(RxUtils.<PagedResults>applySchedulers())
                        .doOnTerminate(new Action0() {
                            @Override public void call() {
                                stopSelf();
                            }
                        });
                subscription = observable.subscribe(getSubscriber());
            } else {
                // Nothing to fetch, so the service stops at once and observable stays null, which
                // lets a later start check again.
                stopSelf();
            }
        }
        return super.START_NOT_STICKY;
    }

    private Subscriber<PagedResults> getSubscriber() {
        return new Subscriber<PagedResults>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                ErrorHandler.logException(throwable);
            }

            @Override
            public void onNext(PagedResults pagedResults) {

            }
        };
    }

    @Nullable
    @Override public IBinder onBind(Intent intent) {
        return null;
    }


}
