/*
 * Runs a one-shot background job that asks the user repository to set up a UUID and then stops
 * itself once that stream ends. onCreate fills the injected repository through a Dagger component
 * built from the application's component, so it must run before onStartCommand uses the
 * repository. The first start builds and subscribes the pipeline, and later starts only log a
 * warning. Errors are logged, emitted values are ignored, and onDestroy unsubscribes so the work
 * does not outlive the service.
 */
package com.welletec.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.welletec.WelletecApp;
import com.welletec.dagger.component.DaggerUUIDServiceComponent;
import com.welletec.network.ErrorHandler;
import com.welletec.repository.UserRepository;
import com.welletec.rx.RxUtils;
import com.welletec.utils.L;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class UUIDService extends Service {

    @Inject UserRepository userRepository;

    private Subscription subscription;
    /**
     * Acts as the started flag: it is set on the first start and never cleared, so every later
     * start takes the already-running branch.
     */
    private Observable<String> observable;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerUUIDServiceComponent.builder()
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
            L.w("Service already running");
            // A repeat start that arrives after the stream has ended would otherwise keep the
            // service alive, because the stopSelf in doOnTerminate has already run.
            if (subscription.isUnsubscribed()) {
                stopSelf();
            }
        } else {
            observable = userRepository.setupMixpanelUUID()
                    .compose(RxUtils.<String>applySchedulers())
                    .doOnTerminate(new Action0() {
                        @Override public void call() {
                            stopSelf();
                        }
                    });
            subscription = observable.subscribe(getSubscriber());
        }
        // Not sticky: if the process is killed, the system does not recreate the service, and the
        // job waits for the next explicit start.
        return super.START_NOT_STICKY;
    }

    private Subscriber<String> getSubscriber() {
        return new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                ErrorHandler.logException(throwable);
            }

            @Override
            public void onNext(String string) {

            }
        };
    }

    @Nullable
    @Override public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
