/*
 * Runs a background fetch of the current user's recommended artists and stops itself when the
 * fetch completes or fails. onStartCommand builds and subscribes the stream only on its first
 * call. Later calls while the stream is set only log, and they stop the service if the
 * subscription is already gone. Errors are logged, and onDestroy unsubscribes a fetch still
 * running.
 */
package com.welletec.ui.artistsearchrecommendation;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.welletec.WelletecApp;
import com.welletec.model.PagedResults;
import com.welletec.model.RecommendedArtistsResults;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.network.ErrorHandler;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.utils.L;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ArtistSearchRecommendationService extends Service {

  @Inject
  UserRepository userRepository;

  private Subscription subscription;
  private Observable<PagedResults<RecommendedArtistsResults>> observable;

  @Override
  public void onCreate() {
    super.onCreate();

    DaggerArtistSearchRecommendationServiceComponent.builder()
        .applicationComponent(((WelletecApp)getApplication()).getComponent())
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

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // Returns null, so clients cannot bind; the service can only be started.
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {

    if (observable != null) {
      L.w("Service already running");
      // If the first fetch has already ended, the service stops; while it is still running,
      // nothing changes.
      if (subscription == null || subscription.isUnsubscribed()) {
        stopSelf();
      }
      return START_NOT_STICKY;
    }

    // doOnTerminate calls stopSelf on both completion and error.
    observable = userRepository
        .getRecommendedArtists(":me")
        .compose(RxUtils.applySchedulers())
        .doOnTerminate(this::stopSelf);

    subscription = observable.subscribe(getSubscriber());

    // START_NOT_STICKY means the system does not restart the service after killing it.
    return START_NOT_STICKY;
  }

  private Subscriber<PagedResults<RecommendedArtistsResults>> getSubscriber() {
    return new Subscriber<PagedResults<RecommendedArtistsResults>>() {

      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        ErrorHandler.logException(e);
      }

      @Override
      public void onNext(PagedResults<RecommendedArtistsResults> recommendedArtistsResultsPagedResults) {

      }
    };
  }
}
