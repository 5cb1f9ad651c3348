/*
 * On its first start command this service checks
 * userRepository.hasCheckedUserTrackingUkMetroArea(). Unless that returns true, it fetches page 1
 * of the ":me" tracked locations and posts their display names on the bus. onCreate injects the
 * dependencies, and onStartCommand relies on that having happened. The request ending in success
 * or error calls stopSelf. onDestroy unsubscribes if the service stops earlier.
 */
package com.welletec.ui.firsttimetrackedlocations;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.welletec.WelletecApp;
import com.welletec.model.MetroArea;
import com.welletec.model.MetroAreaResults;
import com.welletec.model.PagedResults;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.utils.L;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

/**
 * Requests page 1 of the user's tracked locations once, posts their names to
 * FirstTimeTrackedLocationsBus, then stops itself.
 */
public class FirstTimeTrackedLocationsService extends Service {

    private Subscription subscription;

    /**
     * Package-private so FirstTimeTrackedLocationsService_MembersInjector can assign them. Null
     * until onCreate injects them.
     */
    UserRepository userRepository;
    FirstTimeTrackedLocationsBus firstTimeTrackedLocationsBus;

    private Observable<PagedResults<MetroAreaResults>> observable;

    public FirstTimeTrackedLocationsService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerFirstTimeTrackedLocationsServiceComponent
                .builder()
                .applicationComponent(((WelletecApp) getApplication()).getComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is not supported. The service is driven by start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A non-null observable means this instance has already started the request, so later
        // start commands leave it running; it stops when the request ends.
        if (observable != null) {
            L.w("Service already running");
        } else if( !userRepository.hasCheckedUserTrackingUkMetroArea()) {
            observable = userRepository.getTrackedLocations(":me", 1)
                    .compose(RxUtils.<PagedResults<MetroAreaResults>>applySchedulers())
                    .doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            stopSelf();
                        }
                    });

            subscription = observable.subscribe(getSubscriber());
        } else {
            // There is nothing to fetch, so the service stops at once without touching the bus.
            stopSelf();
        }
        // If the process dies mid-request, the platform does not restart the service, so the fetch
        // is not retried automatically.
        return START_NOT_STICKY;
    }

    private Subscriber<PagedResults<MetroAreaResults>> getSubscriber() {
        return new Subscriber<PagedResults<MetroAreaResults>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, and no list is posted after a failed request.
                ErrorHandler.logException(e);
            }

            @Override
            public void onNext(PagedResults<MetroAreaResults> pagedResult) {
                List<String> names = new ArrayList<>();
                List<MetroArea> metroAreas = pagedResult.resultsPage().results().metroAreas();
                // A null metroAreas list still posts an empty list rather than skipping the post.
                if (metroAreas != null) {
                    for (MetroArea metroArea : metroAreas) {
                        names.add(metroArea.displayName());
                    }
                }
                firstTimeTrackedLocationsBus.post(names);
            }
        };
    }
}
