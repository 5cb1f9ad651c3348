/*
 * Started service that reports onboarding completion to analytics along with the number of artists
 * the current user tracks. onCreate injects the two repositories through a Dagger component built
 * on the application's component. onStartCommand fetches the first page of tracked artists and
 * sends the event with the count, or without it if the fetch fails. The service stops itself when
 * the stream terminates, and onDestroy unsubscribes from any fetch still running.
 */
package com.welletec.ui.analyticsonboarding;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.welletec.WelletecApp;
import com.welletec.model.ArtistsResults;
import com.welletec.model.PagedResults;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.rx.SilentObserver;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnalyticsOnboardingCompleteService extends Service {

    private Scheduler bgScheduler = Schedulers.io();
    private Scheduler uiScheduler = AndroidSchedulers.mainThread();

    private Observable<PagedResults<ArtistsResults>> observable;
    private Subscription subscription;

    @Inject UserRepository userRepository;
    @Inject AnalyticsRepository analyticsRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        AnalyticsOnboardingCompleteServiceComponent component = DaggerAnalyticsOnboardingCompleteServiceComponent.builder()
                .applicationComponent(((WelletecApp) getApplication()).getComponent())
                .build();
        // This must run before onStartCommand uses the repositories, which stay null until
        // injected.
        component.inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The first start sets observable, so a later start launches no second fetch and the event
        // is reported at most once per service instance.
        if (observable != null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // Requests page 1 for the ":me" user, and only the total from that page's results is used.
        observable = userRepository.getTrackedArtists(":me", 1)
                .compose(RxUtils.applySchedulers(bgScheduler, bgScheduler, uiScheduler))
                .doOnTerminate(this::stopSelf);
        subscription = observable.subscribe(new SilentObserver<PagedResults<ArtistsResults>>() {
            @Override
            public void onError(Throwable throwable) {
                ErrorHandler.logException(throwable);
                // On failure the event is still sent, only without the artist count.
                analyticsRepository.sendUkEvent("application - onboarding_complete");
                analyticsRepository.sendFirebaseEvent("application__onboarding_complete", null);
            }

            @Override
            public void onNext(PagedResults<ArtistsResults> artistsResultsPagedResults) {
                int totalEntries = artistsResultsPagedResults.resultsPage().totalEntries();
                Bundle bundle = new Bundle();
                // The count goes under the key artists_tracked in the same bundle to both
                // analytics calls.
                bundle.putInt("artists_tracked", totalEntries);
                analyticsRepository.sendUkEvent("application - onboarding_complete", bundle);
                analyticsRepository.sendFirebaseEvent("application__onboarding_complete", bundle);
            }
        });

        // START_NOT_STICKY keeps the system from restarting the service with a null intent after
        // it has been killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // subscription is null if the service is destroyed before any start command ran.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, AnalyticsOnboardingCompleteService.class);
    }
}
