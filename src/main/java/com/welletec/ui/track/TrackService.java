/*
 * A started, non-bindable service that makes one tracking request per start command. The start
 * intent decides the request: with an event id it marks the current user's attendance at that
 * event as "i_might_go", and with an artist id it tracks that artist. The static factories build
 * these intents. onCreate injects the user repository through the Dagger component and then
 * creates the subscription holder that later start commands use. onDestroy unsubscribes any
 * requests still running, and failures are only logged.
 */
package com.welletec.ui.track;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.welletec.WelletecApp;
import com.welletec.model.PagedResults;
import com.welletec.model.TrackingResults;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.rx.SilentObserver;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class TrackService extends Service {

    @Inject
    UserRepository userRepository;
    /**
     * Holds every request subscribed by onStartCommand so that onDestroy can cancel it; it is
     * assigned in onCreate, which runs before any start command.
     */
    private CompositeSubscription subscriptions;

    public static Intent createIntentForEvent(Context context, String eventId) {
        Intent intent = new Intent(context, TrackService.class);
        intent.putExtra("event_id", eventId);
        return intent;
    }

    public static Intent createIntentForArtist(Context context, String artistId) {
        Intent intent = new Intent(context, TrackService.class);
        intent.putExtra("artist_id", artistId);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service only works through startService
        // with the intents built above.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DaggerTrackServiceComponent.builder()
                .applicationComponent(((WelletecApp) getApplication()).getComponent())
                .build()
                .inject(this);

        createSubscriptions();
    }

    protected void createSubscriptions() {
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        subscriptions.clear();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Observable<PagedResults<TrackingResults>> observable;

        // The event extra is checked first, so an intent carrying both ids only updates
        // attendance; an intent with neither makes no request.
        if (intent.hasExtra("event_id")) {
            observable = userRepository.updateAttendance(":me", intent.getStringExtra("event_id"), "i_might_go");
        } else if (intent.hasExtra("artist_id")) {
            observable = userRepository.trackArtist(":me", intent.getStringExtra("artist_id"));
        } else {
            return START_NOT_STICKY;
        }

        // The service stops itself once the request of its latest start has completed or failed
        final Subscription sub =
                observable
                        .compose(RxUtils.<PagedResults<TrackingResults>>applySchedulers())
                        .doOnTerminate(() -> stopSelf(startId))
                        .subscribe(getObserver());

        // Kept here so that a request still running when the service is destroyed gets
        // unsubscribed.
        subscriptions.add(sub);

        // If the process is killed, the system does not restart the service until a new start
        // arrives.
        return START_NOT_STICKY;
    }

    /**
     * Only onError is overridden, so a failed request is written to the error log and nothing else
     * reacts to it.
     */
    private Observer<PagedResults<TrackingResults>> getObserver() {
        return new SilentObserver<PagedResults<TrackingResults>>() {
            @Override
            public void onError(Throwable e) {
                ErrorHandler.logException(e);
            }
        };
    }
}
